/*
 * Binds one audition to a row: goods, child, campus and time texts, a status label looked up by
 * numeric code, and one action button. The status code decides whether the button cancels, rebooks
 * or is hidden, and the chosen meaning is left in the public action field.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

/** One audition row; its button cancels a coming audition or books a cancelled one again. */
public class AuditionViewHolder extends BaseViewHolder<ParentAuditionsResponse.Result.Audition> {
    /**
     * NONE hides the button; CANCEL and REDO give it its two meanings.
     */
    public enum Action { NONE, CANCEL, REDO }

    /**
     * Rewritten on every bind, so it always matches the audition last bound to this row.
     */
    public Action action = Action.NONE;
    /**
     * Public so the button can be reached from outside; bind casts it to TextView, so the layout
     * view must be one.
     */
    public final View cancel;
    private final TextView goodsName;
    private final TextView childName;
    private final TextView campusName;
    private final TextView time;
    private final TextView status;

    public AuditionViewHolder(View itemView) {
        super(itemView);
        cancel = findView(R.id.cancel);
        goodsName = (TextView) findView(R.id.goodsName);
        childName = (TextView) findView(R.id.childName);
        campusName = (TextView) findView(R.id.campusName);
        time = (TextView) findView(R.id.courseStartDate);
        status = (TextView) findView(R.id.tvOrderStatus);
    }

    @Override
    public void bind(ParentAuditionsResponse.Result.Audition audition, int position) {
        goodsName.setText(audition.goods_name);
        childName.setText(rootView.getContext().getString(R.string.audition_child_orders, audition.student_name));
        campusName.setText(rootView.getContext().getString(R.string.audition_campus_orders, audition.campus_name));
        time.setText(rootView.getContext().getString(R.string.audition_time_orders, audition.audition_time));
        String[] names = rootView.getResources().getStringArray(R.array.audition_status_orders);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric status.
        int code = Integer.parseInt(audition.status);
        // A code at or past the end of the label array shows empty text; with six labels, code 6
        // shows "".
        status.setText(code < names.length ? names[code] : "");
        // 1 booked and 5 confirmed are still to come; 4 cancelled can be booked again.
        action = code == 1 || code == 5 ? Action.CANCEL : code == 4 ? Action.REDO : Action.NONE;
        // GONE rather than INVISIBLE, so a row with no action takes no space for the button.
        cancel.setVisibility(action == Action.NONE ? View.GONE : View.VISIBLE);
        ((TextView) cancel).setText(action == Action.REDO ? R.string.audition_redo_orders : R.string.text_cancel_audition);
    }
}
