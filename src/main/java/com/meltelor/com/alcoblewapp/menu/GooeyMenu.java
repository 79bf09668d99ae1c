/*
 * Draws a round button at the bottom centre of the view and, while open, three smaller item
 * circles on an arc above it. All geometry is worked out again from the current width and height
 * on every draw and every touch, so drawing and hit-testing use the same positions. onTouchEvent
 * handles the tap at ACTION_UP. A hit on the centre toggles isMenuOpen and redraws, and a hit on
 * an item is passed to the listener. onDraw reads isMenuOpen to decide whether the items appear.
 */
package com.meltelor.com.alcoblewapp.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round menu button: a tap on the centre circle opens or closes it; when open, its items are
 * drawn as small circles on a half circle above the centre and a tap on one reports its number
 * (1..MENU_COUNT) to the listener.
 */
public class GooeyMenu extends View {

    /**
     * itemX and itemY split the half circle into MENU_COUNT + 1 equal steps, so changing this
     * count respaces every item.
     */
    private static final int MENU_COUNT = 3;

    public interface GooeyMenuInterface {
        void menuOpen();

        void menuClose();

        void menuItemClicked(int menuNumber);
    }

    /**
     * May stay null; each callback is guarded, so taps still toggle the menu without a listener.
     */
    private GooeyMenuInterface mGooeyMenuInterface;
    private boolean isMenuOpen = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GooeyMenu(Context context) {
        this(context, null);
    }

    public GooeyMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#8B1A1A"));
        mItemPaint.setColor(Color.parseColor("#D4A017"));
    }

    public void setOnMenuListener(GooeyMenuInterface onMenuListener) {
        mGooeyMenuInterface = onMenuListener;
    }

    private float centreX() {
        return getWidth() / 2f;
    }

    private float centreY() {
        // The centre circle sits one radius above the bottom edge, so it touches that edge.
        return getHeight() - fabRadius();
    }

    private float fabRadius() {
        return Math.min(getWidth(), getHeight()) / 6f;
    }

    private float itemRadius() {
        return fabRadius() * 0.6f;
    }

    // Items sit on a half circle above the centre, from left (item 1) to right.
    private float itemX(int i) {
        // Example: in a 120 px square, fabRadius is 20 and the arc radius is 120 - 40 = 80. Item 2
        // (i = 1, angle π/2) then sits at (60, 20), straight above the centre at (60, 100), and
        // item 1 (angle π/4) sits at about (3.4, 43.4).
        double angle = Math.PI * (i + 1) / (MENU_COUNT + 1);
        return (float) (centreX() - Math.cos(angle) * (getHeight() - 2 * fabRadius()));
    }

    private float itemY(int i) {
        double angle = Math.PI * (i + 1) / (MENU_COUNT + 1);
        return (float) (centreY() - Math.sin(angle) * (getHeight() - 2 * fabRadius()));
    }

    // Without an exact size from the layout the menu takes 120dp square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5f rounds to the nearest pixel. resolveSize keeps this size when unconstrained,
        // caps it under AT_MOST, and replaces it with the given size under EXACTLY.
        int size = (int) (120 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Items are drawn before the centre circle, so the centre is painted over any overlap.
        if (isMenuOpen) {
            for (int i = 0; i < MENU_COUNT; i++) {
                canvas.drawCircle(itemX(i), itemY(i), itemRadius(), mItemPaint);
            }
        }
        canvas.drawCircle(centreX(), centreY(), fabRadius(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN makes the view receive the matching ACTION_UP, which is where the
        // tap is handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // The centre test runs first, so a tap inside the centre circle toggles the menu even
        // where an item overlaps it.
        if (Math.hypot(x - centreX(), y - centreY()) <= fabRadius()) {
            isMenuOpen = !isMenuOpen;
            if (mGooeyMenuInterface != null) {
                if (isMenuOpen) {
                    mGooeyMenuInterface.menuOpen();
                } else {
                    mGooeyMenuInterface.menuClose();
                }
            }
            invalidate();
            // Runs any OnClickListener set on the view after the toggle; item taps do not call it.
            performClick();
            return true;
        }
        if (isMenuOpen) {
            for (int i = 0; i < MENU_COUNT; i++) {
                // Only items that are drawn (menu open) are hit-tested. A hit reports the 1-based
                // number i + 1 and leaves the menu open.
                if (Math.hypot(x - itemX(i), y - itemY(i)) <= itemRadius()) {
                    if (mGooeyMenuInterface != null) {
                        mGooeyMenuInterface.menuItemClicked(i + 1);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
