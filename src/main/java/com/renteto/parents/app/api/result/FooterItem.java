/*
 * Holds one title string and reports 2 from getItemType(), after HeaderItem's 0 and ContentItem's 1.
 */
package com.renteto.parents.app.api.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 底部Item
 */

public class FooterItem implements MultiItemEntity
{
    public String title;

    public FooterItem(String title)
    {
        this.title = title;
    }

    @Override
    public int getItemType()
    {
        return 2;
    }
}
