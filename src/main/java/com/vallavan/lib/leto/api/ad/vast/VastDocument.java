/*
 * Plain data tree filled by VastParser. ads holds one Ad for each Ad element, and each Ad has
 * exactly one InLine, Creatives and Creative, all built at construction, so the getters never
 * return null. Linears from every InLine and Creatives element of one Ad are gathered into that
 * single Creative.
 */
package com.vallavan.lib.leto.api.ad.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * A VAST document as far as the player reads it: each Ad's InLine, its first Creative's Linear
 * parts with their media files, trackings, duration ("hh:mm:ss") and click trackings.
 */
public class VastDocument {
    public List<Ad> ads = new ArrayList<>();

    public static class Ad {
        InLine inLine = new InLine();

        public InLine getInLine() {
            return inLine;
        }
    }

    public static class InLine {
        Creatives creatives = new Creatives();

        public Creatives getCreatives() {
            return creatives;
        }
    }

    public static class Creatives {
        Creative creative = new Creative();

        public Creative getCreative() {
            return creative;
        }
    }

    public static class Creative {
        /**
         * Holds the Linear parts of the first Creative element in each Creatives element.
         */
        public List<Linear> linears = new ArrayList<>();
    }

    public static class Linear {
        /**
         * Null until a Duration element is read; when there are several, the last one is kept.
         */
        String duration;
        MediaFiles mediaFiles = new MediaFiles();
        TrackingEvents trackingEvents = new TrackingEvents();
        VideoClicks videoClicks = new VideoClicks();

        public String getDuration() {
            return duration;
        }

        public MediaFiles getMediaFiles() {
            return mediaFiles;
        }

        public TrackingEvents getTrackingEvents() {
            return trackingEvents;
        }

        public VideoClicks getVideoClicks() {
            return videoClicks;
        }
    }

    public static class MediaFiles {
        /**
         * Each entry's url is the trimmed text of a MediaFile element.
         */
        List<VastMediaFile> mediaFileList = new ArrayList<>();

        public List<VastMediaFile> getMediaFileList() {
            return mediaFileList;
        }
    }

    public static class TrackingEvents {
        public List<VastTracking> trackings = new ArrayList<>();
    }

    public static class VideoClicks {
        List<String> clickTrackings = new ArrayList<>();

        public List<String> getClickTrackings() {
            return clickTrackings;
        }
    }
}
