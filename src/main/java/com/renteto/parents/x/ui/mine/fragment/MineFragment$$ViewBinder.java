/*
 * Connects MineFragment's annotated fields and click handler to the inflated layout. bind looks
 * each id up as a required view, casts it to the field's type and assigns it on the target, then
 * attaches a click listener for every id in the @OnClick list, each forwarding to the single
 * target.onClick, which switches on the view id. The description strings passed with each lookup
 * name the field or method and appear in the error when a view is absent. unbind undoes only the
 * field assignments.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.ToolbarWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout, so every bound id must exist in fragment_mine.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.<CircleImageView>castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'");
        target.visitorHead = finder.<ImageView>castView(view, R.id.visitorHead, "field 'visitorHead'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.<TextView>castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.<Button>castView(view, R.id.register, "field 'register'");
        view = finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'");
        target.visitorArea = finder.<LinearLayout>castView(view, R.id.visitorArea, "field 'visitorArea'");
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.<TextView>castView(view, R.id.userName, "field 'userName'");
        view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
        target.balance = finder.<TextView>castView(view, R.id.balance, "field 'balance'");
        view = finder.findRequiredView(source, R.id.userArea, "field 'userArea'");
        target.userArea = finder.<LinearLayout>castView(view, R.id.userArea, "field 'userArea'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.<ToolbarWrapper>castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
        target.scroller = finder.<CallbackableScrollView>castView(view, R.id.scroller, "field 'scroller'");
        // rl_manage_invoice is both a field and a click source, so its view is assigned and also
        // given a listener before the variable is reused.
        view = finder.findRequiredView(source, R.id.rl_manage_invoice, "field 'rl_manage_invoice' and method 'onClick'");
        target.rl_manage_invoice = finder.<RelativeLayout>castView(view, R.id.rl_manage_invoice, "field 'rl_manage_invoice'");
        // ButterKnife's debouncing listener drops a second tap that arrives before the first one
        // is handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.<TextView>castView(view, R.id.cancel, "field 'cancel'");
        // Ids used only for clicks are looked up without a field assignment; the description
        // string names just the method.
        view = finder.findRequiredView(source, R.id.tv_normal_class, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_complete_class, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wait_judge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_shopping_car, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_child_class, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_manage_child, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_audition_class, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_manage_judge, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_child_work, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clearing the fields lets the fragment drop its view references; code that runs after this,
     * such as the avatar load callbacks, must test them for null.
     */
    @Override
    public void unbind(T target) {
        target.head = null;
        target.visitorHead = null;
        target.login = null;
        target.register = null;
        target.visitorArea = null;
        target.userName = null;
        target.balance = null;
        target.userArea = null;
        target.toolbar = null;
        target.scroller = null;
        target.rl_manage_invoice = null;
        // The click listeners are left on the views; they still point at the target until the
        // views themselves are released.
        target.cancel = null;
    }
}
