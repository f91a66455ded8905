/*
 * Builds an outline offset by a fixed width from a polygon of control points and turns it into
 * canvas points, bounds or a drawable path. The centroid, and the foot of the perpendicular from
 * it to each edge, are computed lazily and kept in fields for later calls. Edges whose two ends
 * are both selected move outward, the others inward, and the moved lines are intersected pairwise
 * to give the outline corners. scaledPoints fits those corners inside a margin and stretches y by
 * the aspect ratio; getBounds and buildPath both start from it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class ShapeOutline {
	
	/**
	 * Assigned by reference in the constructors, so the outline reads the caller's list; the
	 * no-argument constructor leaves it null.
	 */
	private List<ControlPoint> vertices;
	/**
	 * Computed only while null, so a value set once stays in use even if the vertices later move.
	 */
	PointF centroid;
	private String resourceName;
	private boolean snapToGrid = true;
	private boolean visible = true;
    /**
     * Held as float but set from an int; getWidth rounds it back to an int.
     */
    private float width = 0;
    private Context context;
    private boolean closed = false;
    
    /**
     * Parallel to the edge points: entry i is true when both vertices bounding edge i are
     * selected, which makes that edge move outward.
     */
    private List<Boolean> segmentFlags = new ArrayList<Boolean>();

    private int offset = 0;
    /**
     * Filled from computeEdgePoints on the first computeOffsetOutline call and reused while
     * non-null.
     */
    List<PointF> cachedPoints = null;
    private int inset = 0;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getWidth() {
        // Adding 0.5 before the int cast rounds a non-negative width half up, e.g. 2.5 becomes 3.
        return (int) (width + 0.5f);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public ShapeOutline(){
        inset = 0;
        offset = 0;
        width = 0;
        this.visible = true;
        this.snapToGrid = true;
        this.segmentFlags = new ArrayList<Boolean>();
        this.cachedPoints = null;
        this.closed = false;
    }

    public ShapeOutline( List<ControlPoint> vertices, int outlineInset, int outlineOffset, int outlineWidth ){
        this.vertices = vertices;
        inset = outlineInset;
        offset = outlineOffset;
        width = outlineWidth;
    }

    public ShapeOutline(List<ControlPoint> points, int outlineInset, int outlineOffset, int outlineWidth, String presetOutlineResource, Context context) {
        this.vertices = points;
        inset = outlineInset;
        offset = outlineOffset;
        width = outlineWidth;
        resourceName = presetOutlineResource;
        this.context = context;
	}

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSnapToGrid() {
        return snapToGrid;
    }

    public void setSnapToGrid(boolean snapToGrid) {
        this.snapToGrid = snapToGrid;
    }

	public String getResourceName(){
		return resourceName;
	}

    /**
     * Returns null when no resource name is set; otherwise decodes that name through
     * BitmapDecoder, using the resources of the context passed in rather than the stored one.
     */
    public Bitmap loadBitmap(Context context){
        return resourceName != null ?
                BitmapDecoder.decode(context.getResources(),resourceName):
                null;
    }
    
    /**
     * Converts the outline corners to integer canvas points. The ratio maps 0..3060 onto
     * offset..3060-offset: with offset 30 it is 3000/3060, so an x of 1530 becomes
     * (int)(1500+1.91)+30 = 1531 at or right of the centroid, and (int)(1500-0.5)+30 = 1529 left
     * of it.
     */
    public List<Point> scaledPoints(float aspectRatio){

        List<Point> result = new ArrayList<Point>();

        List<PointF> points = computeOutline( aspectRatio );
        // With a negative offset the loop is skipped and an empty list is returned.
        if( offset > -1 ) {
            float canvasSize = 3060;
            float ratio = (canvasSize - offset*2) / canvasSize;

            for (int i = 0; i < points.size(); i++) {

                PointF p = points.get(i);
                Point np = new Point();

                // Points left of the centroid lose 0.5 before truncation, the others gain 1.91, so
                // the two sides are biased in opposite directions.
                if (p.x < centroid.x) {
                    np.x = (int) (p.x * ratio - 0.5f) + offset;
                } else {
                    np.x = (int) (p.x * ratio + 1.91f) + offset;
                }
                if (p.y < centroid.y) {
                    // Only the y axis is scaled by aspectRatio, including the offset term; x is not.
                    np.y = (int) ((p.y * ratio) * aspectRatio - 0.5f + offset * aspectRatio);
                } else {
                    np.y = (int) ((p.y * ratio) * aspectRatio + 1.91f + offset * aspectRatio);
                }

                result.add(np);
            }
        }

        return result;
    }

    /**
     * Projects the centroid onto the line of each edge i to i+1, then onto the closing edge
     * between the first and last vertex, giving one point per vertex. segmentFlags is cleared and
     * refilled in that same order. The projection uses the infinite line, so a point may fall
     * beyond the ends of its segment.
     */
    public List<PointF> computeEdgePoints(){

        List<PointF> edges = new ArrayList<PointF>();
        if( centroid == null )
            centroid = computeCentroid();

        segmentFlags.clear();

        for( int i=0; i < vertices.size()-1; ++i ){

            // gets point on the edge that is perpendicular to the centroid of the poly
            PointF edge = projectPoint( toPointF(vertices.get( i ).point), toPointF(vertices.get( i + 1 ).point), centroid );

            if (vertices.get(i).isSelected() && vertices.get(i + 1).isSelected())
                segmentFlags.add(true);
            else
                segmentFlags.add(false);

            edges.add( edge );
        }
        PointF edge = projectPoint(toPointF(vertices.get(0).point), toPointF(vertices.get(vertices.size() - 1).point), centroid);

        if (vertices.get(0).isSelected() && vertices.get(vertices.size() - 1).isSelected())
            segmentFlags.add(true);
        else
            segmentFlags.add(false);

        edges.add(edge);
        return edges;
    }

    public List<PointF> computeOutline( float aspectRatio ){
        // Identity scale and zero shift, so corners come back in vertex coordinates.
        return computeOffsetOutline(1,1, 0, 0, aspectRatio);
    }

    // moves each edge point by the width along its direction from the centroid and
    // returns the intersections of the resulting neighbouring lines as the outline points.
    public List<PointF> computeOffsetOutline( float scaleX, float scaleY, int offsetX, int offsetY, float aspectRatio ){

        // Once cachedPoints is set, later changes to vertex positions or selection no longer reach
        // the edge points or segmentFlags.
        if( this.centroid == null )
            this.centroid = computeCentroid();

        if( this.cachedPoints == null ){
            this.cachedPoints = computeEdgePoints();
        }

        List<PointF> outlines = cachedPoints;
        List<PointF> offsetPoints = new ArrayList<PointF>();
        List<PointF> offsetPointsfinal = new ArrayList<PointF>();

        List<EdgeLine> offsetLines = new ArrayList<EdgeLine>();

        for( int i=0; i < outlines.size() ; ++i ){

            double slope;
            double intercept;
            double edgeIntercept=0;
            double directionCos = directionCosine(centroid, outlines.get(i));
            double centroidDistance = distance(centroid, outlines.get(i));
            // Vertex i lies on edge i (the closing edge also contains the last vertex), so the
            // line through it and edge point i is the edge itself, and the offset line stays
            // parallel to that edge.
            Point originalPoint = vertices.get(i).point;
            PointF edgePoint = outlines.get( i );

            // edge line slope and intercept are calculated using 2 points: original pt to edge pt
            if( originalPoint.x - edgePoint.x != 0 )
                edgeIntercept = ( originalPoint.x * edgePoint.y - edgePoint.x * originalPoint.y )/( originalPoint.x - edgePoint.x );

            // A vertex at x 0 falls back to the edge point, which lies on the same line.
            if( originalPoint.x != 0 )
                slope = ( originalPoint.y - edgeIntercept ) / originalPoint.x;
            else
                slope = ( edgePoint.y - edgeIntercept ) / edgePoint.x;

            float ax = centroid.x;

            // Moves along the ray from the centroid through the edge point by width. Example:
            // centroid (100,100), edge point (130,140), distance 50, cosine 0.6, width 10 on a
            // flagged edge: ax = 60*0.6+100 = 136, and lineOffset then gives ay = 148.
            if( directionCos != 0 ){
                ax = (float) ((centroidDistance + (segmentFlags.get(i) ? width : -width)) * directionCos) + centroid.x;
            }

            // Gives the y on the centroid-to-edge-point line at ax. When that line is within 0.01
            // of vertical, it returns the edge point's y minus the centroid's y instead, and the
            // branch below reads its sign.
            float ay = lineOffset(ax, centroid, outlines.get(i));

            // An edge point straight above or below the centroid has no x movement, so it is
            // shifted vertically by width scaled down by aspectRatio.
            if( directionCos == 0 ){

                // directly above and below centroid, need an up and down comparison
                if( ay > 0 ){
                    // A positive difference means the edge point has a larger y than the centroid,
                    // so adding width moves it away: flagged edges move away from the centroid and
                    // the others toward it.
                    if( segmentFlags.get(i) )
                        ay = outlines.get(i).y + width/aspectRatio;
                    else
                        ay = outlines.get(i).y - width/aspectRatio;
                }else{
                    if( segmentFlags.get(i) )
                        ay = outlines.get(i).y - width/aspectRatio;
                    else
                        ay = outlines.get(i).y + width/aspectRatio;
                }
            }

            // The offset line keeps the edge's slope and passes through the moved point.
            intercept = ay - ax * slope;

            offsetPoints.add(new PointF( (ax - offsetX ) * scaleX, (ay - offsetY) * scaleY ));

            EdgeLine offsetLine = new EdgeLine();
            offsetLine.setSlope(slope);
            offsetLine.setIntercept(intercept);
            offsetLine.setPoint(new PointF(ax, ay));
            // Set when the vertex and the edge point share an x; the intersection step then uses
            // this line's point x in place of its slope and intercept.
            if( originalPoint.x - edgePoint.x == 0 )
                offsetLine.setVertical( true );
            
            offsetLines.add(offsetLine );
        }

        // Appending the first line again makes the loop below also intersect the last line with
        // the first, closing the outline.
        if( offsetLines.size() > 0 )
            offsetLines.add(offsetLines.get(0));

        // Corner i is where lines i and i+1 cross, which is next to vertex i+1, so the last corner
        // belongs to vertex 0. Vertical and horizontal lines are handled separately; otherwise the
        // code solves m1 x + b1 = m2 x + b2.
        for( int i=0; i < offsetLines.size() -1; ++i ){

            EdgeLine line = offsetLines.get( i );
            EdgeLine nextLine = offsetLines.get(i + 1);

            float px, py;
            if( line.isVertical() ) {
                px = line.getPoint().x;
                py = (float) (px * nextLine.getSlope() + nextLine.getIntercept());
            }else if( nextLine.isVertical() ) {
                px = nextLine.getPoint().x;
                py = (float) (px * line.getSlope() + line.getIntercept());
            }else if( nextLine.getSlope() == 0 ){
                py = (float)nextLine.getIntercept();
                px = (float)((py - line.getIntercept())/ line.getSlope());
            }else if( line.getSlope() == 0 ){
                py = (float)line.getIntercept();
                px = (float)((py - nextLine.getIntercept())/ nextLine.getSlope());
            }else {
                // Example: y = x+2 and y = -x+6 meet at x = (6-2)/(1+1) = 2, y = 4.
                px = (float) ((nextLine.getIntercept() - line.getIntercept()) / (line.getSlope() - nextLine.getSlope()));
                py = (float) (px * line.getSlope() + line.getIntercept());
            }
            // The shift is subtracted before scaling, so offsetX and offsetY are in unscaled
            // units.
            offsetPointsfinal.add( new PointF((px - offsetX ) * scaleX, (py - offsetY) * scaleY) );
        }

        return offsetPointsfinal;
    }

    public PointF toPointF(Point p){
        return new PointF(p);
    }

    private double directionCosine(PointF origin, PointF destination) {

        // Rounding only dx makes any |dx| below 0.5 give exactly 0, which sends
        // computeOffsetOutline into its vertical branch.
        double cdx = Math.round(destination.x - origin.x);

        double hyp = Math.sqrt( (destination.x-origin.x) * (destination.x-origin.x) + (destination.y-origin.y) * (destination.y-origin.y));

        return cdx / hyp;
    }

    private float lineOffset(float x, PointF p1, PointF p2) {
        float xdiff = p2.x - p1.x;
        float ydiff = p1.y - p2.y;
        // Otherwise it is y = m x + b through p1 and p2, with m = (p2.y-p1.y)/(p2.x-p1.x).
        if( Math.abs(xdiff) > .01 )
            return -((p1.x * p2.y - p1.y * p2.x) / xdiff) - (ydiff / xdiff) * x;
        else
            return -ydiff;
    }
    
    /**
     * Takes the min and max of the scaled points, and Rect's right and bottom are the largest
     * coordinates themselves. An empty point list, which a negative offset produces, makes get(0)
     * throw.
     */
    public Rect getBounds(float aspectRatio){
    	
    	if( centroid == null )
    		centroid = computeCentroid();
    	
    	List<Point> points = scaledPoints( aspectRatio );
    	
    	int minX = points.get( 0 ).x;
    	int maxX = points.get( 0 ).x;
    	
    	int minY = points.get( 0 ).y;
    	int maxY = points.get( 0 ).y;
    	
    	for( int i=0; i < points.size(); ++i ){
    		
    		int pointX = points.get( i ).x;
    		int pointY = points.get( i ).y;
    		
    		if( maxX < pointX )
    			maxX = pointX;
    		if( maxY < pointY )
    			maxY = pointY;
    		if( minX > pointX )
    			minX = pointX;
    		if( minY > pointY )
    			minY = pointY;
    	}
    	
    	return new Rect( minX, minY, maxX, maxY );
    }

    /**
     * Returns null for fewer than three points. Each point is shifted by left/top, scaled, then
     * rounded by adding 0.5 and truncating.
     */
    public Path buildPath(float scaleX, float scaleY, int left, int top, float aspectRatio) {
        int pxOfs = left;
        int pyOfs = top;


        Path path = new Path();
        List<Point> points = scaledPoints( aspectRatio );

        if( points.size() < 3 )
            path = null;
        else {
            // shift by the offset and scale
            for (int pi = 0; pi < points.size(); pi++) {
                int px = (int) (((points.get(pi).x - pxOfs) * scaleX) + 0.5f);
                int py = (int) (((points.get(pi).y - pyOfs) * scaleY) + 0.5f);
                if (pi == 0){
                    path.moveTo(px, py);
                }else {
                    // A curved vertex uses the next point as the quad end and skips it; for the
                    // last point the next one is the first, where the outline closes.
                    if (this.vertices.get(pi).isCurved()) {
                        int cx = (int) (((points.get((pi + 1) % points.size()).x - pxOfs) * scaleX) + 0.5f);
                        int cy = (int) (((points.get((pi + 1) % points.size()).y - pyOfs) * scaleY) + 0.5f);
                        path.quadTo(px, py, cx, cy);
                        // Together with the loop's own increment, this skips the end point just
                        // used by quadTo.
                        pi++;
                    } else {
                        path.lineTo(px, py);
                    }
                }
            }
            // close draws back to the first point, which adds no length when a final curve already
            // ended there.
            path.close();
        }

        return path;
    }

    // polygon centroid from the signed area
    public PointF computeCentroid(){

        PointF center = new PointF(  );

        float area;
        float cx,cy;
        float sumCX=0, sumCY=0;
        area = 0.0f;
        int n = vertices.size();

        // Slot n repeats vertex 0, so index i+1 wraps without a modulo.
        PointF[] verticesPoints = new PointF[n+1];
        for( int i = 0 ; i < n; ++i) {
            verticesPoints[i] = new PointF(vertices.get( i ).point.x, vertices.get( i ).point.y);
        }
        verticesPoints[n] = new PointF();
        verticesPoints[n].x = verticesPoints[0].x;
        verticesPoints[n].y = verticesPoints[0].y;

        for( int i = 0 ; i < n; ++i) {
            area += crossProduct( i, i + 1, verticesPoints );
        }
        // The area is signed, positive for one winding and negative for the other, and the sign
        // cancels in the divisions below, so either vertex order works. The square
        // (0,0),(2,0),(2,2),(0,2) gives cross products 0,4,4,0 and area 4.
        area /= 2.0f;

        for( int i = 0 ; i < n; ++i) {
            sumCX += (  ( verticesPoints[i].x +  verticesPoints[i+1].x  ) *  crossProduct( i, i+1, verticesPoints ) );
            sumCY += (  ( verticesPoints[i].y +  verticesPoints[i+1].y  )  *  crossProduct( i, i+1,verticesPoints )  );
        }

        // For that square sumCX = 2*0+4*4+2*4+0*0 = 24, so cx = 24/(6*4) = 1, and likewise cy = 1.
        cx = sumCX / ( 6.0f * area );
        cy = sumCY / ( area * 6.0f );

        center.x = Math.round( cx );
        center.y = Math.round( cy );

        return center;
    }

    public double crossProduct( int thisIdx, int nextIdx, PointF[] points ){
        // The z component of the 2D cross product, x_i*y_j - x_j*y_i, computed in float and
        // widened to double.
        float v1 = (  points[thisIdx].x * points[nextIdx].y );
        float v2 = (  points[nextIdx].x * points[thisIdx].y );

        return v1 - v2;
    }

    private double distance(PointF origin, PointF destination) {

        float cdx = (destination.x - origin.x);
        float cdy = (destination.y - origin.y);

        return Math.sqrt( cdx*cdx + cdy*cdy );
    }

    /**
     * Projects point onto the line through lineStart and lineEnd.
     */
    public PointF projectPoint(PointF lineStart, PointF lineEnd, PointF point) {

        // The point to project moves to the front of the argument list for projectOntoLine.
        return projectOntoLine( point.x, point.y, lineStart.x, lineStart.y, lineEnd.x, lineEnd.y );
    }

    private PointF projectOntoLine (float px, float py, float x1, float y1, float x2, float y2 ){

            float u;
            // f(u) = p + u( q - p )

            u = ((px-x1)*(x2-x1) + (py-y1)*(y2-y1)) / ((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
            // u is the projection parameter along the line and is not clamped to 0..1. Example:
            // projecting (1,1) onto (0,0)-(2,0) gives u = 2/4 = 0.5 and the result (1,0).
            px = x1 + u * (x2 - x1 );
            py = y1 + u * (y2 - y1 );

            return new PointF( px, py );
    }

    public void setClosed(boolean val){
        closed = val;
    }

    public boolean isClosed(){
        return closed;
    }
}
