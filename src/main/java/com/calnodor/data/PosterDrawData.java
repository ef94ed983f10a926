package com.calnodor.data;

import java.util.List;

/**
 * How styled text is drawn: its layers, the first drawn at the bottom.
 */
public class PosterDrawData {
    public List<PosterLayerData> layers;
}
