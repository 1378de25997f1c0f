// Stand-in for the SmartRefreshLayout library (not available here), written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Footer showing the load-more state in words; hidden until a push starts. */
public class ClassicsFooter extends TextView {
    public static final String PULL = "上拉加载更多";
    public static final String LOADING = "正在加载...";

    public ClassicsFooter(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setText(PULL);
        setVisibility(GONE);
    }
}
