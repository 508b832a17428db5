/*
 * One directions step; Gson fills only its encoded polyline.
 */
package com.renladex.smartcompass.freecompass.data.local.model.direction;

public class Steps {
    public Polyline polyline;

    public static class Polyline {
        // Google's encoded polyline string.
        public String points;
    }
}
