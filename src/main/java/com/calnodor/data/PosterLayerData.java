package com.calnodor.data;

/**
 * One drawing pass over the text.
 */
public class PosterLayerData {
    public PaintParam paintParam;

    /**
     * The paint of a pass. A null color keeps the view's text colour; each null effect is left out.
     */
    public static class PaintParam {
        /**
         * "RRGGBB", "#RRGGBB" or "#AARRGGBB".
         */
        public String color;
        public PosterBlurParam blurParam;
        public ShadowParamPoster shadowParam;
        public StokeParamPoster stokeParam;
        public ShaderParamPoster shaderParam;
    }
}
