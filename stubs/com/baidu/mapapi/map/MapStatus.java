// Stand-in for Baidu map's MapStatus (com.baidu.mapapi.map): the map's view (the map draws nothing).
package com.baidu.mapapi.map;

public class MapStatus {
    MapStatus() {
    }

    public static final class Builder {
        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
