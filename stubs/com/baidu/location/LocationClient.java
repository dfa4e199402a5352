// Stand-in for Baidu location's LocationClient (com.baidu.location): the fix comes from settings, not from a device.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() hands the listeners the location set in the system properties location.latitude and
 * location.longitude (with location.city and location.cityCode), on the main thread; without
 * them there is no fix and nothing is delivered.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        final BDLocation location = fromSettings();
        if (location == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private static BDLocation fromSettings() {
        try {
            return new BDLocation(Double.parseDouble(System.getProperty("location.latitude")),
                    Double.parseDouble(System.getProperty("location.longitude")),
                    System.getProperty("location.city"), System.getProperty("location.cityCode"));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
