// Stand-in for Baidu location's BDLocationListener (com.baidu.location; SDK not served).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
