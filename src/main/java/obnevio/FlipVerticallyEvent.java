/*
 * Flip icon event that supplies direction value 2 on release.
 */
package obnevio;

public class FlipVerticallyEvent extends AbstractFlipEventPoster {
    @Override
    protected int getFlipDirection() {
        return 2;
    }
}
