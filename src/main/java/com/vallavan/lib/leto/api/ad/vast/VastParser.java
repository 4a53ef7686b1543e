/*
 * Walks the XML DOM by hand, looking only at direct children with exact element names, so the
 * nesting must be VAST, Ad, InLine, Creatives, Creative, Linear. parse builds the tree, linear
 * fills each Linear, and children and text are the helpers both use. Any failure, including a null
 * or malformed string, is caught, printed and turned into null.
 */
package com.vallavan.lib.leto.api.ad.vast;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a VAST document (the XML of a video ad) into a VastDocument; null when it is not XML.
 */
public final class VastParser {
    public static VastDocument parse(String xml) {
        try {
            Element vast = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            VastDocument document = new VastDocument();
            // An Ad element with no InLine, such as a wrapper, still adds an Ad whose linears list
            // is empty.
            for (Element adElement : children(vast, "Ad")) {
                VastDocument.Ad ad = new VastDocument.Ad();
                for (Element inLine : children(adElement, "InLine")) {
                    for (Element creatives : children(inLine, "Creatives")) {
                        List<Element> creativeList = children(creatives, "Creative");
                        // Only the first Creative of each Creatives element is read; a Creatives
                        // element with none adds nothing.
                        if (!creativeList.isEmpty()) {
                            for (Element linear : children(creativeList.get(0), "Linear")) {
                                ad.getInLine().getCreatives().getCreative().linears.add(linear(linear));
                            }
                        }
                    }
                }
                document.ads.add(ad);
            }
            return document;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static VastDocument.Linear linear(Element element) {
        VastDocument.Linear linear = new VastDocument.Linear();
        // With several Duration elements, each overwrites the last, so the final one wins.
        for (Element duration : children(element, "Duration")) {
            linear.duration = text(duration);
        }
        for (Element mediaFiles : children(element, "MediaFiles")) {
            for (Element mediaFile : children(mediaFiles, "MediaFile")) {
                VastMediaFile file = new VastMediaFile();
                file.url = text(mediaFile);
                linear.mediaFiles.mediaFileList.add(file);
            }
        }
        for (Element events : children(element, "TrackingEvents")) {
            for (Element tracking : children(events, "Tracking")) {
                VastTracking track = new VastTracking();
                track.event = tracking.getAttribute("event");
                track.url = text(tracking);
                linear.trackingEvents.trackings.add(track);
            }
        }
        for (Element clicks : children(element, "VideoClicks")) {
            for (Element click : children(clicks, "ClickTracking")) {
                linear.videoClicks.clickTrackings.add(text(click));
            }
        }
        return linear;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> elements = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        // Only direct children match, and names are compared exactly, so a prefixed name such as
        // vast:Ad, or a different case, is missed.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && name.equals(node.getNodeName())) {
                elements.add((Element) node);
            }
        }
        return elements;
    }

    private static String text(Element element) {
        // Trimmed so the whitespace and line breaks around a URL inside an element don't become
        // part of it.
        return element.getTextContent().trim();
    }
}
