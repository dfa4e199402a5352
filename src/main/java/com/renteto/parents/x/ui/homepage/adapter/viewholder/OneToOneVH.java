/*
 * Fills a one-to-one goods row: bindGoods reads the public otoGoods field, which must be set
 * first, to show the name, floor price and photo, then rebuilds the label chips in the flow layout
 * from scratch. The view fields are assigned by OneToOneVH$$ViewBinder.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class OneToOneVH extends BaseViewHolder {
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.oFlowLayout)
    FlowLayout oFlowLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.jie)
    TextView jie;
    public GetOtoGoodsListResponse.Result.GetOtoGoods otoGoods;

    public OneToOneVH(View itemView) {
        super(itemView);
    }

    /**
     * context is used to inflate the chips and convert their margins; the photo is loaded with the
     * application context instead.
     */
    public void bindGoods(Context context) {
        title.setText(otoGoods.oto_name);
        jie.setText(otoGoods.floor_price);
        ImageLoader.load(ParentApplication.getContext(), otoGoods.small_photo, image,
                new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
        // Clears the chips of the previously bound item, since a recycled holder would otherwise
        // show old labels next to the new ones.
        oFlowLayout.removeAllViews();
        List<String> data = otoGoods.lable;
        // A null or empty lable list leaves the flow layout empty.
        if (data != null && !data.isEmpty()) {
            String[] values = data.toArray(new String[data.size()]);
            for (String one : values) {
                // Inflated with no parent, so the layout parameters are set by hand below before
                // the chip is added.
                TextView tv = (TextView) View.inflate(context, R.layout.refund_reason_text_one, null);
                tv.setText(one);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each chip gets a 5dp right margin and a 6dp bottom margin, converted to pixels
                // for this context.
                lp.rightMargin = ScreenUtils2.dpToPx(context, 5.0F);
                lp.bottomMargin = ScreenUtils2.dpToPx(context, 6.0F);
                tv.setLayoutParams(lp);
                oFlowLayout.addView(tv);
            }
        }
    }
}
