// Not a class of the Baidu SDK: the shared part of the Baidu map/location/search stand-ins (the
// real SDK asks Baidu's servers). It reads the location setting from system properties and
// makes places from what a search was given; the places a search last offered are found again
// by a reverse geocode at their point, so a chosen suggestion keeps its name.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PlaceBook {
    private static final double METERS_PER_DEGREE = 111320d;
    private static final int MAX_OFFERED = 100;
    // Most recent first; an empty keyword adds nothing, so clearing a search box keeps them.
    private static final List<PoiInfo> offered = new ArrayList<>();

    private PlaceBook() {
    }

    public static double lat() {
        return number("galrevel.lat", 22.5431);
    }

    public static double lng() {
        return number("galrevel.lng", 114.0579);
    }

    public static String province() {
        return System.getProperty("galrevel.province", "广东省");
    }

    public static String city() {
        return System.getProperty("galrevel.city", "深圳市");
    }

    public static String district() {
        return System.getProperty("galrevel.district", "福田区");
    }

    /** The address string of the location setting (galrevel.address), null when not set. */
    public static String address() {
        return System.getProperty("galrevel.address");
    }

    private static String region() {
        return province() + city() + district();
    }

    private static double number(String key, double fallback) {
        try {
            return Double.parseDouble(System.getProperty(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Metres between two points (haversine). */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000d * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static boolean containsName(List<PoiInfo> places, String name) {
        for (PoiInfo place : places) {
            if (place.name.equals(name)) return true;
        }
        return false;
    }

    /** The place of the location setting, named by galrevel.address (else like any point). */
    private static PoiInfo home() {
        LatLng at = new LatLng(lat(), lng());
        return address() != null ? new PoiInfo(at.toString(), address(), region(), at) : point(at);
    }

    private static PoiInfo point(LatLng at) {
        return new PoiInfo(at.toString(), district() + " " + at, region(), at);
    }

    /** Places at a point for a reverse geocode: the offered places there, else the point itself, plus home within radius. */
    public static synchronized List<PoiInfo> around(LatLng point, int radius, int limit) {
        List<PoiInfo> out = new ArrayList<>();
        for (PoiInfo place : offered) {
            if (distance(place.location, point) < 1 && !containsName(out, place.name)) out.add(place);
        }
        PoiInfo home = home();
        boolean atHome = distance(home.location, point) < 30;
        if (out.isEmpty()) {
            out.add(atHome ? home : point(point));
        }
        if (!atHome && distance(home.location, point) <= radius) out.add(home);
        return limit > 0 && out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    /**
     * Places for a keyword search: the keyword as a place at a point derived from the keyword
     * within spread metres of centre (home when null), plus home if its name contains the keyword.
     * The keyword place is remembered among the offered places.
     */
    public static synchronized List<PoiInfo> search(String keyword, String address, LatLng centre, int spread) {
        List<PoiInfo> out = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim();
        if (!key.isEmpty()) {
            LatLng from = centre != null ? centre : new LatLng(lat(), lng());
            int h = (address + "|" + key).hashCode();
            double dx = ((h & 0xFFFF) / 65535d * 2 - 1) * spread;
            double dy = (((h >>> 16) & 0xFFFF) / 65535d * 2 - 1) * spread;
            double pLat = from.latitude + dy / METERS_PER_DEGREE;
            LatLng at = new LatLng(pLat, from.longitude + dx / (METERS_PER_DEGREE * Math.cos(Math.toRadians(pLat))));
            PoiInfo place = new PoiInfo(key + "@" + at, key, address, at);
            out.add(place);
            offered.add(0, place);
            while (offered.size() > MAX_OFFERED) offered.remove(offered.size() - 1);
            PoiInfo home = home();
            if (!home.name.equals(key) && home.name.contains(key)) out.add(home);
        }
        return out;
    }
}
