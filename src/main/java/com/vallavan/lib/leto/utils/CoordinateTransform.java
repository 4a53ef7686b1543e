/*
 * Converts WGS84 longitude and latitude to GCJ02. wgs84ToGcj02 passes the point's offsets from
 * 105°E and 35°N to transformLat and transformLon, which return raw shift values. It then scales
 * those shifts into degrees using the ellipsoid's radii of curvature at that latitude. Points
 * outside a fixed longitude/latitude box come back unchanged, and every result is a new map keyed
 * "lon" and "lat".
 */
package com.vallavan.lib.leto.utils;

import java.util.HashMap;
import java.util.Map;

public final class CoordinateTransform {

    private static double PI = 3.14159265358979324;
    // 地球的半长轴
    private static double EARTH_RADIUS = 6378245.0;
    // 地球的偏心率的二次方
    private static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * 将WGS84的经纬度坐标转换为国测局(GCJ02)坐标系
     *
     * @param lon WGS84的经度坐标值
     * @param lat WGS84的纬度坐标值
     * @return 国测局(GCJ02)坐标
     */
    public static Map<String, Double> wgs84ToGcj02(double lon, double lat) {
        Map<String, Double> resultMap = new HashMap<>();

        // 判断是否需要转换
        boolean isNeedTransform = lon < 72.004 || lon > 137.8347
                || lat < 0.8293 || lat > 55.8271;
        if (isNeedTransform) {
            resultMap.put("lon", lon);
            resultMap.put("lat", lat);
        } else {
            // 纬度转换
            double dLat = transformLat(lon - 105.0, lat - 35.0);
            // 经度转换
            double dLon = transformLon(lon - 105.0, lat - 35.0);

            double radLat = lat / 180.0 * PI;
            double magic = Math.sin(radLat);
            // magic becomes 1 - e²·sin²(lat), the term shared by both radius formulas below.
            magic = 1 - ECCENTRICITY_SQUARED * magic * magic;

            double sqrtMagic = Math.sqrt(magic);
            // Divides the shift by the meridian radius a(1-e²)/magic^1.5 expressed per degree
            // (times π/180), which turns it into degrees of latitude.
            dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * PI);
            // Longitude uses the prime-vertical radius a/sqrt(magic) scaled by cos(lat), because a
            // degree of longitude shrinks toward the poles.
            dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI);

            resultMap.put("lon", lon + dLon);
            resultMap.put("lat", lat + dLat);
        }

        return resultMap;
    }

    /**
     * 纬度转换
     *
     * @param lon 经度相对105度的偏移
     * @param lat 纬度相对35度的偏移
     * @return 纬度的差值
     */
    public static double transformLat(double lon, double lat) {

        // Both transforms take offsets, not absolute degrees; Math.abs keeps sqrt defined for
        // points west of 105°E.
        double lat2lat = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
        lat2lat += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
        lat2lat += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        lat2lat += (160.0 * Math.sin(lat / 12.0 * PI) + 320.0 * Math.sin(lat * PI / 30.0)) * 2.0 / 3.0;
        return lat2lat;
    }

    /**
     * 经度转换
     *
     * @param lon 经度相对105度的偏移
     * @param lat 纬度相对35度的偏移
     * @return 经度的差值
     */
    public static double transformLon(double lon, double lat) {

        double lon2lon = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * Math.sqrt(Math.abs(lon));
        lon2lon += (20.0 * Math.sin(6.0 * lon * PI) + 20.0 * Math.sin(2.0 * lon * PI)) * 2.0 / 3.0;
        lon2lon += (20.0 * Math.sin(lon * PI) + 40.0 * Math.sin(lon / 3.0 * PI)) * 2.0 / 3.0;
        lon2lon += (150.0 * Math.sin(lon / 12.0 * PI) + 300.0 * Math.sin(lon / 30.0 * PI)) * 2.0 / 3.0;
        return lon2lon;
    }
}
