/*
 * Pages through home entries, with pull-down refresh and pull-up loading, and opens
 * WebViewActivity when a row is tapped. onCreateView binds the views, sets up both gestures and
 * asks HomeRequest for page 0. The reply comes back through getResult. The field number links the
 * two sides: listeners set or advance it before each request, and getResult uses it to replace or
 * append, or steps it back when a later page fails.
 */
package com.midalin.yihe.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.yihe.R;
import com.midalin.yihe.adapters.HomeAdapter;
import com.midalin.yihe.beans.HomeDetailBean;
import com.midalin.yihe.beans.HomeMsgBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.interfaces.OnItemClickListener;
import com.midalin.yihe.presenter.requests.HomeRequest;
import com.midalin.yihe.ui.activity.WebViewActivity;
import com.midalin.yihe.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 首页：知识列表，下拉刷新、上拉加载，点击打开详情
 */
public class HomeFragment extends Fragment implements BaseResultImpl {
    @BindView(R.id.home_title)
    TextView homeTitle;
    @BindView(R.id.home_banner)
    ImageView homeBanner;
    @BindView(R.id.home_recycle)
    RecyclerView homeRecycle;
    @BindView(R.id.qr_code_fragment_sw)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Holds the ButterKnife binding from onCreateView, which onDestroyView releases, so the view
     * fields are valid only between those calls.
     */
    Unbinder unbinder;
    /**
     * 从0开始的页码，0页替换列表，之后的页追加
     */
    private int number = 0;
    /**
     * Page size sent with every request.
     */
    private int pagerSize = 5;
    /**
     * The list the adapter displays: page 0 replaces it and later pages are appended to it.
     */
    private List<HomeDetailBean> list;
    private HomeAdapter homeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The initial request is for page 0, which makes getResult create the adapter.
        loadData();
        return view;
    }

    private void initView() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 0, which replaces the list rather than adding to it.
                number = 0;
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request is sent. A failed page lowers it again, so 3 falls
                // back to 2 and the next pull-up asks for page 3 again.
                number++;
                loadData();
            }
        });
    }

    private void loadData() {
        new HomeRequest(this).loadHomeData(number, pagerSize);
    }

    public void setHomeAdapter() {
        // Called for each page-0 reply, so every refresh builds a new layout manager and a new
        // adapter.
        homeRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new HomeAdapter(getContext(), list);
        homeRecycle.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Sent with the keys "title" and "con", both read from list at the tapped
                // position.
                bundle.putString("title", list.get(position).getTitle());
                bundle.putString("con", list.get(position).getContent());
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public void getResult(String code, String errMessage, ResultBean result) {
        // Either gesture could have triggered this reply, so both animations are ended.
        smartRefreshLayout.finishRefresh(true);
        smartRefreshLayout.finishLoadmore(true);
        //请求失败时result为空
        if (result == null) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.net_error_01));
        }
        // Success means the code "000000". A success whose payload is null changes neither list
        // nor number.
        if (result != null && result.getResp_code().equals("000000")) {
            HomeMsgBean homeMsgBean = (HomeMsgBean) result.getResult();
            if (homeMsgBean != null) {
                // When no adapter exists yet, even a later page starts the list instead of
                // appending to a null list.
                if (number == 0 || homeAdapter == null) {
                    list = homeMsgBean.getContent();
                    setHomeAdapter();
                } else {
                    // Appends to the list object passed to the adapter's constructor, then asks
                    // the adapter to redraw.
                    list.addAll(homeMsgBean.getContent());
                    homeAdapter.notifyDataSetChanged();
                }
            }
        } else if (number > 0) {
            //失败的页下次上拉重新请求
            number--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
