package unnamed;

/** Add: the sum of picture and texture, clipped. */
public class AddBlendFilter extends TextureFilter {
    @Override
    protected void blend(float[] b, float[] o) {
        float ba = b[3], oa = o[3];
        for (int k = 0; k < 3; k++) {
            // Where the channel saturates, it takes oa*ba plus the uncovered parts of each layer.
            // Otherwise it is the plain sum.
            b[k] = o[k] * ba + b[k] * oa >= oa * ba ? oa * ba + o[k] * (1 - ba) + b[k] * (1 - oa) : o[k] + b[k];
        }
        // Standard over alpha: 0.5 and 0.5 give 0.75.
        b[3] = oa + ba - oa * ba;
    }
}
