// Stand-in for CityPicker 1.x's StringUtils: the city name a located place is listed under.
package com.zaaach.citypicker.utils;

public class StringUtils {

    /** The city without its "市" suffix ("深圳市" gives "深圳"), or the district when the city is unknown. */
    public static String extractLocation(String city, String district) {
        String name = city != null && city.length() > 0 ? city : district;
        if (name == null) return "";
        return name.endsWith("市") && name.length() > 1 ? name.substring(0, name.length() - 1) : name;
    }
}
