/*
 * Lists news items with pull-down refresh and pull-up loading. initView finds the views without
 * ButterKnife, creates one NewsAdapter up front, and wires both gestures to change the page
 * counter before calling NewsRequest. The reply arrives in getResult, which stops both animations
 * and then gives page 0 to setData and later pages to addData.
 */
package com.midalin.yihe.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalin.yihe.R;
import com.midalin.yihe.adapters.NewsAdapter;
import com.midalin.yihe.beans.NewsListBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.presenter.requests.NewsRequest;
import com.midalin.yihe.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 资讯：公告列表，下拉刷新、上拉加载，点击弹出详情
 */
public class NewsFragment extends Fragment implements BaseResultImpl {
    /**
     * Found in initView and used by getResult to stop the refresh and load-more animations.
     */
    private SmartRefreshLayout news_sw;
    private RecyclerView news_recycle;
    private NewsAdapter newsAdapter;
    /**
     * Zero-based page index: 0 means replace the list, higher values mean append.
     */
    private int number = 0;
    private int pagerSize = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        news_sw = view.findViewById(R.id.news_sw);
        news_recycle = view.findViewById(R.id.news_recycle);
        // The adapter is created once here with no data, so getResult only needs to feed it lists.
        newsAdapter = new NewsAdapter(getContext());
        news_recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        news_recycle.setAdapter(newsAdapter);
        news_sw.setRefreshHeader(new ClassicsHeader(getContext()));
        news_sw.setRefreshFooter(new ClassicsFooter(getContext()));
        news_sw.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                number = 0;
                loadData();
            }
        });
        news_sw.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request; if the page fails, getResult lowers it again so the
                // same page is asked for on the next pull.
                number++;
                loadData();
            }
        });
    }

    private void loadData() {
        new NewsRequest(this).loadNews(number, pagerSize);
    }

    @Override
    public void getResult(String code, String errMessage, ResultBean data) {
        // Ends both animations, because the reply does not record which gesture caused it.
        news_sw.finishRefresh(true);
        news_sw.finishLoadmore(true);
        //请求失败时data为空
        if (data == null) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.net_error_01));
        }
        // Requires the code "000000" and a non-null payload. A success with a null payload
        // therefore takes the else branch, and a later page is retried.
        if (data != null && data.getResp_code().equals("000000") && data.getResult() != null) {
            NewsListBean newsListBean = (NewsListBean) data.getResult();
            // Page 0, whether from the first load or a refresh, replaces everything the adapter
            // holds.
            if (number == 0) {
                newsAdapter.setData(newsListBean.getContent());
            } else {
                newsAdapter.addData(newsListBean.getContent());
            }
        } else if (number > 0) {
            //失败的页下次上拉重新请求
            number--;
        }
    }
}
