/*
 * Runs WhiteListUtil's black-list checks against a local StubServer whose SdkRoutes state the
 * tests change between calls. That state covers the IP city, which lookup services are down, and
 * the white-list JSON with its version and black time. checkChannel gets the city from an IP
 * lookup, while checkChannelCity takes it as given. Both answer through an IBlackListListener,
 * either with a verdict or with a code and message. The list is cached through GameUtil, and the
 * tests count SdkRoutes.requests to see when it is fetched again.
 */
package com.vallavan.lib.leto.utils;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnefen.game.base.util.GameUtil;
import com.vallavan.lib.leto.listener.IBlackListListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.LocalHosts;
import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The channel/city black-list check: IP-to-city lookup, white-list fetch and cache, the black-time window. */
@RunWith(RobolectricTestRunner.class)
public class WhiteListUtilTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records the one answer a check gives, as "black true/false" or "code message", so tests can
     * compare it as a string.
     */
    static class Answer implements IBlackListListener {
        /**
         * Counted down by either callback, so await returns after the first answer, whichever kind
         * it is.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String result;

        @Override
        public void inBlackList(boolean inBlackList) {
            result = "black " + inBlackList;
            done.countDown();
        }

        @Override
        public void onFail(String code, String msg) {
            result = code + " " + msg;
            done.countDown();
        }

        String await() throws InterruptedException {
            // Fails the test if no answer arrives within 15 seconds, instead of hanging on a
            // callback that never comes.
            assertTrue("no answer", done.await(15, TimeUnit.SECONDS));
            return result;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; each test gets a fresh server, which tearDown
        // stops.
        server = StubServer.start(0);
        // The city every working IP lookup reports, unless a test changes it.
        SdkRoutes.city = "深圳市";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String checkChannel(String channel) throws InterruptedException {
        Answer answer = new Answer();
        WhiteListUtil.checkChannel(app, channel, answer);
        return answer.await();
    }

    private String checkChannelCity(String channel, String city) throws InterruptedException {
        Answer answer = new Answer();
        WhiteListUtil.checkChannelCity(app, channel, city, answer);
        return answer.await();
    }

    @Test
    public void aChannelIsBlackInTheCitiesItsEntryNamesAndTheListIsFetchedOncePerVersion() throws Exception {
        // With no city given, the looked-up 深圳市 is matched against the entry for 100001 and found
        // black; the fetched list is kept as version 1.
        assertEquals("black true", checkChannel("100001"));
        assertEquals("1", GameUtil.loadWhiteList(app).getVersion());
        assertEquals(1, SdkRoutes.requests.size());

        assertEquals("black false", checkChannelCity("100001", "广州"));
        assertEquals("black false", checkChannelCity("100003", "深圳"));
        assertEquals("black true", checkChannelCity("100002", "北京"));
        // Still one request, so the three checks above all used the cached list.
        assertEquals(1, SdkRoutes.requests.size());

        // a new version on the server is fetched again
        SdkRoutes.whiteList.addProperty("version", "2");
        // Extends the first entry's areas so that 100001 becomes black in 广州 under the new
        // version.
        SdkRoutes.whiteList.getAsJsonArray("blacklist").get(0).getAsJsonObject().getAsJsonArray("area").add("广州");
        assertEquals("black true", checkChannelCity("100001", "广州"));
        // The version bump caused exactly one more fetch, and the cache now holds version 2.
        assertEquals(2, SdkRoutes.requests.size());
        assertEquals("2", GameUtil.loadWhiteList(app).getVersion());
    }

    @Test
    public void theNextIpServiceAnswersWhenOneIsOutAndAllOutIsAFailure() throws Exception {
        SdkRoutes.ipServicesDown.add("ip.taobao.com");
        SdkRoutes.ipServicesDown.add("ip.ws.126.net");
        // With the first two lookup services down, a later one still reports the city and the
        // check gives a verdict.
        assertEquals("black true", checkChannel("100001"));

        SdkRoutes.city = "东莞市";
        SdkRoutes.ipServicesDown.add("pv.sohu.com");
        // With a third service down and a new city, the fourth service answers and 100001 is still
        // black there.
        assertEquals("black true", checkChannel("100001"));

        SdkRoutes.ipServicesDown.add("restapi.amap.com");
        // With all four services down, the check fails with code -1 instead of giving a verdict.
        assertEquals("-1 IP查询失败", checkChannel("100001"));
    }

    @Test
    public void withNoServerReachableEachServiceIsTriedAndTheFailureReported() throws Exception {
        // Nothing listens on port 1 of the loopback address, so each request errors instead of
        // getting a reply. That gives a different message from the one seen when the services are
        // down.
        System.setProperty(LocalHosts.PROPERTY, "http://127.0.0.1:1");
        assertEquals("-1 IP查询异常", checkChannel("100001"));
    }

    @Test
    public void insideTheBlackTimeEveryChannelIsBlackAndAnEmptyChannelFails() throws Exception {
        // An empty channel with no black time fails before any verdict is reached.
        assertEquals("-1 渠道信息为空", checkChannelCity("", "深圳"));

        // Bumping the version makes the next check fetch the list with the black time added.
        SdkRoutes.whiteList.addProperty("version", "3");
        // Every weekday and a window from 0 to 23:59 cover any time the test runs, so the verdict
        // does not depend on the clock.
        SdkRoutes.whiteList.add("blacktime", new Gson().fromJson(
                "{\"week\":[1,2,3,4,5,6,7],\"starttime\":\"0\",\"endtime\":\"23:59\"}", JsonObject.class));
        assertEquals("black true", checkChannelCity("100009", "上海"));
        // Inside the black time even an empty channel is black, unlike the check at the top of
        // this test.
        assertEquals("black true", checkChannelCity("", "上海"));

        // a black time that ends before it starts runs past midnight: 22:00 to 21:59 is the whole day
        SdkRoutes.whiteList.addProperty("version", "4");
        SdkRoutes.whiteList.add("blacktime", new Gson().fromJson(
                "{\"week\":[1,2,3,4,5,6,7],\"starttime\":\"22:00\",\"endtime\":\"21:59\"}", JsonObject.class));
        assertEquals("black true", checkChannelCity("100009", "上海"));
    }

    @Test
    public void aListWhoseFieldsDoNotFitIsAFailureEachTimeAndIsNotKept() throws Exception {
        // blacklist becomes a string where an array is expected, so the fetched list cannot be
        // read.
        SdkRoutes.whiteList.addProperty("blacklist", "none");
        assertEquals("-1 服务器访问异常", checkChannelCity("100001", "广州"));
        // The second identical check fails the same way, which shows the unreadable list was not
        // cached.
        assertEquals("-1 服务器访问异常", checkChannelCity("100001", "广州"));
    }
}
