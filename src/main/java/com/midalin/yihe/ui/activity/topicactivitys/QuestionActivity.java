/*
 * Lists practice questions page by page. initData picks a list label from the "type" extra and
 * fetches page 0, and pull-to-refresh and load-more fetch further pages through
 * QuestionListRequest, which reports back to getResult on this activity. getResult either rebuilds
 * the adapter from a first page or appends a later page to the shared list. Tapping a row opens
 * QuestionDetailActivity with that row's id. The page index number is the state that the gesture
 * listeners, loadData and getResult share.
 */
package com.midalin.yihe.ui.activity.topicactivitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midalin.yihe.R;
import com.midalin.yihe.adapters.TopicAdapter;
import com.midalin.yihe.beans.QuestionListBean;
import com.midalin.yihe.beans.QuestionListDetailBean;
import com.midalin.yihe.beans.ResultBean;
import com.midalin.yihe.interfaces.BaseInitImpl;
import com.midalin.yihe.interfaces.BaseResultImpl;
import com.midalin.yihe.interfaces.OnItemClickListener;
import com.midalin.yihe.presenter.requests.QuestionListRequest;
import com.midalin.yihe.ui.activity.BaseActivity;
import com.midalin.yihe.ui.wights.CustomHeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class QuestionActivity extends BaseActivity implements BaseInitImpl, BaseResultImpl {
    @BindView(R.id.question_headview)
    CustomHeadView questionHeadview;
    @BindView(R.id.question_recycle)
    RecyclerView questionRecycle;
    @BindView(R.id.question_sw)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, load-more advances it
     * before requesting, and a failed reply steps it back.
     */
    private int number = 0;
    /**
     * Items asked for per page. After pages 0 and 1 have loaded, the next load-more asks for page
     * 2.
     */
    private int pagerSize = 5;
    /**
     * List label sent as the request's type and also shown as the header title. It is set in
     * initData.
     */
    private String type;
    private String title = "";
    /**
     * Shared with the adapter. Later pages are appended to this same list object, and the row
     * click handler reads it by position.
     */
    private List<QuestionListDetailBean> list;
    private TopicAdapter topicAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTextColor(this);
        setContentView(R.layout.question_activity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        questionHeadview.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        questionHeadview.setBoldTitle(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                number = 0;
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                number++;
                loadData();
            }
        });
    }

    private void loadData() {
        // A new request object is made for each load. Its reply arrives in getResult, because this
        // activity is passed in as the receiver.
        new QuestionListRequest(this).loadQuestionData(type, number, pagerSize);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Only the value "H" selects the first label and any other string selects the second. The
        // chosen label is used both as the header title and as the type sent with every page
        // request.
        if (bundle.getString("type").equals("H")) {
            type = "往年真题";
            questionHeadview.setTitle("往年真题");
        } else {
            type = "每日一练";
            questionHeadview.setTitle("每日一练");
        }
        loadData();
    }

    /**
     * Called for page 0, or for the first page that arrives after page 0 failed. It creates a new
     * adapter over the current list, and later pages rely on this adapter existing.
     */
    public void setQuestionAdapter() {
        questionRecycle.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicAdapter(this, list);
        questionRecycle.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the current list field, which after a refresh holds the new
                // first page.
                bundle.putInt("id", list.get(position).getId());
                setIntent(QuestionActivity.this, QuestionDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void getResult(String requestTag, String errMessage, ResultBean result) {
        // Both indicators are stopped on every reply, whichever gesture started the load.
        smartRefreshLayout.finishRefresh(true);
        smartRefreshLayout.finishLoadmore(true);
        // Only response code "000000" updates the list. For any other code or a failed request, the
        // indicators stop, the data stays unchanged and the next load-more asks for that page again.
        if (result != null && result.getResp_code().equals("000000")) {
            QuestionListBean questionListBean = (QuestionListBean) result.getResult();
            if (questionListBean != null) {
                // A null adapter means no first page has been shown yet. In that case a later page
                // becomes the start of the list instead of being appended.
                if (number == 0 || topicAdapter == null) {
                    list = questionListBean.getContent();
                    setQuestionAdapter();
                } else {
                    // The list and adapter exist already. The appended items are shown by
                    // notifying the existing adapter.
                    list.addAll(questionListBean.getContent());
                    topicAdapter.notifyDataSetChanged();
                }
            }
        } else if (number > 0) {
            number--;
        }
    }
}
