/*
 * Holds three public strings for a header row, is parameterised with ContentItem, and reports 0
 * from getItemType(), unlike ContentItem (1) and FooterItem (2).
 */
package com.renteto.parents.app.api.result;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 头部Item
 */

public class HeaderItem extends AbstractExpandableItem<ContentItem> implements MultiItemEntity
{
    public String title;
    public String subtitle;
    public String content;

    public HeaderItem(String title, String subtitle, String content)
    {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    public int getItemType()
    {
        return 0;
    }
}
