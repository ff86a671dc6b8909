/*
 * Draws a RouletteViewBase off screen into a cached bitmap, paints that bitmap, and adds a
 * press-and-hold magnifier over it. Touches go straight to the roulette view until a press lasts
 * one second. Then a crop of the cached bitmap around the touch is handed to the
 * OnMagnifierListener along with a screen position. While the magnifier is up, touches inside its
 * square are scaled back to roulette-view coordinates and forwarded, and any other touch closes
 * it. setRouletteView must be called before the first draw or touch.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.roulette.RouletteTable;

import java.util.ArrayList;
import java.util.List;

public class RouletteRenderView extends View implements View.OnTouchListener {

    private RouletteViewBase rouletteView;
    private Bitmap cachedBitmap;
    private Canvas cachedCanvas;

    private ViewGroup.LayoutParams layoutParams;
    private boolean showMagnifier;
    private int lastX;
    private int lastY;
    private int lastXMagnifier;
    private int numbersViewX;
    private int numbersViewY;

    /**
     * Static, so each instance's init overwrites the crop size used by every instance; 150 holds
     * only until init runs outside edit mode.
     */
    private static int magnifierWidth = 150;
    private static int magnifierHeight = 150;
    private int magnifierSize;
    private int magnifierStartX;
    private int magnifierEndX;
    private int magnifierStartY;
    private int magnifierY;
    private float numberWidth;
    /**
     * Fraction of device width used for the crop on mobile: a 1080-pixel-wide device gives
     * (int)(0.225 × 1080) = 243 pixels square.
     */
    public static float k = 0.225f;

    private OnMagnifierListener onMagnifierListener;

    public RouletteRenderView(Context context) {
        super(context);
        init(context);
    }

    public RouletteRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RouletteRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so numbersViewX and numbersViewY
                // keep the screen position from the first layout only.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int[] locations = new int[2];
                getLocationOnScreen(locations);
                numbersViewX = locations[0];
                numbersViewY = locations[1];
            }
        });

        if (!isInEditMode()) {

            if (DataController.isMobile()) {
                magnifierWidth = (int) (k * DataController.getInstance().getDeviceWidth());
                magnifierHeight = (int) (k * DataController.getInstance().getDeviceWidth());
            } else {
                magnifierWidth = 184;
                magnifierHeight = 184;
            }

            magnifierSize = context.getResources().getDimensionPixelSize(R.dimen.magnifier_size);
            // Fixed screen Y of the magnifier centre. With a magnifier_size of 300 px and a
            // media_layout_height of 200 px it is 150 + 200 + 40 = 390, and magnifierStartY
            // becomes 240.
            magnifierY = magnifierSize / 2 + context.getResources().getDimensionPixelSize(R.dimen.media_layout_height) + 40;
            magnifierStartY = magnifierY - magnifierSize / 2;
            numberWidth = context.getResources().getDimension(R.dimen.number_layout_mobile);

            // Touch handling is attached only at run time, never in the layout editor preview.
            this.setOnTouchListener(this);
        }
    }

    public void setRouletteView(RouletteViewBase rouletteView, RouletteTable table) {
        this.rouletteView = rouletteView;
        this.rouletteView.setTable(table);
        // The cache is dropped so onDraw allocates a fresh one and copies the new view's matrix
        // into it.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        // Each update from the roulette view invalidates this view, which re-renders it into the
        // cache in onDraw.
        rouletteView.setOnUpdateListener(new RouletteViewBase.OnUpdateListener() {
            @Override
            public void onUpdate() {
                invalidate();
            }
        });
    }

    public RouletteViewBase getRouletteView() {
        return rouletteView;
    }

    /**
     * Shared by all instances. It is set when the long-press timer opens the magnifier or when a
     * touch outside dismisses it, and cleared on every finger-up.
     */
    public static boolean isBetBlocked = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final int rawX = (int) event.getRawX();
        final int rawYReal = (int) event.getRawY();
        // The magnifier's vertical position is always magnifierY, whatever the finger's Y.
        int rawY = magnifierY;
        lastX = (int) event.getX();
        lastY = (int) event.getY();

        // Three cases: with no magnifier the raw event is forwarded; a touch strictly inside the
        // magnifier square is remapped and forwarded; any other touch closes the magnifier and is
        // consumed without reaching the roulette view.
        if (!showMagnifier) {
            rouletteView.onTouchEvent(event);
        } else if (magnifierStartX < rawX && rawX < magnifierEndX && magnifierStartY < rawYReal && rawYReal < magnifierStartY + magnifierSize) {
            MotionEvent e = calculateTouch(event);
            rouletteView.onTouchEvent(e);
            // The event from obtain is owned here and is recycled once forwarded.
            e.recycle();
        } else {
            isBetBlocked = true;
            hideMagnifier();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {

            startX = lastX;
            startTime = event.getEventTime();
            // Long-press timer: after 1000 ms, if no magnifier is shown yet, it opens one centred
            // on the down event's raw X. The crop is taken around lastX as it stands when the
            // timer fires, and the timer records the horizontal bounds used by the touch test
            // above.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!showMagnifier) {
                        showMagnifier = true;

                        notifyOnMagnifierListener(rawX, rawY, getCircularMaskedBitmap(lastX), true);
                        lastXMagnifier = lastX;
                        magnifierEndX = rawX + magnifierSize / 2;
                        magnifierStartX = rawX - magnifierSize / 2;
                        isBetBlocked = true;
                        // Removing itself leaves runnables holding only timers still pending,
                        // which hideMagnifier cancels.
                        runnables.remove(this);
                    }
                }
            };

            runnables.add(runnable);
            handler.postDelayed(runnable, 1000);


        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            startX = lastX;
            inDragMode = false;
            endTime = event.getEventTime();
            isBetBlocked = false;

            // A release within one second with no magnifier cancels the pending timer through
            // hideMagnifier, so a tap never opens the magnifier.
            if (!showMagnifier && (endTime - startTime) < 1000) {
                startTime = 0;
                endTime = 0;
                hideMagnifier();
            } else if (showMagnifier) {
                // Sends a fresh crop taken at the X the magnifier was opened with, keeping its
                // position unchanged.
                notifyOnMagnifierListener(magnifierStartX + magnifierSize / 2, rawY, getCircularMaskedBitmap(lastXMagnifier), true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

        }

        return true;
    }

    /**
     * Screen coordinates from the first layout; both read 0 before it.
     */
    public int getNumbersViewX() {
        return numbersViewX;
    }

    public int getNumbersViewY() {
        return numbersViewY;
    }

    /* Magnifier logic */

    private final Handler handler = new Handler();
    private final List<Runnable> runnables = new ArrayList<>();

    private boolean inDragMode = false;

    private long startTime;
    int startX;

    int minRadius = 200;

    private long endTime;

    /**
     * Cancels every pending long-press timer and tells the listener to hide, passing zero
     * coordinates and a null bitmap.
     */
    public void hideMagnifier() {
        showMagnifier = false;
        for (Runnable runnable : runnables) {
            handler.removeCallbacks(runnable);
        }
        runnables.clear();
        notifyOnMagnifierListener(0, 0, null, false);
    }

    // Maps a touch inside the magnifier back to unscaled view coordinates
    private MotionEvent calculateTouch(MotionEvent event) {
        // This local 1.38 shadows the static k: distances from the magnifier centre and top are
        // divided by it.
        float k = 1.38f;
        int xMid = (magnifierEndX) - (magnifierSize / 2);
        int realY = (int) ((event.getRawY() - magnifierStartY) / k);
        int realX;
        // Example: with xMid 500 and raw X 638, (638 − 500) / 1.38 + 500 = 600, then numberWidth
        // and a further 40 are subtracted; points left of centre are pulled toward it the same
        // way. For Y, raw Y 378 with magnifierStartY 240 gives 100.
        if (event.getRawX() > xMid)
            realX = (int) (((event.getRawX() - xMid) / k + xMid) - numberWidth - 40);
        else
            realX = (int) ((xMid - (xMid - event.getRawX()) / k) - numberWidth - 40);

        // Only a single pointer is carried over, and the caller must recycle the result.
        return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                event.getAction(), realX, realY, event.getMetaState());

    }

    private void notifyOnMagnifierListener(int x, int y, Bitmap bitmap, boolean showMagnifier) {
        if (onMagnifierListener != null)
            onMagnifierListener.onMagnifier(x, y, bitmap, showMagnifier);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request,
     * or 1 when the image already fits. Example: 2000×1000 with a 250×250 request checks 1000 and
     * 500 (doubles to 2), then 500 and 250 (doubles to 4), then 250 and 125, which stops at 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        // Two passes: with inJustDecodeBounds the first only fills outWidth and outHeight without
        // allocating pixels, and the second decodes at the computed sample size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // The cache is created lazily at the view's current size, so the view needs a non-zero
            // size and a roulette view set. The roulette view's matrix is copied only here.
            if (cachedBitmap == null) {
                cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                cachedCanvas = new Canvas(cachedBitmap);
                cachedCanvas.setMatrix(rouletteView.getMatrix());
                layoutParams = new ViewGroup.LayoutParams(0, 0);
            }

            int widthMeasureSpec = getResources().getDimensionPixelSize(R.dimen.roulette_render_width);
            int heightMeasureSpec = getResources().getDimensionPixelSize(R.dimen.roulette_render_height);

            // The roulette view is measured and laid out by hand at the render dimensions before
            // each draw.
            rouletteView.setLayoutParams(layoutParams);
            rouletteView.measure(widthMeasureSpec, heightMeasureSpec);
            rouletteView.layout(0, 0, widthMeasureSpec, heightMeasureSpec);
            // Clears the previous frame so transparent areas keep no old pixels.
            cachedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            rouletteView.draw(cachedCanvas);
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }
    }

    public Bitmap getCircularMaskedBitmap(int x) {
        // The crop is magnifierWidth × magnifierHeight, taken from the top of the cache and
        // centred horizontally on x.
        x = x - (magnifierWidth / 2);
        int y = Math.round(0);

        Bitmap mask = Bitmap.createBitmap(magnifierWidth, magnifierHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        canvas.drawBitmap(cachedBitmap, new Rect(x, y, x + magnifierWidth, y + magnifierHeight), new Rect(0, 0, magnifierWidth, magnifierHeight), null);

        Bitmap _bmp = Bitmap.createBitmap(magnifierWidth, magnifierHeight,
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(_bmp);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        RectF rect = new RectF(0, 0, mask.getWidth(), mask.getHeight());
        // The output is first filled opaque and then made white with SRC_IN. The crop is then
        // drawn with SRC_IN, which keeps it over every pixel of that rectangle.
        paint.setColor(Color.BLACK);
        canvas.drawRect(rect, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        canvas.drawBitmap(mask,
                0, 0, paint);

        paint.setXfermode(null);

        return _bmp;
    }

    public void setOnMagnifierListener(OnMagnifierListener onMagnifierListener) {
        this.onMagnifierListener = onMagnifierListener;
    }

    /**
     * Receives the screen X and Y of the magnifier centre with its image and true, or zeros, null
     * and false when it hides.
     */
    public interface OnMagnifierListener {
        public void onMagnifier(int x, int y, Bitmap bitmap, boolean visible);
    }

    /**
     * Re-sends a fresh crop after 100 ms. showMagnifier is checked again because the magnifier may
     * have been hidden during the delay.
     */
    public void updateMagnifier() {
        if (showMagnifier)
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (showMagnifier)
                        notifyOnMagnifierListener(magnifierStartX + magnifierSize / 2, magnifierY, getCircularMaskedBitmap(lastXMagnifier), true);
                }
            }, 100);
    }
}
