package com.renteto.parents.x.compat.base;

import android.app.Activity;

/** Root view of the contract-style screens. */
public interface BaseView {
    Activity getActivity();
}
