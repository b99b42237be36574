/*
 * Pairs a category with two lists of its items. The getters return the stored lists themselves, so
 * a caller that adds to a returned list changes this item. Both lists are null until set.
 */
package com.quavolor.datamodel;

import java.util.ArrayList;

/**
 * One category with its news: the items with images and those without.
 */
public class CategoryItem {
    /**
     * A Long here, while ContentItem keeps categoryId as an int.
     */
    private Long categoryId;
    private String category;
    private ArrayList<Object> allItemsInSection;
    private ArrayList<Object> allItemsInSectionNoImage;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<Object> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<Object> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public ArrayList<Object> getAllItemsInSectionNoImage() {
        return allItemsInSectionNoImage;
    }

    public void setAllItemsInSectionNoImage(ArrayList<Object> allItemsInSectionNoImage) {
        this.allItemsInSectionNoImage = allItemsInSectionNoImage;
    }
}
