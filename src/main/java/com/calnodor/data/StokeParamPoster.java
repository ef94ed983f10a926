package com.calnodor.data;

/**
 * An outline: width as a fraction of the text size, join a Paint.Join name.
 */
public class StokeParamPoster {
    public float width;
    public String join;
}
