/*
 * Lists a merchant by name with a check icon that marks whether it is the default one.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class MerchantViewHolder extends BaseViewHolder<LoginResponse.Result.Merchant> {
    /**
     * Field initializers run right after BaseViewHolder's constructor returns and before the
     * constructor body, so both views are looked up once per holder, from the childBirthday and
     * defaultChildTagChecker ids.
     */
    TextView merchantName = (TextView) findView(R.id.childBirthday);
    public ImageView defaultChecker  = (ImageView) findView(R.id.defaultChildTagChecker);

    public MerchantViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(LoginResponse.Result.Merchant data, int position) {
        merchantName.setText(data.merchant_name);
        // Only an is_default of exactly "1" counts as checked; null or any other value shows the
        // unselected icon. setChecked is public, so callers can change the mark without rebinding.
        if ("1".equals(data.is_default)){
            setChecked(true);
        }else {
            setChecked(false);
        }
    }

    public void setChecked(boolean checked){
        if (checked) {
            defaultChecker.setImageResource(R.mipmap.ic_selected);
        } else {
            defaultChecker.setImageResource(R.mipmap.ic_unselected);
        }
    }
}
