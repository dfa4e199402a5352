/*
 * List view with one callback: the whole FinishLiveStreamResponse plus a hasMore flag.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

public interface LiveFinishView extends BaseListView{
    void showFinishedLive(FinishLiveStreamResponse response, boolean hasMore);
}
