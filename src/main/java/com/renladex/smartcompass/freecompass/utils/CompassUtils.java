package com.renladex.smartcompass.freecompass.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.Windy;
import com.renladex.smartcompass.freecompass.services.LocationService;
import com.renladex.smartcompass.freecompass.services.LockScreenService;
import com.renladex.smartcompass.freecompass.ui.map.windymap.WindyHelper;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CompassUtils {
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /**
     * The first address line the platform Geocoder finds, else the "current location" label
     * (callers compare against that label to fall back to the web API).
     */
    public static String getAddressString(double latitude, double longitude, Context context) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return context.getString(R.string.lbl_current_location);
    }

    // Heading in degrees with its 8-point direction, e.g. 90 gives "90° E" and 350 gives "350° N".
    public static String getHeadingText(int degree, Context context) {
        int value = ((degree % 360) + 360) % 360;
        return value + "\u00B0 " + DIRECTIONS[(int) Math.round(value / 45.0) % 8];
    }

    // One entry per radar type; the type is the enum name that DataHelper stores.
    public static List<Windy> getListTypeMapRadar(Context context) {
        List<Windy> list = new ArrayList<>();
        for (WindyHelper.RadarTypes type : WindyHelper.RadarTypes.values()) {
            String name = type.name().replace('_', ' ');
            String title = name.charAt(0) + name.substring(1).toLowerCase(Locale.US);
            list.add(new Windy(title, type.name(), R.drawable.btn_windy));
        }
        return list;
    }

    // Windy's overlay name for a stored radar type, e.g. "WIND" gives "wind".
    public static String getWindyType(String radarType) {
        return WindyHelper.getRadarType(radarType);
    }

    public static void startLocationService(Context context) {
        context.startService(new Intent(context, LocationService.class));
    }

    public static void stopLocationService(Context context) {
        context.stopService(new Intent(context, LocationService.class));
    }

    public static void startLockScreenService(Context context) {
        context.startService(new Intent(context, LockScreenService.class));
    }

    public static void stopLockScreenService(Context context) {
        context.stopService(new Intent(context, LockScreenService.class));
    }
}
