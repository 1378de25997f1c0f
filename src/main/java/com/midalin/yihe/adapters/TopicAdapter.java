/*
 * Shows a caller-supplied list of QuestionListDetailBean as RecyclerView rows with title, view
 * count and answer count. Each text is built by formatting the str_null_str resource with two
 * strings. Taps go to an optional OnItemClickListener with the row's current position. The list
 * reference is kept as given, so the owner must notify after changing it.
 */
package com.midalin.yihe.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalin.yihe.R;
import com.midalin.yihe.beans.QuestionListDetailBean;
import com.midalin.yihe.interfaces.OnItemClickListener;

import java.util.List;

/**
 * 题库可用
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TCViewHolder> {

    private Context context;
    private List<QuestionListDetailBean> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TopicAdapter(Context context, List<QuestionListDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TCViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TCViewHolder tcViewHolder = new TCViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_adapter_item, parent, false));
        return tcViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final TCViewHolder tcViewHolder, int position) {
        // The first argument is ">>" and the second is the item's title.
        tcViewHolder.titleText.setText(String.format(context.getResources().getString(R.string.str_null_str), ">>", list.get(position).getTitle()));
        // The count is turned into a string by concatenation. A viewNum of 12 passes "浏览:" and
        // "12".
        tcViewHolder.seeNumText.setText(String.format(context.getResources().getString(R.string.str_null_str), "浏览:", list.get(position).getViewNum() +""));
        // Here the number comes first. An answerNum of 7 passes "7" and "人做过".
        tcViewHolder.doNumText.setText(String.format(context.getResources().getString(R.string.str_null_str), list.get(position).getAnswerNum() +"", "人做过"));
        tcViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped when no listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(tcViewHolder.itemView, tcViewHolder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is the row count.
        return list.size();
    }


    public class TCViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, seeNumText, doNumText;

        public TCViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.topic_adapter_item_title);
            seeNumText = itemView.findViewById(R.id.topic_adapter_item_seenum);
            doNumText = itemView.findViewById(R.id.topic_adapter_item_donum);
        }
    }
}
