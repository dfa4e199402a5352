package com.renteto.parents.x.wrapper.location;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.renteto.parents.x.wrapper.ParentApplication;

/** The device location (one client for the app) and the map set-up. */
public final class LocationService {
    private static LocationClient client;
    private static int listeners;

    private LocationService() {
    }

    /** Sets up a map to show where the device is. */
    public static void initMap(MapView mapView) {
        mapView.getMap().setMyLocationEnabled(true);
    }

    /** Starts locating; the listener gets each fix until it is stopped. */
    public static void start(BDLocationListener listener) {
        if (client == null) {
            client = new LocationClient(ParentApplication.getContext());
        }
        client.registerLocationListener(listener);
        listeners++;
        client.start();
    }

    public static void stop(BDLocationListener listener) {
        if (client == null) {
            return;
        }
        client.unRegisterLocationListener(listener);
        if (--listeners <= 0) {
            listeners = 0;
            client.stop();
        }
    }
}
