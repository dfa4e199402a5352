// Stand-in for Baidu map's BitmapDescriptor (com.baidu.mapapi.map): an image for the map, which draws none.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
