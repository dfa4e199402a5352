/*
 * Shows a Trade row by putting the trade number from getTradeNo into the single tradeName text
 * view, which ButterKnife assigns in the constructor.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.api.result.Trade;

public class TradeViewHolder extends BaseViewHolder<Trade> {
    @Bind(R.id.tradeName)  TextView tradeName;

    public TradeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Trade data, int position) {
        tradeName.setText(data.getTradeNo());
    }
}
