/*
 * Renders one-to-one course templates: each card shows the name, the floor price in jie, and one
 * tag chip per entry of lable inside a FlowLayout. ItemListeners calls onCreateItemHolder to
 * inflate item_one_to_one_templete and onBindItemHolder to fill it. The chips are rebuilt on every bind.
 * Each chip is inflated from refund_reason_text_one and gets a 5dp right margin and a 6dp bottom
 * margin, so chips stay spaced as the FlowLayout wraps them.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;

public class OneToOneTempleteAdapter extends ItemListeners<GetOtoGoodsListResponse.Result.GetOtoGoods> {

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_to_one_templete,parent,false);
        OtoTempleteViewHolder holder = new OtoTempleteViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, GetOtoGoodsListResponse.Result.GetOtoGoods item) {
        // Holders come only from onCreateItemHolder, so the cast holds.
        OtoTempleteViewHolder temViewHolder = (OtoTempleteViewHolder) holder;
        temViewHolder.title.setText(item.oto_name);
        temViewHolder.jie.setText(item.floor_price);
        //设置标签
        temViewHolder.oFlowLayout.removeAllViews();
        // The chips were removed just before this check, so a recycled card never keeps the
        // previous item's tags; a null or empty lable leaves the layout empty.
        if(item.lable!=null&&!item.lable.isEmpty()){
        String[] unpickTags = item.lable.toArray(new String[item.lable.size()]);
            // Chips are added in list order, so ["A", "B"] places A before B.
            for (String unpickTag : unpickTags) {
                // The chip is inflated with the application context and no parent, so it gets its
                // LayoutParams explicitly below.
                TextView tv = (TextView) View.inflate(ParentApplication.getContext(), R.layout.refund_reason_text_one, null);
                tv.setText(unpickTag);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are given in dp and converted to pixels for the current screen.
                layoutParams.rightMargin = ScreenUtils2.dpToPx(ParentApplication.getContext(), 5.0F);
                layoutParams.bottomMargin = ScreenUtils2.dpToPx(ParentApplication.getContext(), 6.0F);
                tv.setLayoutParams(layoutParams);
                temViewHolder.oFlowLayout.addView(tv);
            }
        }
    }
    class OtoTempleteViewHolder extends BaseViewHolder{
        @Bind(R.id.oFlowLayout)
        FlowLayout oFlowLayout;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.jie)
        TextView jie;
        public OtoTempleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
