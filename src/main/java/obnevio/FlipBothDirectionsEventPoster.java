/*
 * Flip icon event that asks for a flip along both axes.
 */
package obnevio;

public class FlipBothDirectionsEventPoster extends AbstractFlipEventPoster {
    @Override
    protected int getFlipDirection() {
        // horizontal (1) | vertical (2)
        return 3;
    }
}
