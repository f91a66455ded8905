/*
 * Each step rewrites c in place, in a fixed order. The blown-out copy and the grey copy are cloned
 * from c first, so their curves leave c untouched until they are mixed back in. The channel loops
 * change only the first three entries of c.
 */
package unnamed;

import android.content.Context;

import apps.shadow.picmix.selfiephotoeditor.R;

/** Brannan: a process curve and matrix, blown-out centre, contrast, half luma map, screen curve. */
public class BrannanFilter extends MapFilter {
    private final Texture process;
    private final Texture blowout;
    private final Texture contrast;
    private final Texture luma;
    private final Texture screen;

    public BrannanFilter(Context context) {
        super(context);
        process = map(R.drawable.if_brannan_process);
        blowout = map(R.drawable.if_blowout);
        contrast = map(R.drawable.if_brannan_contrast);
        luma = map(R.drawable.if_brannan_luma);
        screen = map(R.drawable.if_brannan_screen);
    }

    @Override
    void steps(float[] c, float u, float v) {
        curve(process, c);
        matrix(c, 1.10515f, -.08805f, -.0171f, -.04485f, 1.06195f, -.0171f, -.046f, -.0892f, 1.1329f);
        float[] blown = c.clone();
        curve(blowout, blown);
        // The vignette value is eased by smoothstep into a weight t. With mix's argument order, t
        // of 0 takes the blown-out colour and t of 1 keeps the processed one.
        float t = smoothstep(0, 1, vignette(u, v));
        for (int k = 0; k < 3; k++) {
            c[k] = mix(blown[k], c[k], t);
        }
        curve(contrast, c);
        float l = luma(c);
        float[] grey = {l, l, l};
        curve(luma, grey);
        for (int k = 0; k < 3; k++) {
            // A weight of .5 gives an even average of the luma-mapped grey and the colour.
            c[k] = mix(grey[k], c[k], .5f);
        }
        curve(screen, c);
    }
}
