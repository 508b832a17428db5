/*
 * Gson target for one directions leg: its start point and the steps holding polyline pieces.
 */
package com.renladex.smartcompass.freecompass.data.local.model.direction;

import java.util.ArrayList;

public class Legs {
    public Coordinate start_location;
    public ArrayList<Steps> steps;

    public static class Coordinate {
        public double lat;
        public double lng;
    }
}
