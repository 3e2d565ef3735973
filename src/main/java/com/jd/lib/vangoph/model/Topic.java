/*
 * Data holder for a topic, whose color getter checks the stored string.
 */
package com.jd.lib.vangoph.model;

public class Topic {

    public int id;
    public String title;
    public String image;
    public String color;
    public int num;

    /**
     * Null, or any value that is not seven characters starting with '#', gives a fixed grey, so
     * "#FFF" falls back too.
     */
    public String getColor() {
        if (color == null || (color.length() != 7) || !color.startsWith("#")) {
            return "#C8C8C8";
        }
        return color;
    }

}
