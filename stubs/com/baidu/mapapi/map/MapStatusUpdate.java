// Stand-in for Baidu map's MapStatusUpdate (com.baidu.mapapi.map): a change of the map's view.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
