package com.calnodor.layer;

import com.calnodor.data.PosterDrawData;

/**
 * Marks a range of text to be drawn with the layers of its draw data.
 */
public class LayerSpanPoster {
    final PosterDrawData data;

    public LayerSpanPoster(PosterDrawData data) {
        this.data = data;
    }
}
