/*
 * Extends ILetoContainerProvider, whose container Page.invoke hands every API call to, and adds
 * the ReportTaskManager that hears the page's load reports.
 */
package com.vallavan.lib.leto.page;

import com.pelnefen.game.base.statistic.ReportTaskManager;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

/**
 * The screen a page sits in: its container answers the page's calls, its report manager hears
 * the page's load steps.
 */
public interface PageHost extends ILetoContainerProvider {
    ReportTaskManager getReportManager();
}
