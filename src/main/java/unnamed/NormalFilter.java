package unnamed;

/** Leaves the picture as it is (the list's "Normal" row); apply still returns a copy. */
public class NormalFilter extends ImageFilter {
    /**
     * Defines no step of its own, so pixels pass through unchanged.
     */
    public NormalFilter(float opacity) {
    }
}
