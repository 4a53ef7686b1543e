/*
 * Data holder for an ad policy whose fields are matched to JSON keys by name when a
 * reflection-based mapper such as Gson fills it. It nests three levels. The top object holds a
 * strategy string and a list of strategy entries. Each entry holds identifying fields, two SDK
 * credential strings and its own list of ad slots. Every level is a plain mutable bean whose
 * getters and setters read and write a field directly, with no checks.
 */
package com.pelnefen.game.base.ad.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming the fields, which would break the name-based
 * JSON mapping.
 */
@Keep
public class MgcAdNewPolicy {

    /**
     * This top-level value is a String, while the field of the same name inside each strategy
     * entry is an int; they are separate values.
     */
    private String adstrategy;
    /**
     * Stays null when the JSON has no such key, so callers must check it before iterating.
     */
    private List<AdStragtegy> adstrategyinfo;

    public String getAdstrategy() {
        return adstrategy;
    }

    public List<AdStragtegy> getAdstrategyinfo() {
        return adstrategyinfo;
    }

    public void setAdstrategy(String adstrategy) {
        this.adstrategy = adstrategy;
    }

    public void setAdstrategyinfo(List<AdStragtegy> adstrategyinfo) {
        this.adstrategyinfo = adstrategyinfo;
    }

    /**
     * One strategy entry. Each entry carries its own list of ad slots along with the name, package
     * and SDK credential fields.
     */
    public static class AdStragtegy {

        private List<Ads> ads;
        private int adstrategy;
        private String app_name;
        private int id;
        /**
         * Like the other int fields, this is 0 when its key is absent, so 0 cannot be told apart
         * from a missing value.
         */
        private int jointype;
        private String name;
        private String pack;
        /**
         * The upper-case name lets the field match an upper-case JSON key exactly; the getter and
         * setter names follow it.
         */
        private String SDKKEY;
        private String SDKTOKEN;

        public List<Ads> getAds() {
            return ads;
        }

        public int getAdstrategy() {
            return adstrategy;
        }

        public String getApp_name() {
            return app_name;
        }

        public int getId() {
            return id;
        }

        public int getJointype() {
            return jointype;
        }

        public String getName() {
            return name;
        }

        public String getPack() {
            return pack;
        }

        public String getSDKKEY() {
            return SDKKEY;
        }

        public String getSDKTOKEN() {
            return SDKTOKEN;
        }

        public void setAds(List<Ads> ads) {
            this.ads = ads;
        }

        public void setAdstrategy(int adstrategy) {
            this.adstrategy = adstrategy;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJointype(int jointype) {
            this.jointype = jointype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public void setSDKKEY(String SDKKEY) {
            this.SDKKEY = SDKKEY;
        }

        public void setSDKTOKEN(String SDKTOKEN) {
            this.SDKTOKEN = SDKTOKEN;
        }

        /**
         * One ad slot inside a strategy entry. Its ints default to 0 and its strings to null when
         * their keys are missing.
         */
        public static class Ads {

            private int first_show_num;
            /**
             * A two-level int array whose inner arrays may differ in length; the code fixes no
             * shape.
             */
            private int[][] first_show_time;
            private int id;
            private String name;
            private String posId;
            private int skip_ad_time;
            private int task_success_coins;
            private String token;
            private int type;
            private String url;

            public int getFirst_show_num() {
                return first_show_num;
            }

            /**
             * Returns the stored array itself, so writing into it changes this bean.
             */
            public int[][] getFirst_show_time() {
                return first_show_time;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPosId() {
                return posId;
            }

            public int getSkip_ad_time() {
                return skip_ad_time;
            }

            public int getTask_success_coins() {
                return task_success_coins;
            }

            public String getToken() {
                return token;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setFirst_show_num(int first_show_num) {
                this.first_show_num = first_show_num;
            }

            /**
             * Stores the caller's array reference without copying it.
             */
            public void setFirst_show_time(int[][] first_show_time) {
                this.first_show_time = first_show_time;
            }


            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosId(String posId) {
                this.posId = posId;
            }

            public void setSkip_ad_time(int skip_ad_time) {
                this.skip_ad_time = skip_ad_time;
            }

            public void setTask_success_coins(int task_success_coins) {
                this.task_success_coins = task_success_coins;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }


}
