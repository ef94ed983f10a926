package com.calnodor.data;

/**
 * A shadow: radius and offsets as fractions of the text size.
 */
public class ShadowParamPoster {
    public String color;
    public float radius;
    public float x;
    public float y;
}
