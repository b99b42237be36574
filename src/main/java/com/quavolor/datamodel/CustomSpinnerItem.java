package com.quavolor.datamodel;

/**
 * One entry of a spinner: the id that is sent to the server and the name that is shown.
 */
public class CustomSpinnerItem {
    private int id;
    private String name;

    public CustomSpinnerItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * ArrayAdapter shows toString(), so the row shows the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
