// Stand-in for the SmartRefreshLayout library (not available here), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** What refresh/load-more listeners receive: lets them end the running state. */
public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore(boolean success);
}
