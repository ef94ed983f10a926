package com.calnodor.data;

/**
 * A blur mask: radius as a fraction of the text size, blur a BlurMaskFilter.Blur name.
 */
public class PosterBlurParam {
    public float radius;
    public String blur;
}
