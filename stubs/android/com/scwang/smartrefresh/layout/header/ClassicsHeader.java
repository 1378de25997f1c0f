// Stand-in for the SmartRefreshLayout library (not available here), written from the app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Header showing the refresh state in words; hidden until a pull starts. */
public class ClassicsHeader extends TextView {
    public static final String PULL = "下拉刷新";
    public static final String REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setText(PULL);
        setVisibility(GONE);
    }
}
