/*
 * Lists campuses from an OTO campus response, showing each one's name and address in
 * item_select_campus. Tapping a row passes that row's campus to the CampusSelectListener given to
 * the constructor. The list is fixed at construction, since no method replaces it.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

public class CampusSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CampusSelectAdapter(Context context,List<OtoCampusResponse.ResultBean.Campus> list,CampusSelectListener listener) {
        this.context = context;
        // The caller's list replaces the empty ArrayList default. Field initializers run before
        // this constructor body even though the fields are declared at the bottom of the class.
        this.campuses = list;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_campus,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The campus is final so the click listener below can capture it. A recycled row gets a
        // fresh listener on every bind, so a tap always reports the campus currently shown.
        final OtoCampusResponse.ResultBean.Campus campus=campuses.get(position);

        viewHolder.campusName.setText(campus.name);
        viewHolder.campusAddress.setText(campus.address);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so the constructor must be given a
                // non-null listener.
                listener.onCampusSelected(campus);
            }
        });
    }

    @Override
    public int getItemCount() {
        return campuses.isEmpty()?0:campuses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.campusName)TextView campusName;
        @Bind(R.id.campusAddress)TextView campusAddress;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    private Context context;
    private List<OtoCampusResponse.ResultBean.Campus> campuses = new ArrayList<>();
    private CampusSelectListener listener;

    public interface CampusSelectListener{
        void onCampusSelected(OtoCampusResponse.ResultBean.Campus campus);
    }
}
