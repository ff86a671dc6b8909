package com.renbevia.livecasino.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Keeps a view drawn through a fixed matrix, such as the isometric tilt of the table.
 */
public class MatrixAnimation extends Animation {

    private final Matrix matrix;

    public MatrixAnimation(Matrix matrix) {
        this.matrix = matrix;
        setDuration(0);
        setFillAfter(true);
    }

    /**
     * A tilt back around the horizontal centre line of a view of the given size.
     */
    public static Matrix getIsometricMatrix(int width, int height) {
        Matrix matrix = new Matrix();
        Camera camera = new Camera();
        camera.rotateX(30f);
        camera.getMatrix(matrix);
        matrix.preTranslate(-width / 2f, -height / 2f);
        matrix.postTranslate(width / 2f, height / 2f);
        return matrix;
    }

    public void startAnimation(View view) {
        view.startAnimation(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().set(matrix);
    }
}
