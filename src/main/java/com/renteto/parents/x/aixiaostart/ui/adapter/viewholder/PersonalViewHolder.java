/*
 * Binds one function row of the personal page: it picks the icon source, hands it to ImageLoader
 * with a default category image for the placeholder and error cases, and sets the function's name.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

/** A row of the personal page's functions: its icon (a drawable's name when module is "1", else a URL) and name. */
public class PersonalViewHolder extends BaseViewHolder<MineFunction> {
    /**
     * Field initializers run after BaseViewHolder's constructor returns, so each holder looks its
     * two views up once and reuses them on every bind.
     */
    private final ImageView icon = (ImageView) findView(R.id.icon);
    private final TextView name = (TextView) findView(R.id.name);

    public PersonalViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MineFunction function, int position) {
        // Module "1" turns the image name into a resource id, so the loader gets an int. Any other
        // module passes the string on unchanged, as a URL.
        Object image = "1".equals(function.getModule())
                ? ViewUtils.getResourceId(ParentApplication.getContext(), function.getImgUrl()) : function.getImgUrl();
        // Placeholder and error share one drawable, so a slow or failed load shows the default
        // category icon.
        ImageLoader.load(ParentApplication.getContext(), image, icon, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        name.setText(function.getFunctionName());
    }
}
