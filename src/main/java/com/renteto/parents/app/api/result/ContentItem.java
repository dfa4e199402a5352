/*
 * Holds title, subtitle and content strings for a content row, is parameterised with FooterItem,
 * and reports 1 from a(), set apart from HeaderItem's 0 and FooterItem's 2.
 */
package com.renteto.parents.app.api.result;

import com.chad.library.adapter.base.b.a_2;
import com.chad.library.adapter.base.b.c_2;

/**
 * 内容Item
 */

public class ContentItem  extends a_2<FooterItem> implements c_2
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
    public int a()
    {
        return 1;
    }
}
