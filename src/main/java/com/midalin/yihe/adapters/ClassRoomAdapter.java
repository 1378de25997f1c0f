/*
 * Shows a caller-supplied list of ClassRoomDetailBean as RecyclerView rows, each with the title
 * and the English title. Row taps go to an optional OnItemClickListener. The adapter stores the
 * list reference as given, so the owner must call a notify method after changing that list.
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
import com.midalin.yihe.beans.ClassRoomDetailBean;
import com.midalin.yihe.interfaces.OnItemClickListener;

import java.util.List;

/**
 * 线上课堂适配器
 */
public class ClassRoomAdapter extends RecyclerView.Adapter<ClassRoomAdapter.CRViewHolder> {


    private Context context;
    private List<ClassRoomDetailBean> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ClassRoomAdapter(Context context, List<ClassRoomDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CRViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives correct layout params while
        // RecyclerView attaches the view itself.
        CRViewHolder crViewHolder = new CRViewHolder(LayoutInflater.from(context).inflate(R.layout.class_room_adapter_item, parent, false));
        return crViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CRViewHolder crViewHolder, int position) {
        crViewHolder.conText.setText(list.get(position).getTitle());
        crViewHolder.conTwoText.setText(list.get(position).getEngTitle());
        // The listener is set again on every bind. The position is read when the click happens,
        // through getLayoutPosition, so a row that has moved since binding reports its current
        // place.
        crViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener set means taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(crViewHolder.itemView, crViewHolder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is the row count.
        return list.size();
    }


    public class CRViewHolder extends RecyclerView.ViewHolder {
        public TextView conText, conTwoText;

        public CRViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets text.
            conText = itemView.findViewById(R.id.class_room_list_item_con);
            conTwoText = itemView.findViewById(R.id.class_room_list_item_con_two);
        }
    }
}
