/*
 * Title bar built in code: a white RelativeLayout holding a back icon pinned to the left and a
 * black title centred in the bar. The constructor creates and places both children, and the public
 * setters change only the title text, title weight, icon visibility and icon click handling.
 */
package com.midalin.yihe.ui.wights;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.yihe.R;

/**
 * 页面标题栏：左侧返回图标，标题居中
 */
public class CustomHeadView extends RelativeLayout {
    private ImageView leftImg;
    private TextView titleText;

    /**
     * Only the two-argument constructor is declared, which is the one layout inflation calls.
     */
    public CustomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Converts 12 dp to pixels. At density 2.625 that is 31.5, which the cast truncates to 31.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        leftImg = new ImageView(context);
        leftImg.setImageResource(R.mipmap.head_back_icon);
        leftImg.setPadding(padding, padding, padding, padding);
        // The icon matches the bar's height, so the padding sets how much of that height the image
        // fills.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftImg, leftParams);
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        // The single-argument setTextSize uses sp units, so the title scales with the user's font
        // size setting.
        titleText.setTextSize(18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space beside the icon, so hiding the
        // icon does not move it.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setBoldTitle(boolean bold) {
        titleText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void isShowLeftImgBtn(boolean show) {
        leftImg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftImg.setOnClickListener(listener);
    }
}
