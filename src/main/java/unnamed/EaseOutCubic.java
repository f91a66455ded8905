/*
 * Cubic ease-out from offset to offset plus delta, slowing as tick nears duration.
 */
package unnamed;

public class EaseOutCubic implements Easing {

    @Override
    public double interpolate(double tick, double offset, double delta, double duration) {

        tick = tick/duration - 1.0;
        return delta * (tick * tick * tick + 1.0) + offset;
    }
}
