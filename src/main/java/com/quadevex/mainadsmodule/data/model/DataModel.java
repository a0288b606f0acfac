package com.quadevex.mainadsmodule.data.model;

/**
 * One country's display settings from the "data" config: refresh time (-1 when unset), animation
 * flags and the CTA colour (hex without '#').
 */
public class DataModel {
    private String country;
    private int time = -1;
    private boolean is_media_animatable;
    private boolean animatable;
    private String color;

    public String getCountry() {
        return country;
    }

    public int getTime() {
        return time;
    }

    public boolean isIs_media_animatable() {
        return is_media_animatable;
    }

    public boolean isAnimatable() {
        return animatable;
    }

    public String getColor() {
        return color;
    }
}
