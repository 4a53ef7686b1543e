/*
 * Groups a request into three parts held as static nested classes with public fields: app details,
 * device details and network details.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class DownLoadReqBean implements Serializable {

    public AppInfoBean app_info;
    public DeviceInfoBean device_info;
    public NetworkInfoBean network_info;



    /**
     * target_package_name holds several package names, while every other app field is a single
     * string.
     */
    public static class AppInfoBean {
        public String ad_size;
        public String app_id;
        public String app_version;
        public String ad_type_id;
        public String host_package_name;
        public List<String> target_package_name;


    }

    public static class DeviceInfoBean {
        public String android_id;
        public String model;

        public String imei;

        /**
         * device_type and os are ints, while the other device fields are strings.
         */
        public int device_type;
        public String screen_size;
        public String imsi;
        public String mac;
        public int os;

        public String os_version;
        public String vendor;


    }

    /**
     * Of the three nested classes, only this one has getters and setters, and they read and write
     * the same public fields directly.
     */
    public static class NetworkInfoBean {
        public int connetion_type;

        public int getConnetion_type() {
            return connetion_type;
        }

        public String getIp() {
            return ip;
        }

        public String ip;

        public void setConnetion_type(int connetion_type) {
            this.connetion_type = connetion_type;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }


    }
}
