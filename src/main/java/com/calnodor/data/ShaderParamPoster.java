package com.calnodor.data;

/**
 * A fill shader: a linear gradient, or a bitmap texture when there is no gradient.
 */
public class ShaderParamPoster {
    public ShaderLinearParamPoster linearParam;
    public ShaderBitmapParamPoster bitmapParam;
}
