/*
 * Horizontal row of five star images, all unselected at first. Each star's listener calls
 * setSelectNum with that star's 1-based position, but only when the bar itself is clickable.
 * setSelectNum repaints every star from a single count.
 */
package com.midalin.yihe.ui.wights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalin.yihe.R;

/**
 * 五颗星的评分条，setSelectNum点亮前几颗；setClickable(false)时只做展示
 */
public class RatingBarView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private ImageView[] stars = new ImageView[STAR_COUNT];

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // A final copy made in each iteration lets each listener capture its own count, so the
            // third star sets 3.
            final int num = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setImageResource(R.mipmap.star_unselect);
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This calls the RatingBarView's own isClickable, not the star's. A
                    // LinearLayout starts out not clickable, so taps change nothing until
                    // setClickable(true) or android:clickable is applied.
                    if (isClickable()) {
                        setSelectNum(num);
                    }
                }
            });
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Lights the stars whose index is below num: 3 lights indices 0 to 2, 0 or less clears them
     * all, and 5 or more lights them all.
     */
    public void setSelectNum(int num) {
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i < num ? R.mipmap.star_select : R.mipmap.star_unselect);
        }
    }
}
