/*
 * Static endpoint strings for the version check, and a download address that expects a package
 * name appended.
 */
package com.mironex.goodearnmajor.utils.common;

public class ApiUrls {

    public static String versionUrl = "https://server.example/api/version_pool/getver";
    public static String downloadUrl ="https://server.example/index/download/download?pname=" ;



}
