/*
 * Shows news items in a RecyclerView. The first row uses a title layout that shows only the
 * content. Every later row shows content, creation time and author. Tapping any row opens a
 * NewsDialog for that row's bean. setData replaces the list and addData appends to it, and both
 * refresh the whole list afterwards. The list starts empty, so the count is 0 until data arrives.
 */
package com.midalin.yihe.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalin.yihe.R;
import com.midalin.yihe.beans.NewsBean;
import com.midalin.yihe.ui.dialog.NewsDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewsBean> newsBeans;
    public NewsAdapter(Context context) {
        this.context = context;
        this.newsBeans=new ArrayList<>();
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    public void setData(List<NewsBean> newsBeans){
        if(newsBeans!=null){
            this.newsBeans=newsBeans;
        }
        notifyDataSetChanged();
    }

    /**
     * addAll grows the list currently held, which may be the same list object a caller earlier
     * passed to setData.
     */
    public void addData(List<NewsBean> newsBeans){
        if(newsBeans!=null){
            if(this.newsBeans==null){
                this.newsBeans=newsBeans;
            }else{
                this.newsBeans.addAll(newsBeans);
            }
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is returned only for position 0, so exactly one title row can exist.
        if(viewType==0){
            View view= LayoutInflater.from(context).inflate(R.layout.item_news_title,parent,false);

            return new TitleViewHolder(view);
        }else{
            View view= LayoutInflater.from(context).inflate(R.layout.item_news,parent,false);

            return new MyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The bean is final so the click listener below opens the dialog for the row bound here.
        final NewsBean newsBean = newsBeans.get(position);
        if (holder instanceof TitleViewHolder) {
            // Null or empty content is set to "" so a recycled holder does not keep the previous
            // row's text. The same applies to the fields below.
            if (!TextUtils.isEmpty(newsBean.getContent())) {
                ((TitleViewHolder) holder).item_news_titile_tv.setText(newsBean.getContent());
            } else {
                ((TitleViewHolder) holder).item_news_titile_tv.setText("");
            }

        } else if (holder instanceof MyViewHolder) {
            if (!TextUtils.isEmpty(newsBean.getContent())) {
                ((MyViewHolder) holder).item_news_tv.setText(newsBean.getContent());
            } else {
                ((MyViewHolder) holder).item_news_tv.setText("");
            }
            if (!TextUtils.isEmpty(newsBean.getCreateTime())) {
                ((MyViewHolder) holder).item_news_time_tv.setText(newsBean.getCreateTime());
            } else {
                ((MyViewHolder) holder).item_news_time_tv.setText("");
            }
            // The author gets the "作者:" prefix, so author "abc" shows "作者:abc". With no author the
            // view is blank.
            if (!TextUtils.isEmpty(newsBean.getAuthor())) {
                ((MyViewHolder) holder).item_news_author_tv.setText("作者:" + newsBean.getAuthor());
            } else {
                ((MyViewHolder) holder).item_news_author_tv.setText("");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NewsDialog(context,newsBean).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return newsBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a title. For five items the types are 0, 1, 1, 1, 1.
        if(position==0){
            return 0;
        }
        return 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_news_tv,item_news_time_tv,item_news_author_tv,item_news_titile_tv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            item_news_tv=itemView.findViewById(R.id.item_news_tv);
            item_news_time_tv=itemView.findViewById(R.id.item_news_time_tv);
            item_news_author_tv=itemView.findViewById(R.id.item_news_author_tv);
            item_news_titile_tv=itemView.findViewById(R.id.item_news_titile_tv);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView item_news_titile_tv;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            item_news_titile_tv=itemView.findViewById(R.id.item_news_titile_tv);
        }
    }


}
