/*
 * Shows a list of merchants, each row with a logo and a name, backed by a list that setMerchants
 * can replace. Item ids are simply the row positions.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class IXiaoStarMerchantAdapter extends BaseAdapter {


    private List<LoginResponse.Result.Merchant> merchants;

    public IXiaoStarMerchantAdapter(List<LoginResponse.Result.Merchant> merchants) {
        this.merchants = merchants;
    }

    public void setMerchants(List<LoginResponse.Result.Merchant> merchants) {
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the list view never calls getView on a null
        // list.
        return merchants == null || merchants.isEmpty() ? 0 : merchants.size();
    }

    @Override
    public Object getItem(int i) {
        return getMerchant(i);
    }

    public LoginResponse.Result.Merchant getMerchant(int i) {
        // Reads the list directly, so a position outside the list raises an exception.
        return merchants.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View oldView, ViewGroup viewGroup) {
        IXiaoStarMerchantAdapter.ViewHolder holder;
        LoginResponse.Result.Merchant beans = merchants.get(i);
        // Inflates a row only when there is no recycled view to reuse. Otherwise it reads the
        // holder back from the recycled view's tag.
        if (oldView == null) {
            oldView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchant, null);
            holder = new IXiaoStarMerchantAdapter.ViewHolder(oldView);
        } else {
            holder = (IXiaoStarMerchantAdapter.ViewHolder) oldView.getTag();
        }
        // Loads the merchant logo into the row icon, using a fallback image resource for the load
        // options.
        ImageLoader.load(ParentApplication.getInstance(), beans.logo, holder.icon, new RequestOptions().error(R.mipmap.category_default));
        holder.name.setText(beans.merchant_name);
        return oldView;
    }

    /**
     * Holds the icon and name views of one merchant row.
     */
    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
