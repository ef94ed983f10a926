package com.calnodor.linedrawer;

/**
 * A line drawer drawn under the text.
 */
public interface BackgroundDrawerPoster extends LineDrawerPoster {
}
