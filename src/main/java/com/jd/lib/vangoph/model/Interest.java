/*
 * Data holder for one pin: who posted it, its media, title, price, size, mask settings and jump
 * target.
 */
package com.jd.lib.vangoph.model;

import com.jingdong.common.entity.JumpEntity;

public class Interest {

    public int id;
    public Publisher publisher;
    public String pinType;
    public String image;
    public String videoPreview;
    public String title;
    public String price;
    public String color;

    public int width;
    public int height;
    private float ratio;
    public JumpEntity jump;

    public int maskType = 0;
    public int maskWidth = 0;
    public int maskHeight = 0;

    public int reqSrc = 1;

    public int boardId = 0;

    /**
     * Computes height / width once and keeps it, so a 200 x 300 pin gives 1.5. A missing or zero
     * size leaves the ratio at 0, and it is tried again on each call.
     */
    public float getRatio() {
        if (ratio == 0 && height > 0 && width > 0) {
            ratio = (float) height / width;
        }
        return ratio;
    }

    public void setMask(int maskWidth, int maskHeight, int maskType) {
        this.maskWidth = maskWidth;
        this.maskHeight = maskHeight;
        this.maskType = maskType;
    }

}
