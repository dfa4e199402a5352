/*
 * Menu screen with two rows under the title set in initToolbar. The quitApply row opens
 * QuitApplyActivity, and the quitRecord row opens QuitApplyRecordActivity. Both rows share
 * onViewClick, which the view binder sets as their click handler. onReady and onResumeHook do
 * nothing.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.CustomerServicePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

public class CustomerServiceActivity extends BaseMvpStatusActivity {
    @Bind(R.id.quitApply)
    RelativeLayout quitApply;
    @Bind(R.id.quitRecord)
    RelativeLayout quitRecord;
    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle("退班");
    }

    protected CustomerServicePresenter newPresenter() {
        return new CustomerServicePresenter();
    }

    @Override
    protected void onResumeHook() {

    }

    /**
     * Dispatches on the clicked view's id. Any other id matches no case and does nothing.
     */
    @OnClick({R.id.quitApply, R.id.quitRecord})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.quitApply:
                QuitApplyActivity.start(getActivity());
                break;
            case R.id.quitRecord:
                QuitApplyRecordActivity.start(getActivity());
                break;
        }
    }
}
