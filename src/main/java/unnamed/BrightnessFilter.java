package unnamed;

/** rgb' = rgb + brightness (0 by default). The middle step of the "Grouped filters" row. */
public class BrightnessFilter extends ImageFilter {
    /**
     * Fixed at 0, so this step leaves every pixel unchanged.
     */
    private final float brightness = 0f;

    @Override
    protected void pixel(float[] c, float u, float v) {
        for (int k = 0; k < 3; k++) {
            c[k] += brightness;
        }
    }
}
