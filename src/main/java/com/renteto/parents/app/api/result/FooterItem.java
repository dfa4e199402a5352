/*
 * Holds one title string and reports 2 from a(), after HeaderItem's 0 and ContentItem's 1.
 */
package com.renteto.parents.app.api.result;

import com.chad.library.adapter.base.b.c_2;

/**
 * 底部Item
 */

public class FooterItem implements c_2
{
    public String title;

    public FooterItem(String title)
    {
        this.title = title;
    }

    @Override
    public int a()
    {
        return 2;
    }
}
