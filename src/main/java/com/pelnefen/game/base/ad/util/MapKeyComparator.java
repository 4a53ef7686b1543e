/*
 * Sorts Double keys in natural ascending order, for example checkpoints 1.0, 0.0, 0.5 become 0.0,
 * 0.5, 1.0, which is play order.
 */
package com.pelnefen.game.base.ad.util;

import java.util.Comparator;

/**
 * Orders a video's checkpoints (played fractions) from the first to the last.
 */
public class MapKeyComparator implements Comparator<Double> {
    @Override
    public int compare(Double a, Double b) {
        // A null key on either side throws NullPointerException.
        return a.compareTo(b);
    }
}
