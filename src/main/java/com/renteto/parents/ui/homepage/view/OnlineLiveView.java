/*
 * List view with one callback: the whole OnLineLiveStreamResponse plus a hasMore flag.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

public interface OnlineLiveView extends BaseListView {

    void showOnlineLive(OnLineLiveStreamResponse response, boolean hasMore);

}
