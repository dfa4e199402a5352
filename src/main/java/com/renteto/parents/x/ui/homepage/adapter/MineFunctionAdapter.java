/*
 * Supplies an adapter view with one row per MineFunction, showing its icon and its name. The list
 * is held by reference from the constructor or setFunctions, and setFunctions also triggers a
 * redraw; getCount treats a null or empty list as zero rows. getView reuses the ViewHolder stored
 * in a recycled row's tag and then picks the icon source by module. Module "1" turns the image
 * string into a local drawable id through ViewUtils; any other module hands the string straight to
 * ImageLoader.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.request.RequestOptions;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class MineFunctionAdapter extends BaseAdapter{
    private List<MineFunction> functions;
    /**
     * The list is assigned by reference, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public MineFunctionAdapter(List<MineFunction> functions) {
        this.functions = functions;
    }

    public void setFunctions(List<MineFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero, so no row is requested before data arrives.
        return functions==null||functions.isEmpty()?0: functions.size();
    }

    @Override
    public Object getItem(int position) {
        return getFunction(position);
    }

    public MineFunction getFunction(int position){
        // Assumes a non-null list and 0 <= position < getCount(); an index outside that range
        // throws.
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a row only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final MineFunction function=functions.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_mine_function_001, null);
            holder=new ViewHolder(convertView);
        }else{
            // A recycled row already carries its ViewHolder, set in the ViewHolder constructor, so
            // the views are not looked up again.
            holder= (ViewHolder) convertView.getTag();
        }
        // The module is dereferenced before the comparison, so every MineFunction shown must have
        // a non-null module.
        if(function.getModule().equals("1")){
           // For module "1" the image string is passed with the app context to
           // ViewUtils.getResourceId, and the returned resource id is what gets loaded.
           Integer drawableId=Integer.valueOf(ViewUtils.getResourceId(ParentApplication.getContext(),function.getImgUrl()));
           ImageLoader.load(ParentApplication.getContext(),drawableId,holder.icon,
                   new RequestOptions()
                           .placeholder(R.mipmap.category_default)
                           .error(R.mipmap.category_default)
           );
        }else{
            ImageLoader.load(ParentApplication.getContext(),function.getImgUrl(),holder.icon,
                    new RequestOptions()
                            .placeholder(R.mipmap.category_default)
                            .error(R.mipmap.category_default)
            );
        }
        holder.name.setText(function.getFunctionName());
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing the holder as the tag is what lets getView recover it for recycled rows.
            view.setTag(this);
        }
    }

}
