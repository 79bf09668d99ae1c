/*
 * Builds one vertical icon-and-text child per entry and measures each into at most a quarter of
 * the square's side. It then centres the children evenly on a ring whose radius is three eighths
 * of the side, starting at the top and going clockwise. mMenuItemCount, set when the items are
 * built, is the number onLayout divides the circle by. A click on a child goes to that child's
 * listener with its index; any other tap on the layout is reported as a centre click.
 */
package com.meltelor.com.alcoblewapp.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu whose items (icon over text) are laid out evenly on a circle around the centre. A tap on
 * an item reports the item and its position; a tap on the empty centre reports itemCenterClick.
 * Items get icon i when there is one, so texts and icons may differ in number.
 */
public class CircleMenuLayout extends ViewGroup {

    /**
     * pos is the zero-based index into the arrays that were passed in. view is the tapped item's
     * LinearLayout, or this layout for a centre click.
     */
    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Stays 0 until items are set; onLayout divides by it only inside the child loop, which does
     * not run while there are no children.
     */
    private int mMenuItemCount;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.itemCenterClick(v);
                }
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener mMenuItemClickListener) {
        mOnMenuItemClickListener = mMenuItemClickListener;
    }

    public void setMenuItemIconsAndTexts(int[] resIds, String[] texts) {
        removeAllViews();
        // A null array counts as empty. For example, 4 icons and 3 texts give 4 items, the last
        // with an icon and no text.
        mMenuItemCount = Math.max(resIds == null ? 0 : resIds.length, texts == null ? 0 : texts.length);
        for (int i = 0; i < mMenuItemCount; i++) {
            // Copied to a final local so that each listener keeps its own index.
            final int pos = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            if (resIds != null && i < resIds.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(resIds[i]);
                item.addView(icon, new LinearLayout.LayoutParams(dp(36), dp(36)));
            }
            if (texts != null && i < texts.length) {
                TextView text = new TextView(getContext());
                text.setText(texts[i]);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(11);
                item.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.itemClick(v, pos);
                    }
                }
            });
            addView(item);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 36 dp at density 1.5 is 54 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        // When one side is unconstrained, the other side sets the square. If both are
        // unconstrained, the width check runs last and the height's size wins.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        }
        int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = Math.min(r - l, b - t);
        float centre = size / 2f;
        // Example: a 400 px side gives centre 200 and radius 150, so with 4 items the child
        // centres sit at (200, 50), (350, 200), (200, 350) and (50, 200). Subtracting half the
        // measured size centres each child on its point.
        float radius = size / 2f - size / 8f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            double angle = 2 * Math.PI * i / mMenuItemCount - Math.PI / 2;
            int x = (int) (centre + radius * Math.cos(angle) - child.getMeasuredWidth() / 2f);
            int y = (int) (centre + radius * Math.sin(angle) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
