/*
 * Shows personal function entries in a list, with each row built by PersonalViewHolder from the
 * item_personal_action layout and bound to a MineFunction item.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.PersonalViewHolder;

import java.util.List;

public class PersonalActionAdapter extends BaseListAdapter {

    public PersonalActionAdapter(List data) {
        super(data);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        // Sends creation to a protected hook so a subclass can swap in another row holder.
        return createPersonalViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        // The cast assumes every holder came from createPersonalViewHolder.
        bindPersonalItem((PersonalViewHolder) holder, position);
    }

    protected PersonalViewHolder createPersonalViewHolder(LayoutInflater inflater, int position) {
        return new PersonalViewHolder(inflater.inflate(R.layout.item_personal_action, null));
    }

    protected void bindPersonalItem(PersonalViewHolder holder, int position) {
        // Each list item is cast to MineFunction, so the list passed to the constructor must hold
        // only that type.
        holder.bind((MineFunction) getItem(position), position);
    }


}
