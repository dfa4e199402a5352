/*
 * Shows a campus location on a Baidu map. start turns latitude and longitude strings into a LatLng
 * extra and adds the address and id. initViews reads the LatLng back, zooms and centers the map,
 * and adds a marker. A map click hides the info window, and a click on the campus marker shows one
 * holding the address. Without coordinates only a toast is shown. campusMarker and campusAddress
 * are shared between initViews and showInfoWindow2.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.PlaceholderPresenter;
import com.renteto.parents.ui.homepage.view.ListBaseView;
import com.renteto.parents.x.wrapper.location.LocationService;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class CampusLocationActivity extends BaseMvpActivity<ListBaseView, PlaceholderPresenter> implements ListBaseView {
    /**
     * The arguments arrive as longitude then latitude, but LatLng takes latitude first: longitude
     * "116.4" with latitude "39.9" gives LatLng(39.9, 116.4). Null or non-numeric strings throw in
     * Double.valueOf; the error is caught, so LAT_LNG is left out and the screen later shows the
     * empty-coordinates toast.
     */
    public static void start(Activity activity, String campusId, String campusAddress, String longitude, String latitude) {
        Intent intent = new Intent(activity, CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS", campusAddress);
        try {
            intent.putExtra("LAT_LNG", new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("CAMPUS_ID", campusId);
        // Starts the screen directly instead of going through Navigator.
        activity.startActivity(intent);
    }

    /**
     * Launches through the fragment's startActivity, so the fragment must be attached.
     */
    public static void start(Fragment activity, String campusId, String campusAddress, String longitude, String latitude) {
        Intent intent = new Intent(activity.getActivity(), CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS", campusAddress);
        try {
            intent.putExtra("LAT_LNG", new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("CAMPUS_ID", campusId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_location;
    }

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    protected PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    @Bind(R.id.map)
    MapView map;
    private BitmapDescriptor markerIcon;

    private LatLng campusLatLng;
    private String campusAddress;
    private Marker campusMarker;

    @Override
    protected void initViews() {
        // Null whenever start could not parse the coordinates.
        campusLatLng = getIntent().getParcelableExtra("LAT_LNG");
        if (campusLatLng != null) {
            campusAddress = getIntent().getStringExtra("CAMPUS_ADDRESS");
            // Map setup runs before any other map call.
            LocationService.initMap(map);
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.locationmap);
            map.getMap().setMyLocationEnabled(true);
            // The zoom is set first, then a separate animated update moves the map to the campus.
            map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
            MapStatusUpdate mapStatusUpdat = MapStatusUpdateFactory.newLatLng(campusLatLng);
            map.getMap().animateMapStatus(mapStatusUpdat);
            MarkerOptions options = new MarkerOptions().position(campusLatLng)
                    .icon(markerIcon)
                    .zIndex(5);
            // addOverlay returns a generic overlay; it is cast to Marker because the options are
            // MarkerOptions. The marker is kept so clicks on it can be recognized.
            campusMarker = (Marker) map.getMap().addOverlay(options);
            map.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    map.getMap().hideInfoWindow();
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    // Returning false leaves POI clicks to the map's default handling.
                    return false;
                }
            });
            map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    boolean is = false;
                    // Only the campus marker is handled and reported as consumed; any other marker
                    // returns false.
                    if (marker == campusMarker) {
                        showInfoWindow2();
                        is = true;
                    }
                    return is;
                }
            });
        } else {
            showToast(R.string.toast_empty_lnglat);
        }

    }

    private void showInfoWindow2() {
        // The layout is inflated with no parent and turned into a bitmap, so the window is a
        // static image whose only action is to hide itself.
        View inView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_campus_extras_info, null);
        TextView address = (TextView) inView.findViewById(R.id.address);
        address.setText(campusAddress);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(inView);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                map.getMap().hideInfoWindow();
            }
        };
        LatLng ll = campusMarker.getPosition();
        InfoWindow mInfoWindow = new InfoWindow(bitmap, ll, -47, listener);
        map.getMap().showInfoWindow(mInfoWindow);
    }
}
