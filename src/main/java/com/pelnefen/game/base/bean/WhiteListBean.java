/*
 * A holder for the white-list reply; the getters return the fields as they are, so a part the
 * reply leaves out comes back null.
 */
package com.pelnefen.game.base.bean;

import java.util.List;

/**
 * The channel white list: its version, the weekly time window in which every channel counts as
 * black-listed, and per channel the cities where it is black-listed.
 */
public class WhiteListBean {
    private String version;
    /**
     * Applies to every channel at once, unlike blacklist, whose entries each name one channel.
     */
    private BlacktimeBean blacktime;
    private List<BlacklistBean> blacklist;

    public String getVersion() {
        return version;
    }

    public BlacktimeBean getBlacktime() {
        return blacktime;
    }

    public List<BlacklistBean> getBlacklist() {
        return blacklist;
    }

    /**
     * The weekly window: the days it covers, and its start and end times of day on those days.
     */
    public static class BlacktimeBean {
        /** Monday 1 to Sunday 7. */
        private List<Integer> week;
        /** "H" or "H:MM". */
        private String starttime;
        /**
         * Uses the same "H" or "H:MM" form as starttime.
         */
        private String endtime;

        public List<Integer> getWeek() {
            return week;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }

    public static class BlacklistBean {
        private String channel;
        /**
         * The cities in which this entry's channel counts as black-listed.
         */
        private List<String> area;

        public String getChannel() {
            return channel;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
