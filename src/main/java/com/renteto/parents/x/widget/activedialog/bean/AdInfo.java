/*
 * One home-page ad: its id, the image to show and the page its tap opens.
 */
package com.renteto.parents.x.widget.activedialog.bean;

public class AdInfo {
    private String id;
    private String imageUrl;
    private String linkUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
