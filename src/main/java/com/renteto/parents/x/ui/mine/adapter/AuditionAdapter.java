/*
 * Renders the parent auditions held in BaseListAdapter's items through AuditionViewHolder with
 * widget_audition. Binding delegates to holder.bind and then wires the cancel view to
 * AuditionListener's onRedo or onCancel, depending on the holder's action. updateAudition and
 * removeAudition locate an item by equal id and either copy its status or drop it, redrawing the
 * whole list after a match.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.AuditionViewHolder;

import java.util.Iterator;
import java.util.List;

public class AuditionAdapter extends BaseListAdapter<ParentAuditionsResponse.Result.Audition, AuditionViewHolder> {

    private AuditionListener listener;

    protected AuditionViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new AuditionViewHolder(inflater.inflate(R.layout.widget_audition, null));
    }

    public AuditionAdapter(List<ParentAuditionsResponse.Result.Audition> items, AuditionListener listener) {
        super(items);
        this.listener = listener;
    }

    /**
     * Binds the audition at {@code position} and wires its cancel/redo action.
     */
    protected void bindAudition(final AuditionViewHolder holder, final int position) {
        holder.bind((ParentAuditionsResponse.Result.Audition) getItem(position), position);
        // holder.action is read only after holder.bind has run. For NONE, no new click listener is
        // set on the cancel view.
        if (holder.action != AuditionViewHolder.Action.NONE) {
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The branch is chosen when the user clicks, using the holder's action at
                        // that moment. A null listener makes the click do nothing.
                        if (holder.action == AuditionViewHolder.Action.REDO) {
                            // getItem is called at click time with the position captured when the
                            // row was bound.
                            listener.onRedo((ParentAuditionsResponse.Result.Audition) getItem(position));
                        } else {
                            listener.onCancel((ParentAuditionsResponse.Result.Audition) getItem(position));
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onBindViewHolder(AuditionViewHolder holder, int position) {
        bindAudition(holder, position);
    }

    public void updateAudition(ParentAuditionsResponse.Result.Audition audition) {
        if (audition == null || items == null) {
            return;
        }
        for (ParentAuditionsResponse.Result.Audition item : items) {
            // Only the first item with an equal id is updated, and only its status is copied.
            // Every other field of the incoming audition is ignored.
            if (audition.id.equals(item.id)) {
                item.status = audition.status;
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void removeAudition(ParentAuditionsResponse.Result.Audition audition) {
        if (audition == null || items == null) {
            return;
        }
        Iterator<ParentAuditionsResponse.Result.Audition> iterator = items.iterator();
        while (iterator.hasNext()) {
            ParentAuditionsResponse.Result.Audition item = iterator.next();
            if (audition.id.equals(item.id)) {
                // The item is removed through the list rather than the iterator. The return right
                // after ensures iteration never continues past the removal.
                items.remove(item);
                notifyDataSetChanged();
                return;
            }
        }
    }


    public interface AuditionListener {
        void onCancel(ParentAuditionsResponse.Result.Audition audition);

        void onRedo(ParentAuditionsResponse.Result.Audition audition);
    }
}
