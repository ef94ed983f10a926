package com.calnodor.data;

/**
 * A linear gradient between colours; its ends are fractions of each glyph's box.
 */
public class ShaderLinearParamPoster {
    public String[] colors;
    public float x0;
    public float y0;
    public float x1;
    public float y1;
    /**
     * A Shader.TileMode name.
     */
    public String tileMode;
}
