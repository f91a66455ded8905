package unnamed;

/**
 * An easing curve: the value at tick of a change from offset by delta over duration.
 */
public interface Easing {

    /**
     * tick and duration must be in the same unit.
     */
    double interpolate(double tick, double offset, double delta, double duration);
}
