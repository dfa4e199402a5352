/*
 * Holds one contact's title, subtitle, image URL, target id and extra text as public strings.
 */
package com.renteto.parents.x.im.selection;

/**
 * 联系人信息
 */
public class ContactInfo {
    /**
     * Stores each argument as given, nulls included.
     */
    public ContactInfo(String title, String subtitle, String imageUrl, String targetId, String extra) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.targetId = targetId;
        this.extra = extra;
    }

    public String title;
    public String subtitle;
    public String imageUrl;
    public String targetId;
    public String extra;
}
