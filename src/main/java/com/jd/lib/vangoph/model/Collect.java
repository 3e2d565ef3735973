/*
 * Plain data holder for one collection board, with its cover image, item count and jump target.
 */
package com.jd.lib.vangoph.model;

import com.jingdong.common.entity.JumpEntity;

public class Collect {

    public int boardId;
    public int status;
    public String title;
    public String image;
    public String color;
    public int num;
    public JumpEntity jump;

}
