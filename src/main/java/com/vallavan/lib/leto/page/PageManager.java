/*
 * Keeps a game's pages in a list in push order, so the most recently pushed page is the top one.
 */
package com.vallavan.lib.leto.page;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages a game has open, the last one on top.
 */
public class PageManager {
    private final List<Page> pages = new ArrayList<>();

    public void pushPage(Page page) {
        pages.add(page);
    }

    public Page getTopPage() {
        // An empty list gives null, so callers must check before using the top page.
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }
}
