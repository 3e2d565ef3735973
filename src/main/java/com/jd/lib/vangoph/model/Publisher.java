/*
 * Plain data holder for the poster of a pin, with an avatar, a guide text and a jump target.
 */
package com.jd.lib.vangoph.model;

import com.jingdong.common.entity.JumpEntity;

public class Publisher {

    public String id;
    public String name;
    public String img;
    public String guideText;
    public JumpEntity jump;

}
