/*
 * Builds the strings that drive a Windy weather map inside a WebView: a full HTML page that boots
 * the Windy map API at a given position, and short scripts that switch the overlay on a page that
 * is already loaded. It also maps RadarTypes names to Windy overlay ids and to default units. The
 * two static size fields are shared state, written by WindyMapSubView when it measures the screen.
 */
package com.renladex.smartcompass.freecompass.ui.map.windymap;

import android.content.Context;
import android.text.format.DateFormat;

import com.renladex.smartcompass.freecompass.BaseApplication;
import com.utility.UtilsLib;

public class WindyHelper {
    /**
     * Map size in dp; WindyMapSubView overwrites both when it is created, so HEIGHT_MAP is 0 until
     * then.
     */
    public static int WIDTH_MAP = 360;
    public static int HEIGHT_MAP;

    /**
     * The helpers below compare strings against each constant's name, such as "TEMPERATURE".
     */
    public enum RadarTypes {
        WIND, RAIN_SNOW, TEMPERATURE, CLOUDS, HUMIDITY, PRESSURE, WAVES, CURRENTS
    }

    /**
     * The "javascript:" prefix makes WebView.loadUrl run the snippet inside the current page
     * instead of navigating away. For example, "wind" yields javascript:W.store.set('overlay',
     * 'wind'), with the name placed between single quotes as given.
     */
    public static String buildContent(String radarType) {
        return "javascript:" +  "W.store.set('overlay', '" + radarType+"')";
    }

    public static String buildHtmlContent(String radarType, double latituteSearch, double longitudeSearch, String unit,
                                          Context context) {
        // Follows the device's 12 or 24 hour clock setting and is passed to Windy as its
        // hourFormat option.
        String hourFormat = DateFormat.is24HourFormat(BaseApplication.getAppContext()) ? "24h" : "12h";
        // The page loads Leaflet and the Windy boot script, hides several Windy UI blocks with
        // CSS, and calls windyInit with the position, zoom 5 and the current time. The init
        // callback then sets the overlay, so the requested layer appears once the map is ready.
        // Doubles are appended in Java's default text form, so a latitude of 21.5 becomes "lat:
        // 21.5".
        return "<html>\n      <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no\">\n        <script src=\"https://unpkg.com/leaflet@1.4.0/dist/leaflet.js\"></script>\n        <script src=\"https://api4.windy.com/assets/libBoot.js\"></script>\n        <style>\n          #windy {\n            width: 100%;\n            height: 100%;\n          }\n          #windy #bottom{\n            margin-bottom: "
                + (double) UtilsLib.convertDPtoPixel(BaseApplication.getAppContext(), 0)
                + "!important;\n          }\n          #windy #mobile-ovr-select,\n          #windy #embed-zoom {\n                display: none !important;\n            }\n          #windy #logo-wrapper #logo {\n                display: none !important;\n            }\n           \n          #windy #windy-app-promo {\n                display: none !important;\n            }\n           #windy #open-in-app{\n                display: none !important;\n            }\n         </style>\n      </head>\n      <body>\n        <div id=\"windy\"></div>\n        <script>\n    \n        const options = {\n            key: 'YOUR_WINDY_API_KEY',\n            lat: "
                + latituteSearch + ",\n            lon: " + longitudeSearch
                + ",\n            zoom: 5,\n            timestamp: Date.now(),\n    \n            hourFormat: '" + hourFormat
                + "',\n        }\n    \n        windyInit( options, windyAPI => {\n    \n            const { store } = windyAPI\n            // All the params are stored in windyAPI.store\n    \n            const levels = store.getAllowed('availLevels')\n            // levels = ['surface', '850h', ... ]\n            // Getting all available values for given key\n    \n            var i = 0\n            // Observing change of .store value\n            store.on('level', level => {\n    \n                console.log(`Level was changed: ${ level }`)\n    \n            })\n\n            W.store.set('overlay','"
                + radarType + "')\n        })\n    \n        </script>\n    \n      </body>\n    </html>";
    }



   
    public static String buildScriptRadarOverlay(String radarTypes, String unit) {
        return "store.set('overlay','" + radarTypes + "')";

    }

    /**
     * Compares the name against the constant names, ignoring case, so "wind" gives "km/h". Any
     * name outside these branches, including HUMIDITY, RAIN_SNOW and CURRENTS, falls back to
     * "hPa". A null name throws NullPointerException.
     */
    public static String getDefaultUnitRadar(Context context, String radarType) {
        if (radarType.equalsIgnoreCase(RadarTypes.TEMPERATURE.toString())) {
            return "\u00B0C" ;
        } else if (radarType.equalsIgnoreCase(RadarTypes.WIND.toString())) {
            return "km/h" ;
        } else if (radarType.equalsIgnoreCase(RadarTypes.PRESSURE.toString())) {
            return "hPa" ;
        } else if (radarType.equalsIgnoreCase(RadarTypes.CLOUDS.toString())) {
            return "mm" ;
        } else if (radarType.equalsIgnoreCase(RadarTypes.WAVES.toString())) {
            return "m" ;
        } else {
            return "hPa" ;
        }
    }


    /**
     * Converts a RadarTypes name to a Windy overlay id; for example, "HUMIDITY" becomes "rh". WIND
     * is matched with equals, so only that exact case maps to "wind", while the other names ignore
     * case. A name that matches nothing gives "temp".
     */
    public static String getRadarType(String radarType) {
        if (radarType.equals(RadarTypes.WIND.toString())) {
            return "wind";
        } else if (radarType.equalsIgnoreCase(RadarTypes.RAIN_SNOW.toString())) {
            return "rain";
        } else if (radarType.equalsIgnoreCase(RadarTypes.TEMPERATURE.toString())) {
            return "temp";
        } else if (radarType.equalsIgnoreCase(RadarTypes.CLOUDS.toString())) {
            return "clouds";
        } else if (radarType.equalsIgnoreCase(RadarTypes.HUMIDITY.toString())) {
            return "rh";
        } else if (radarType.equalsIgnoreCase(RadarTypes.PRESSURE.toString())) {
            return "pressure";
        } else if (radarType.equalsIgnoreCase(RadarTypes.WAVES.toString())) {
            return "waves";
        } else if (radarType.equalsIgnoreCase(RadarTypes.CURRENTS.toString())) {
            return "currents";
        }
        return "temp";

    }

    /**
     * Puts lng before lat in the query, followed by margin, clock format, overlay and a fixed zoom
     * of 8. The clock format follows the same device setting as buildHtmlContent.
     */
    private static String htmlAsset(
                                    String overlay,
                                    double lat,
                                    double lng,
                                    String units,
                                    Context context) {

        String hourFormat =  "24h";

        if(!DateFormat.is24HourFormat(BaseApplication.getAppContext())){
            hourFormat =  "12h";
        }
        double margin  = UtilsLib.convertDPtoPixel(BaseApplication.getAppContext(),0);
        int zoom =  8;


        return "http://config.example/2020windy/config.php?id=com.renladex.smartcompass.freecompass&vs=1"
                + "&lng=" + lng
                + "&lat=" + lat
                + "&margin=" + margin
                + "&hour=" +hourFormat
                + "&overlay=" +overlay
                + "&zoom=" +zoom;

    }
}
