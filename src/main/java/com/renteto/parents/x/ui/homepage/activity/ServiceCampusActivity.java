/*
 * Shows a paged list of campuses and lets the user phone a campus or open its location, with
 * CampusListPresenter fetching the data and calling back into the CampusSearchView methods here.
 * initData wires the listeners, asks for location permission with request code 3, and starts a
 * refresh without waiting for that permission result. A granted location permission starts
 * LocationService with locationListener, which pushes each fix into CampusManager; a denial shows
 * the location prompt and records 0.0, 0.0 instead. Calling goes through phoneNumber,
 * checkCallPermission and request code 100, which onRequestPermissionsResult handles itself;
 * results for every other code go to PermissionHelper.dispatchResult.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.M.permission.Permissions;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionManager;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.homepage.adapter.CampusAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.ServiceCampusVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusListPresenter;
import com.renteto.parents.ui.homepage.view.CampusSearchView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.location.LocationService;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

import rx.functions.Action1;

public class ServiceCampusActivity extends BaseMvpActivity implements CampusSearchView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.location)
    TextView location;

    /**
     * Stays null until the first showCampuses call, which creates it and attaches it to the list;
     * every later page either replaces or extends this same adapter's data.
     */
    private CampusAdapter adapter;
    /**
     * Set by onCallClick before the permission check and read later by callCampus. The number
     * therefore survives the asynchronous CALL_PHONE permission dialog, but a second tap
     * overwrites it.
     */
    private String phoneNumber;

    @Override
    protected ViewPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initData() {
        setListeners();
        requestLocationPermission();
        ((CampusListPresenter) presenter).refresh();
    }

    private void requestLocationPermission() {
        // The request code 3 must match the requestCode on the @PermissionGranted and
        // @PermissionDenied methods below, or neither handler runs.
        PermissionManager.getInstance().with(this).permission(Permissions.PermissionType.LOCATION).requestCode(3).request();
    }

    public void setListeners() {
        addSubscription(RxView.clicks(location)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The location TextView is visible only after a denial or before a fix
                        // arrives, so tapping it takes the user to the system location settings.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }));

        // Scrolling near the end only switches the layout into its loading-more state. The actual
        // fetch is the presenter's loadMore call in the OnLoadMoreListener registered further
        // down.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.LoadMoreScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty page is showing when this runs, so a processing indicator is shown
                // before the refresh. A later showCampuses or showEmptyPage replaces the page.
                ServiceCampusActivity.this.showLoading();
                ((CampusListPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CampusListPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CampusListPresenter) presenter).loadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servicecampus;
    }

    protected CampusListPresenter providePresenter() {
        return new CampusListPresenter();
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> searchCategories) {

    }

    @Override
    public void showCampuses(List<SearchCampusResponse.Result.Campus> campuses, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // Three cases. The first result always builds the adapter, whatever the refresh flag says.
        // A refresh replaces the data and jumps to the top. Anything else appends. Example: 10
        // campuses create the adapter, a loadMore with 10 more gives 20 rows, and a
        // pull-to-refresh with 10 resets the list to those 10 at position 0.
        if (adapter == null) {
            adapter = new CampusAdapter(campuses, new ServiceCampusVH.CampusActionListener() {
                @Override
                public void onCallClick(SearchCampusResponse.Result.Campus item) {
                    // Only the exact string "1" enables dialing. Null or any other value of
                    // can_dial shows the toast saying phone consultation is not yet available.
                    if ("1".equals(item.can_dial)) {
                        phoneNumber = item.telephone;
                        checkCallPermission();
                    } else {
                        showToast("暂未开通电话咨询");
                    }
                }

                @Override
                public void onLocationClick(SearchCampusResponse.Result.Campus item) {
                    // Passes the campus id, name and coordinates in lng, lat order to
                    // CampusLocationActivity.
                    CampusLocationActivity.start(getActivity(), item.id, item.name, item.lng, item.lat);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else if (refresh) {
            adapter.setData(campuses);
            swipeTarget.setSelection(0);
        } else {
            adapter.addData(campuses);
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result result) {

    }

    @Override
    public void showFilter(SearchFilter response) {

    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners) {

    }

    @Override
    public void stopRefreshing() {
        // Both flags are cleared because either a pull-to-refresh or a load-more may have started
        // the request that just finished.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmptyPage() {
        // Hides the list entirely. Only showCampuses makes it visible again.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showLoading() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showLoading();
    }

    @Override
    public void showNoMoreCampuses() {
        // The Snackbar is anchored on swipeToLoadLayout, so it needs that layout to be showing, as
        // it is after a load-more.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    private void checkCallPermission() {
        // Below API 23, permissions are granted at install time, so the call goes straight
        // through. From API 23, a missing CALL_PHONE grant triggers a runtime request instead.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The request code 100 is matched in onRequestPermissionsResult, which places the
                // call once the user grants.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callCampus();
            }
        } else {
            callCampus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only one permission is requested under this code, so only grantResults[0] is
            // checked. A denial ends silently, with no call and no message.
            case 100: {
                // an interrupted request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCampus();
                }
                break;
            }
            default:
                // Every code except 100 goes here, including the location request's code 3 that
                // the annotated methods below carry.
                PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults);
                break;

        }
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // Location fixes arrive asynchronously at locationListener, which stays the single
        // consumer for this screen.
        LocationService.start(locationListener);
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permissionName) {
        // Showing the location TextView exposes the shortcut to the location settings wired in
        // setListeners.
        location.setVisibility(View.VISIBLE);
        showToast(R.string.toast_error_location_permission_denied);
        // Records coordinates 0.0, 0.0 in CampusManager, in the same longitude, latitude order
        // used for a real fix.
        CampusManager.saveLocation(0.0, 0.0);
    }

    private void callCampus() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call directly rather than opening the dialer, which is why it is
        // reached only after the CALL_PHONE check. A null phoneNumber would yield "tel:null".
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Initialised as a field, so the listener exists before onLocationPermissionGranted can pass
     * it to LocationService.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, so the location prompt and the stored coordinates keep
            // whatever state they had.
            if (location != null) {
                // The outer class is named explicitly because the parameter called location
                // shadows the TextView field.
                ServiceCampusActivity.this.location.setVisibility(View.GONE);
                LogUtils.logger.log("ServiceCampusActivity", "name:%s,code:%s,lng:%s,lat:%s",
                        location.getCity(), location.getCityCode(), location.getLongitude(),
                        location.getLatitude());
                CampusManager.saveLocation(location.getLongitude(), location.getLatitude());
            }
        }
    };

}
