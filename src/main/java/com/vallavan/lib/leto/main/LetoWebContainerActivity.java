/*
 * Hosts one game web page. A Page is built with this activity as its PageHost and paired with an
 * ApiContainer that holds the ad container. The page's view is added full size to the webview
 * layout before loading. The PageHost getters hand the page the container and a ReportTaskManager,
 * and resume, pause and destroy are forwarded to the container.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.pelnefen.game.base.statistic.ReportTaskManager;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.page.Page;
import com.vallavan.lib.leto.page.PageHost;

/**
 * A web page of a game (Intent extras "url" and "app_config") with the game's bridge, an ad
 * container and a close button.
 */
public class LetoWebContainerActivity extends Activity implements PageHost {
    ApiContainer apiContainer;
    ReportTaskManager reportManager;
    Page page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig appConfig = getIntent().getParcelableExtra("app_config");
        String url = getIntent().getStringExtra("url");
        setContentView(MResource.getIdByName(this, "R.layout.leto_web_container_activity"));
        ViewGroup adContainer = (ViewGroup) findViewById(MResource.getIdByName(this, "R.id.ad_container"));
        findViewById(MResource.getIdByName(this, "R.id.iv_close")).setOnClickListener(new FinishClickListener(this));
        apiContainer = new ApiContainer(this, appConfig, adContainer);
        reportManager = new ReportTaskManager();
        // This activity is passed twice: once as the Activity and once as the PageHost.
        page = new Page(this, appConfig, this, 1, url);
        // The container gets the page before load is called below.
        apiContainer.setPage(page);
        ((ViewGroup) findViewById(MResource.getIdByName(this, "R.id.webview_layout"))).addView(page.getView(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Loaded only after the view is in the layout; the null second argument is passed as it
        // stands.
        page.load(url, null);
    }

    @Override
    public ILetoContainer getLetoContainer() {
        return apiContainer;
    }

    @Override
    public ReportTaskManager getReportManager() {
        return reportManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        apiContainer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        apiContainer.onPause();
    }

    @Override
    protected void onDestroy() {
        // The container is torn down first, then the page, and the activity's own onDestroy runs
        // last.
        apiContainer.onDestroy();
        page.destroy();
        super.onDestroy();
    }
}
