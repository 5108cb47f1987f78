/*
 * Draws a vertical wheel from an AbstractWheelTextAdapter and moves its current index with drags.
 * Touch handling keeps currentItem plus a pixel offset from the centre slot. A move of more than
 * half a row steps the index, onDraw paints the rows around currentItem shifted by offset, and
 * release snaps offset back to zero through setCurrentItem. Scroll listeners hear once when a drag
 * begins and once after it settles.
 */
package cn.quaderex.view.timerpicker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the current item sits between two lines in the middle, dragging
 * scrolls and settles on the nearest item. Scroll listeners hear when a drag starts and when it
 * has settled.
 */
public class WheelView extends View {
    /**
     * Sets the default height in rows; onDraw also paints one extra row above and below, so rows
     * sliding in during a drag are drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private float offset;
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 density-independent pixels, e.g. 120 px at density 3.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // Re-clamps the kept index to the new adapter's range, so an adapter with fewer rows pulls
        // it to its last row.
        setCurrentItem(currentItem);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With count 0 this is max(0, min(index, -1)) = 0, so a missing or empty adapter leaves
        // index 0; index 12 with 10 rows becomes 9.
        currentItem = Math.max(0, Math.min(index, count - 1));
        offset = 0;
        invalidate();
    }

    /**
     * Its one caller asks for no animation: the item is set at once and no listener hears of it.
     */
    public void scrollToItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    private void notifyScrolling(boolean started) {
        for (WheelScrollListener listener : scrollingListeners) {
            if (started) {
                listener.onScrollingStarted(this);
            } else {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Top edge of the centre slot; the two lines drawn at the end frame exactly this slot.
        float top = getHeight() / 2f - itemHeight / 2f;
        if (adapter != null) {
            int width = getWidth();
            for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
                int index = currentItem + i;
                if (index < 0 || index >= adapter.getItemsCount()) {
                    continue;
                }
                // A new TextView is built, measured and laid out for every visible row on every
                // draw, because the adapter hands out no reused views.
                TextView item = adapter.getItem(index);
                item.setAlpha(i == 0 ? 1f : 0.4f);
                item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, width, itemHeight);
                canvas.save();
                canvas.translate(0, top + i * itemHeight + offset);
                item.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        int last = adapter.getItemsCount() - 1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    notifyScrolling(true);
                }
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With itemHeight 120, a drag that brings offset to 130 exceeds 60, so the index
                // drops by one and offset becomes 10; the loops let one fast move cross several
                // rows.
                while (offset > itemHeight / 2f && currentItem > 0) {
                    currentItem--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && currentItem < last) {
                    currentItem++;
                    offset += itemHeight;
                }
                // Past the first or last row there is nothing to show, so overscroll at either end
                // is dropped instead of drawn.
                if ((currentItem == 0 && offset > 0) || (currentItem == last && offset < 0)) {
                    offset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without a move never sets scrolling, so listeners only hear of real drags;
                // setCurrentItem zeroes offset, snapping to the row now in the centre.
                if (scrolling) {
                    scrolling = false;
                    setCurrentItem(currentItem);
                    notifyScrolling(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
