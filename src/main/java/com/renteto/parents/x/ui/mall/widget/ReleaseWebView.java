package com.renteto.parents.x.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/** The mall's web view; destroy() first detaches it from its parent so it releases its window. */
public class ReleaseWebView extends WebView {
    public ReleaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }
}
