/*
 * Shared row helper for the home-page adapters. inflate builds an unattached item_row_home view,
 * and bind writes one picture and three text lines into it. Each adapter then only maps its own
 * fields onto these four slots.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

/** The home lists' row (item_row_home): a picture, a title and two lines under it. */
final class HomeRows {
    private HomeRows() {
    }

    static View inflate(ViewGroup parent) {
        // With attachToRoot false, the caller (a RecyclerView or a pager) adds the view itself,
        // while the parent still supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_home, parent, false);
    }

    /**
     * A null text leaves its line blank, since TextView shows null as empty; every line is written
     * on each call, so reused rows keep nothing.
     */
    static void bind(View row, String image, String title, String subtitle, String extra) {
        ImageView picture = (ImageView) row.findViewById(R.id.image);
        // A null image hides the picture and skips loading. Visibility is set both ways because
        // rows are reused.
        picture.setVisibility(image == null ? View.GONE : View.VISIBLE);
        if (image != null) {
            ImageLoader.load(row.getContext(), image, picture);
        }
        ((TextView) row.findViewById(R.id.title)).setText(title);
        ((TextView) row.findViewById(R.id.subtitle)).setText(subtitle);
        ((TextView) row.findViewById(R.id.extra)).setText(extra);
    }
}
