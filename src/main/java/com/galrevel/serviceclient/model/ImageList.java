/*
 * Holds image URLs in a list that starts empty; the getter returns that same list, not a copy.
 */
package com.galrevel.serviceclient.model;

import java.util.ArrayList;
import java.util.List;

public class ImageList {

    private List<String> imageUrl = new ArrayList<>();


    public List<String> getImageUrl() {
        return imageUrl;
    }
}
