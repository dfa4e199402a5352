/*
 * Holds title, subtitle and content strings for a content row, is parameterised with FooterItem,
 * and reports 1 from getItemType(), set apart from HeaderItem's 0 and FooterItem's 2.
 */
package com.renteto.parents.app.api.result;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 内容Item
 */

public class ContentItem  extends AbstractExpandableItem<FooterItem> implements MultiItemEntity
{
    public String title;
    public String subtitle;
    public String content;

    public ContentItem(String title, String subtitle, String content)
    {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    public int getItemType()
    {
        return 1;
    }
}
