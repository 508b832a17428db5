package com.renladex.smartcompass.freecompass.data.local.model.direction;

import java.util.ArrayList;

/**
 * Gson shape of Google's directions reply, down to what the route drawing reads.
 */
public class DirectionEntity {
    public ArrayList<Routes> routes;

    public static class Routes {
        public ArrayList<Legs> legs;
    }
}
