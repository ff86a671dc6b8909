// Stand-in for the HListView library's AbsHListView: lays out the adapter's views in a row, shows
// the visible ones as its children, scrolls by drag or smoothScrollBy and reports clicks and scrolls.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final List<View> items = new ArrayList<>();
    private final Scroller scroller;
    private final int touchSlop;
    private ListAdapter adapter;
    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int offset;
    private float lastX;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            items.clear();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = items.indexOf(view);
            performItemClick(view, position, adapter.getItemId(position));
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                moveTo(scroller.getCurrX());
                postDelayed(this, 16);
            } else {
                reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
    };

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offset = 0;
        observer.onChanged();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void smoothScrollBy(int distance, int duration) {
        removeCallbacks(scrollStep);
        int to = clamp(offset + distance);
        if (to == offset) {
            reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            return;
        }
        scroller.startScroll(offset, 0, to - offset, 0, duration);
        reportScrollState(OnScrollListener.SCROLL_STATE_FLING);
        post(scrollStep);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (items.isEmpty() && adapter != null) {
            // Builds a view for every item at once, never passing a recycled view, and keeps all
            // of them. HListView creates only the visible items and reuses views as they scroll
            // out.
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, this);
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(generateDefaultLayoutParams());
                }
                // Item clicks come from a listener set on each item view, which replaces any
                // listener the adapter set. HListView detects item taps in its own touch handling
                // instead.
                view.setOnClickListener(itemClick);
                items.add(view);
            }
        }
        int height = 0;
        for (View view : items) {
            measureChild(view, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, view.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(scrollStep);
                break;
            case MotionEvent.ACTION_MOVE:
                reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                moveTo(offset + (int) (lastX - event.getX()));
                break;
            // Lifting the finger stops the scroll at once in idle state, whereas HListView starts
            // a fling from the drag speed.
            default:
                reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
        lastX = event.getX();
        return true;
    }

    private int clamp(int x) {
        int width = 0;
        for (View view : items) {
            width += view.getMeasuredWidth();
        }
        return Math.max(0, Math.min(x, width - getWidth()));
    }

    // Shows the items that fall inside the list, scrolled by x pixels.
    private void moveTo(int x) {
        offset = clamp(x);
        removeAllViewsInLayout();
        int left = -offset;
        int first = -1;
        for (int i = 0; i < items.size(); i++) {
            View view = items.get(i);
            int width = view.getMeasuredWidth();
            if (left + width > 0 && left < getWidth()) {
                if (first < 0) {
                    first = i;
                }
                addViewInLayout(view, -1, view.getLayoutParams(), true);
                int top = (getHeight() - view.getMeasuredHeight()) / 2;
                view.layout(left, top, left + width, top + view.getMeasuredHeight());
            }
            left += width;
        }
        invalidate();
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, Math.max(first, 0), getChildCount(), items.size());
        }
    }

    private void reportScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}
