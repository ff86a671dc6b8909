/*
 * Draws a round bar chart of how often each roulette number has come up. Each number gets a pie
 * sector at its place on the wheel, with a radius scaled against the most frequent number and a
 * fill chosen by the number's color. The sectors go into an offscreen 440x440 bitmap, the board
 * image is drawn over them, and the result is stretched onto the view. update() takes the counts
 * from the controller's current table and runs from the constructors, so a list is in place before
 * the first draw. getMatrix adds an optional tilt when useMatrix is set.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.roulette.RouletteNumbersCache;
import com.renbevia.livecasino.entities.roulette.RouletteTable;

import java.util.List;

public class RoundStatisticsView extends View {
    /**
     * One pocket out of 37, about 9.73 degrees.
     */
    private static final float singleAngle = 360f / 37;
    /**
     * Indexed by roulette number and filled once by the static initializer.
     */
    private static final float[] angles = new float[37];
    /**
     * The list index is the roulette number and the value is its count. The list comes straight
     * from the table and is replaced only by update().
     */
    private List<Integer> countOfNumbers;
    private Paint redPaint, greenPaint, blackPaint;
    private Bitmap roundBitmap;
    private Bitmap cachedBitmap;
    private Canvas cachedCanvas;
    private float maxArcLength;
    private Rect srcRect, dstRect;
    private Rect fullRect;
    /**
     * getMatrix reads this on every call, but fullRect reads it only on the first draw.
     */
    private boolean useMatrix = false;

    static {
        initializeAngles();
    }

    public RoundStatisticsView(Context context) {
        super(context);
        init();
    }

    public RoundStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // In the layout editor there is no live controller data, so the lookup is skipped there.
        if (!isInEditMode()) {
            update();
        }
    }

    // Start angle of each number's sector, in wheel order, starting from the top
    private static void initializeAngles() {
        int[] indexToNumber = {
                0, 32, 15, 19, 4, 21, 2, 25, 17, 34,
                6, 27, 13, 36, 11, 30, 8, 23, 10, 5, 24, 16, 33, 1,
                20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26

        };

        // The start is -4.86 - 90 = -94.86 degrees, so number 0's sector is centred at the top
        // (-90). Number 32 then starts at -85.14, and so on clockwise.
        float currentAngle = -singleAngle / 2 - 90f;
        for (int i = 0; i <= 36; i++) {
            angles[indexToNumber[i]] = currentAngle;
            currentAngle += singleAngle;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // All drawing state is built lazily, keyed on roundBitmap. fullRect therefore takes
            // the view size at the first draw and keeps it.
            if (roundBitmap == null) {
                cachedBitmap = Bitmap.createBitmap(440, 440, Bitmap.Config.ARGB_8888);
                cachedCanvas = new Canvas(cachedBitmap);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                roundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.roulette_round_board, options);
                redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                redPaint.setStyle(Paint.Style.FILL);
                redPaint.setColor(Color.parseColor("#8a0908"));
                greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                greenPaint.setStyle(Paint.Style.FILL);
                greenPaint.setColor(Color.parseColor("#44692f"));
                blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                blackPaint.setStyle(Paint.Style.FILL);
                blackPaint.setColor(Color.parseColor("#cccccc"));
                srcRect = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
                dstRect = new Rect(0, 0, cachedCanvas.getWidth(), cachedCanvas.getHeight());
                // A radius of 187 px in the 440 px bitmap, used by the number with the highest
                // count.
                maxArcLength = 187f;
                if (useMatrix) {
                    // With the tilt on, the bitmap is stretched to 1.2 times the view height.
                    fullRect = new Rect(0, 0, getWidth(), (int) (getHeight() * 1.2f));
                } else {
                    fullRect = new Rect(0, 0, getWidth(), getHeight());
                }
            }
            // Cleared on every frame so that sectors which shrank since the last draw leave
            // nothing behind.
            cachedBitmap.eraseColor(Color.TRANSPARENT);
            int w = cachedCanvas.getWidth();
            int h = cachedCanvas.getHeight();
            int cx = w / 2;
            int cy = h / 2;
            cachedCanvas.save();

            // Cutting out a circle of radius 33 at the centre makes the sectors a ring. A sector
            // with a radius below 33 does not show at all.
            Path clipPath = new Path();
            clipPath.addCircle(w / 2, h / 2, 33, Path.Direction.CW);
            cachedCanvas.clipPath(clipPath, Region.Op.DIFFERENCE);

            // Held as a float so that the count division below is floating point, not integer.
            float max = getMaxNumber();
            for (int i = 0; i < countOfNumbers.size(); i++) {
                // The list index is used as the number, both here and for angles[i]. This means
                // the list must not be longer than 37.
                RouletteNumber rouletteNumber = RouletteNumbersCache.getNumber(i);
                Paint paint;
                switch (rouletteNumber.getColor()) {
                    case Black:
                        paint = blackPaint;
                        break;
                    case Red:
                        paint = redPaint;
                        break;
                    default:
                        paint = greenPaint;
                }
                // For example, a count of 6 with a maximum of 12 gives a radius of 187 * 0.5 =
                // 93.5 px.
                float length = maxArcLength * (countOfNumbers.get(i) / max);
                RectF rect = new RectF(cx - length, cy - length, cx + length, cy + length);
                // With useCenter set to true, the arc closes to the centre as a pie slice, which
                // is then trimmed by the clip.
                cachedCanvas.drawArc(rect, angles[i], singleAngle, true, paint);
            }
            // Restoring first removes the clip, so the board image covers the whole bitmap,
            // including the centre.
            cachedCanvas.restore();
            cachedCanvas.drawBitmap(roundBitmap, srcRect, dstRect, null);
            canvas.drawBitmap(cachedBitmap, null, fullRect, null);
        }
    }


    @Override
    public Matrix getMatrix() {
        // Returns a new matrix on each call. It is the identity when useMatrix is false.
        Matrix matrix = new Matrix();
        if (useMatrix) {
            // The camera tilts the plane 10 degrees about the X axis. The Y and Z rotations are
            // zero.
            Camera camera = new Camera();
            camera.save();
            float rotateXDeg = 10.0f;
            float rotateYDeg = 0f;
            float rotateZDeg = 0f;
            camera.rotateX(rotateXDeg);
            camera.rotateY(rotateYDeg);
            camera.rotateZ(rotateZDeg);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting by -200 before the rotation and +200 after it makes the tilt pivot around x
            // = 200.
            matrix.preTranslate(-200f, -00f);
            matrix.postTranslate(+200f, +0f);

            float scaleX = 0.9f;
            float scaleY = 0.7f;
            matrix.postScale(scaleX, scaleY);

            // Example: -0.5 * (360 - 400) = 20, which moves the 0.9-scaled 400 px width right by
            // half of the 40 px it lost. The Y shift is multiplied by 0, so it is always 0.
            float translateX = -0.5f * (scaleX * 400f - 400f);
            float translateY = -0f * (scaleY * 400f - 400f);

            matrix.postTranslate(translateX, translateY);
        }
        return matrix;
    }

    /**
     * Returns 0 for an empty list.
     */
    private int getMaxNumber() {
        int max = 0;
        for (int i = 0; i < countOfNumbers.size(); i++) {
            max = Math.max(max, countOfNumbers.get(i));
        }
        return max;
    }

    /**
     * If the current table is not a RouletteTable, the previous list is kept.
     */
    public void update() {
        Table table = LiveDealerDataController.getInstance().getCurrentTable();
        if (table instanceof RouletteTable) {
            RouletteTable rouletteTable = (RouletteTable) table;
            countOfNumbers = rouletteTable.getCountOfNumbers();
        }
    }

    public boolean isUseMatrix() {
        return useMatrix;
    }

    public void setUseMatrix(boolean useMatrix) {
        this.useMatrix = useMatrix;
    }
}
