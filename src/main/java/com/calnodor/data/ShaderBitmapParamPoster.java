package com.calnodor.data;

import android.graphics.Bitmap;

/**
 * A texture, tiled by the Shader.TileMode names given for each axis.
 */
public class ShaderBitmapParamPoster {
    public Bitmap bitmap;
    public String tileModeX;
    public String tileModeY;
}
