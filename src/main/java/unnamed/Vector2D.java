/*
 * A serializable two-component double vector with exact-value equality, in-place subtraction and a
 * signed angle between two vectors.
 */
package unnamed;

import java.io.Serializable;

public class Vector2D implements Serializable {
    protected double vecX;
    protected double vecY;
    
    public Vector2D() {
        this(0.0, 0.0);
    }
    
    public Vector2D(double x, double y) {
        this.vecX = x;
        this.vecY = y;
    }
    
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        
        if (other instanceof Vector2D) {
            Vector2D vec2d = (Vector2D) other;
            if (vec2d.vecX == this.vecX && vec2d.vecY == this.vecY) {
                result = true;
            }
        }
        
        return result;
    }
    
    @Override
    public int hashCode() {
        // Equal vectors have equal sums, so equal objects get the same hash.
        return (int) (vecX + vecY);
    }
    
    public double getVecX() {
        return vecX;
    }
    
    public double getVecY() {
        return vecY;
    }
    
    @Override
    public Object clone() {
        return new Vector2D(this.vecX, this.vecY);
    }
    
    /**
     * Changes this vector and returns it, so clone it first to keep the original.
     * (3,4).subtract((1,1)) leaves the receiver at (2,2).
     */
    public Vector2D subtract(Vector2D vec) {
        vecX -= vec.getVecX();
        vecY -= vec.getVecY();
        return this;
    }
    
    /**
     * @return the angle between the current vector and the specified vector
     */
    public double angleBetween(Vector2D vec) {
        // The result is in radians, falls in (-2π, 2π) and is not normalised. (0,1) against (1,0)
        // gives π/2, and the reverse gives -π/2.
        return Math.atan2(this.vecY, this.vecX) - Math.atan2(vec.vecY, vec.vecX);
    }
    
    @Override
    public String toString() {
        return new StringBuffer("[Vector2D x:").append(vecX).append(" y:").append(vecY).append("]").toString();
    }
    
}
