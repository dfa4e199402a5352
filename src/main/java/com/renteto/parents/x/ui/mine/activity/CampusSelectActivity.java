/*
 * Lets the user pick one campus from a list handed in by the caller and returns it.
 * launchForResult serializes the list into the "CAMPUS" extra and starts with request code 36.
 * initViews reads the list back and shows it through CampusSelectAdapter. The adapter's callback
 * puts the chosen campus under "CAMPUS_ADDRESS", sets result code 37 and finishes, so the caller's
 * onActivityResult must match these two codes. Nothing is fetched here, and the presenter is an
 * empty ViewPresenter.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.CampusSelectAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.io.Serializable;
import java.util.List;

/**
 * 选择校区
 */
public class CampusSelectActivity extends BaseMvpStatusActivity implements BaseView {
    @Bind(R.id.campusRecyclerView)
    RecyclerView campusRecyclerView;
    private List<OtoCampusResponse.ResultBean.Campus> campuses;
    private CampusSelectAdapter adapter;

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
            @Override
            public void attachView(BaseView view) {
                super.attachView(view);
            }
        };
    }

    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_select;
    }

    @Override
    protected void initTitle() {
        setToolbarTitle("选择校区");
    }

    @Override
    protected void initViews() {
        // This is an unchecked cast back to the list type; the value is null when the caller
        // passed a null list, and the adapter receives it as is.
        campuses = (List<OtoCampusResponse.ResultBean.Campus>) getIntent().getSerializableExtra("CAMPUS");
        campusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CampusSelectAdapter(this, campuses, new CampusSelectAdapter.CampusSelectListener() {
            @Override
            public void onCampusSelected(OtoCampusResponse.ResultBean.Campus campus) {
                Intent intent = new Intent();
                intent.putExtra("CAMPUS_ADDRESS", campus);
                // 37 is the result code the caller checks, and the chosen Campus object travels
                // whole as the extra rather than as an id.
                setResult(37, intent);
                finish();
            }
        });
        campusRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {

    }

    public static void launchForResult(Activity activity, @Nullable List<OtoCampusResponse.ResultBean.Campus> campusList) {
        Intent intent = new Intent(activity, CampusSelectActivity.class);
        // The cast requires the runtime list to be Serializable, for example an ArrayList; a null
        // list is simply stored as null.
        intent.putExtra("CAMPUS", (Serializable) campusList);
        activity.startActivityForResult(intent, 36);
    }
}
