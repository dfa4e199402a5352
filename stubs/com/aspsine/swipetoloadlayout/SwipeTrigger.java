// Stand-in for SwipeToLoadLayout's SwipeTrigger in the early form the code uses (onSwipe/complete).
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onSwipe(int offset, boolean isComplete);

    void onRelease();

    void complete();

    void onReset();
}
