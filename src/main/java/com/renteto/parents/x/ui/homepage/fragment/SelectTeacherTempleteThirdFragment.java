/*
 * Lists a city's excellent teachers and opens a teacher's web page on tap. Unlike the course tab,
 * it has no presenter: onViewCreated requests the teachers from ApiClient itself and puts the
 * result into the adapter on success. The request is registered with addSubscription, as the
 * presenters' requests are.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.ExcellentTeacherListParams;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity;
import com.renteto.parents.x.ui.homepage.adapter.HotTeacherAdapter;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

/** Template 3's teacher tab: the city's excellent teachers; a tap opens the teacher's page. */
public class SelectTeacherTempleteThirdFragment extends BaseFragment {
    private final HotTeacherAdapter adapter = new HotTeacherAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_homepageradapter_artist);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The teacher page takes its argument as a small JSON object built by
                // concatenation. For example, an id of 42 gives {"teacher_id":"42"}.
                TeacherDetailWebActivity.start(getActivity(), "{\"teacher_id\":\"" + ((ExcellentTeacherResponse.ResultBean.ExcellentTeacher) item).id + "\"}");
            }
        });
        // Uses the saved city, or the default city code when none is saved, and asks for one page
        // of up to 100 teachers. There is no further paging, so only that first page is ever
        // listed.
        addSubscription(ApiClient.getExcellentTeachers(new ExcellentTeacherListParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode())).curr_page("1").page_size("100").build())
                .subscribe(new SubscriberAdapter<ExcellentTeacherResponse>() {
                    @Override
                    public void onSuccess(ExcellentTeacherResponse response) {
                        // Only success is handled here, so a failed request leaves the list as it
                        // was.
                        adapter.setData(response.result.data);
                    }
                }));
    }
}
