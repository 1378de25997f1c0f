/*
 * Shows one NewsBean in a title-less dialog styled with MyDialog, filling the content, time and
 * author text views when the dialog is created. The views are looked up before data is applied, so
 * initView() must run ahead of initData().
 */
package com.midalin.yihe.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.midalin.yihe.R;
import com.midalin.yihe.beans.NewsBean;

public class NewsDialog extends Dialog {
    private Context context;
    private NewsBean newsBean;

    public NewsDialog(Context context, NewsBean newsBean) {
        super(context, R.style.MyDialog);
        this.newsBean = newsBean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_news);
        initView();
        initData();
        initListener();
    }

    private TextView dialog_content_tv,dialog_time_tv,dialog_author_tv;
    private void initView() {
     dialog_content_tv = findViewById(R.id.dialog_content_tv);
     dialog_time_tv = findViewById(R.id.dialog_time_tv);
     dialog_author_tv = findViewById(R.id.dialog_author_tv);
    }

    private void initData() {
        // A null bean or an empty field leaves the layout's own text in place. A present author
        // gets a label prefix, e.g. author X is shown as 作者:X.
        if(newsBean!=null){
            if(!TextUtils.isEmpty(newsBean.getContent())){
                dialog_content_tv.setText(newsBean.getContent());
            }

            if(!TextUtils.isEmpty(newsBean.getCreateTime())){
                dialog_time_tv.setText(newsBean.getCreateTime());
            }

            if(!TextUtils.isEmpty(newsBean.getAuthor())){
                dialog_author_tv.setText("作者:"+newsBean.getAuthor());
            }

        }
    }


    private void initListener() {
    }

}
