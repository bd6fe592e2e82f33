/*
 * Immutable pair of an id and an image url, as MyCollectionActivity builds it from each saved
 * preference entry.
 */
package com.seldano.cardmade.bean;

public class CollectionInfo {
    private final String id;
    private final String imageUrl;

    public CollectionInfo(String id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
