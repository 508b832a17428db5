/*
 * Holds a title, a type string and an int icon; the constructor takes title, type, icon in that
 * order.
 */
package com.renladex.smartcompass.freecompass.data.local.model;

public class Windy {
    public int icon;
    public String title;
    public String type;

    public Windy(String title, String type, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }
}
