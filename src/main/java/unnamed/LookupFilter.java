package unnamed;

import android.graphics.Bitmap;

/**
 * Colour lookup: the table is an 8 x 8 grid of tiles (512 x 512 for 64 x 64 tiles); blue picks
 * the tile, red and green the place within it. Any square table of that layout works.
 */
public class LookupFilter extends ImageFilter {
    private Bitmap lookup;

    /**
     * Must be set before filter runs, because filter reads it.
     */
    public void setLookupBitmap(Bitmap lookup) {
        this.lookup = lookup;
    }

    @Override
    protected int[] filter(int[] px, int w, int h) {
        Texture table = new Texture(lookup);
        // Half a texel in from the tile edge keeps bilinear samples from bleeding into the next
        // tile.
        float inset = .5f / table.w;
        // A tile is 1/8 of the table. For a 512 table, x runs from .5/512 to .125 - .5/512 within
        // the tile.
        float span = .125f - 1f / table.w;
        float[] c = new float[4];
        float[] c1 = new float[4];
        float[] c2 = new float[4];
        for (int i = 0; i < px.length; i++) {
            unpack(px[i], c);
            // Blue maps to tile 0..63. For example, .5 gives 31.5: tiles 31 and 32, with t = .5.
            float blue = c[2] * 63;
            int tile1 = (int) Math.floor(blue);
            int tile2 = (int) Math.ceil(blue);
            float x = inset + span * c[0];
            float y = inset + span * c[1];
            // Tile n sits at column n % 8 and row n / 8.
            table.sample((tile1 % 8) * .125f + x, (tile1 / 8) * .125f + y, c1);
            table.sample((tile2 % 8) * .125f + x, (tile2 / 8) * .125f + y, c2);
            float t = blue - tile1;
            for (int k = 0; k < 3; k++) {
                // Alpha is kept from the source pixel.
                c[k] = mix(c1[k], c2[k], t);
            }
            px[i] = pack(c);
        }
        return px;
    }
}
