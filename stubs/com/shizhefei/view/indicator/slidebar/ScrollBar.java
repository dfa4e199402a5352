// Stand-in for the shizhefei indicator ScrollBar (com.shizhefei.view.indicator.slidebar): the mark under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    void draw(Canvas canvas, int left, int right, int bottom);
}
