package unnamed;

import android.content.Context;

/**
 * A decorative frame over the collage, drawn by FrameRenderer from its corner and edge pieces.
 * The frame named "ori" stands for no frame.
 */
public class FrameResource extends FrameTheme {

	public enum TemplateKind {
		/**
		 * IMAGE is the only kind.
		 */
		IMAGE
	}

	public FrameResource(Context context) {
		super(context);
		// The context is also stored on the item through setContext.
		setContext(context);
	}
}
