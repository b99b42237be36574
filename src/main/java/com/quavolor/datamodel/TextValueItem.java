package com.quavolor.datamodel;

/**
 * A text shown by CustomSpinnerAdapter.
 */
public class TextValueItem {
    private String text;

    public TextValueItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
