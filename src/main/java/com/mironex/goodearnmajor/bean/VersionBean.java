/*
 * Models a version-check response with private fields behind getter and setter pairs. The nested
 * ResponseBean holds an id, package size and URL, version values, update text and an enforce
 * value, all as strings. Accessors only read or assign fields, with no checks.
 */
package com.mironex.goodearnmajor.bean;

public class VersionBean {

    private ResponseBean response;
    private String code;
    private String info;

    /**
     * Returns null until setResponse is called or the field is otherwise assigned.
     */
    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created without an enclosing VersionBean.
     */
    public static class ResponseBean {

        private String id;
        /**
         * Every field is a string, including pkg_size, version_num and enforce, so any numeric or
         * flag use needs parsing and a null check.
         */
        private String pkg_size;
        private String pkg_url;
        private String version;
        private String update;
        private String version_time;
        private String version_num;
        private String update_notice;
        private String enforce;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPkg_size() {
            return pkg_size;
        }

        public void setPkg_size(String pkg_size) {
            this.pkg_size = pkg_size;
        }

        public String getPkg_url() {
            return pkg_url;
        }

        public void setPkg_url(String pkg_url) {
            this.pkg_url = pkg_url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getVersion_time() {
            return version_time;
        }

        public void setVersion_time(String version_time) {
            this.version_time = version_time;
        }

        /**
         * version_num is a string, so compared as text "10" sorts before "9"; parse it first to
         * compare by value.
         */
        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }

        public String getUpdate_notice() {
            return update_notice;
        }

        public void setUpdate_notice(String update_notice) {
            this.update_notice = update_notice;
        }

        public String getEnforce() {
            return enforce;
        }

        /**
         * Stores the value as given, and accepts any string, including null.
         */
        public void setEnforce(String enforce) {
            this.enforce = enforce;
        }
    }
}
