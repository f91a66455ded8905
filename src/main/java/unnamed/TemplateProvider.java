/*
 * Builds a fixed list of four frame items at construction. The first is a frameless "ori" entry;
 * then come three frames whose four corners share one image and whose four edges share another.
 * Each item's preview path is frame/<name>/icon.png, and getItem hands the items to selector
 * strips by index.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames of the frame strip: first "ori" (no frame), then frame_1 to frame_3, each drawn from
 * one corner piece and one edge piece under frame/<name>/.
 */
public class TemplateProvider implements PageProvider {
	private List<FrameResource> frames = new ArrayList<FrameResource>();

	public TemplateProvider(Context context, FrameResource.TemplateKind kind) {
		// The "ori" item gets only a name and a preview, with no corner or edge pieces, and sits
		// at index 0.
		frames.add(createFrame(context, "ori"));
		for (int i = 1; i <= 3; i++) {
			FrameResource frame = createFrame(context, "frame_" + i);
			String folder = "frame/frame_" + i + "/";
			frame.setTopLeft(folder + "corner.png");
			frame.setTopRight(folder + "corner.png");
			frame.setBottomLeft(folder + "corner.png");
			frame.setBottomRight(folder + "corner.png");
			frame.setLeftEdge(folder + "edge.png");
			frame.setRightEdge(folder + "edge.png");
			frame.setTopEdge(folder + "edge.png");
			frame.setBottomEdge(folder + "edge.png");
			frames.add(frame);
		}
	}

	private FrameResource createFrame(Context context, String name) {
		FrameResource frame = new FrameResource(context);
		frame.setName(name);
		frame.setPreviewPath("frame/" + name + "/icon.png");
		frame.setPreviewSource(GalleryItem.Source.ASSERT);
		return frame;
	}

	@Override
	public int getCount() {
		return frames.size();
	}

	@Override
	public GalleryItem getItem(int index) {
		// The index must be 0 to 3; any other value makes the list throw
		// IndexOutOfBoundsException.
		return frames.get(index);
	}
}
