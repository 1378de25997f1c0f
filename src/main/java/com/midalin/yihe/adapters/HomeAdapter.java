/*
 * Shows a caller-supplied list of HomeDetailBean as single-text RecyclerView rows, each with the
 * item's title. Taps go to an optional OnItemClickListener with the row's current position. The
 * stored list is the caller's own reference, so changes to it need a notify call.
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
import com.midalin.yihe.beans.HomeDetailBean;
import com.midalin.yihe.interfaces.OnItemClickListener;

import java.util.List;

/**
 * 首页item
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HAViewHolder> {

    private Context context;
    private List<HomeDetailBean> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HomeAdapter(Context context, List<HomeDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row view itself, while the parent still
        // supplies layout params.
        HAViewHolder tcViewHolder = new HAViewHolder(LayoutInflater.from(context).inflate(R.layout.home_list_item, parent, false));
        return tcViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final HAViewHolder haViewHolder, int position) {
        haViewHolder.conText.setText(list.get(position).getTitle());
        // The position is read when the click happens rather than captured at bind, so it stays
        // right after rows shift.
        haViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(haViewHolder.itemView, haViewHolder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list, which must not be null.
        return list.size();
    }


    public class HAViewHolder extends RecyclerView.ViewHolder {
        public TextView conText;

        public HAViewHolder(@NonNull View itemView) {
            super(itemView);
            conText = itemView.findViewById(R.id.home_list_item_con);
        }
    }
}
