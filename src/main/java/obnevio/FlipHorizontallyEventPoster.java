/*
 * Flip icon event that supplies direction value 1 on release.
 */
package obnevio;

public class FlipHorizontallyEventPoster extends AbstractFlipEventPoster {
    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
