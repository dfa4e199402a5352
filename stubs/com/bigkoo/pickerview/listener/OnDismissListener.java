// Stand-in for Android-PickerView's OnDismissListener (com.bigkoo.pickerview.listener; library not served).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
