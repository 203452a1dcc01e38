/*
 * Edits a 4x4 OpenGL matrix in place so a z-axis rotation or a y mirror pivots on the center of
 * the unit square instead of the origin, by translating there, transforming and translating back;
 * each Matrix call multiplies on the right, so the three calls must keep this order.
 */
package unnamed;

import android.opengl.Matrix;

public abstract class MatrixTransforms {

    public static void rotateAroundCenter(float[] transformMatrix, float degree) {
        Matrix.translateM(transformMatrix, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(transformMatrix,0,degree,0f,0f,1f);
        Matrix.translateM(transformMatrix, 0, -0.5f, -0.5f, 0f);
    }

    /**
     * Vertical flip transformation.
     *
     * @param transformMatrix transform matrix
     */
    public static void flipVertical(float[] transformMatrix) {
        Matrix.translateM(transformMatrix, 0, 0.0f, 0.5f, 0f);
        Matrix.scaleM(transformMatrix, 0, 1f, -1f, 1f);
        Matrix.translateM(transformMatrix, 0, -0.0f, -0.5f, 0f);
    }
    
}
