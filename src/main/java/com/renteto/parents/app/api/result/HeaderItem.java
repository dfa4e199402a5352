/*
 * Holds three public strings for a header row, is parameterised with ContentItem, and reports 0
 * from a(), unlike ContentItem (1) and FooterItem (2).
 */
package com.renteto.parents.app.api.result;

import com.chad.library.adapter.base.b.a_2;
import com.chad.library.adapter.base.b.c_2;

/**
 * 头部Item
 */

public class HeaderItem extends a_2<ContentItem> implements c_2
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
    public int a()
    {
        return 0;
    }
}
