/*
 * Rotates a view about its X axis while moving it along the Z axis, as a view Animation.
 * initialize creates the Camera, and applyTransformation uses it on every frame, so frames must
 * not be drawn before initialize has run. On each frame the angle is interpolated, the camera
 * applies the depth and then the rotation, and the resulting matrix is shifted so that the view's
 * centre is the pivot.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 自定义翻转动画类
 */
public class FlipAnimation extends Animation {
    // 初始角度，即翻转开始角度
    private final float startAngle;
    // 目标角度，即翻转结束位置
    private final float endAngle;
    // Z轴方向的平移距离
    private final float depth;
    private Camera camera;
    // 正转还是反转
    private final boolean reverse;
    //翻转的view
    private final View view;

    public FlipAnimation(float startAngle, float endAngle,float depth, boolean reverse,View view) {
             this.startAngle = startAngle;
             this.endAngle = endAngle;
             this.depth = depth;
             this.reverse = reverse;
             this.view = view;
    }
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear in interpolatedTime: with start 0, end 180 and time 0.5, the angle is 90.
        float angle =  startAngle + (endAngle - startAngle) * interpolatedTime;
        Camera camera = this.camera;
        // The centre comes from the view itself, not from the size given to initialize. The
        // integer division truncates first, so a width of 101 gives 50.
        float centerX = view.getWidth()/2;
        float centerY = view.getHeight()/2;
        Matrix matrix = transformation.getMatrix();

        // save and restore keep each frame's translate and rotate from building up on the one
        // camera that all frames share.
        camera.save();
        // 根据interpolatedTime值实时调整Z轴的位置
        if(reverse){
            // Reverse pushes the view from 0 out to depth. Otherwise it starts at depth and comes
            // back to 0 by the end.
            camera.translate(0, 0, depth * interpolatedTime);
        }else{
            camera.translate(0, 0, depth * (1 - interpolatedTime));
        }
        camera.rotateX(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // 以View的中心点作为变换中心进行校正
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
