package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's dislike reason, with its second-level options.
 */
public class FilterWord {
    private final String id;
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always false here, because nothing ever adds options.
     */
    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
