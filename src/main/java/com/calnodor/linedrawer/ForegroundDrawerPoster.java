package com.calnodor.linedrawer;

/**
 * A line drawer drawn over the text.
 */
public interface ForegroundDrawerPoster extends LineDrawerPoster {
}
