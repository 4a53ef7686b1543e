/*
 * Decides whether the current channel and city fall in a server-supplied black list, and reports
 * the answer through IBlackListListener. Callers start with checkChannel or checkChannelCity.
 * Without a city, queryCityInfo walks IP_QUERY_URLS from index 0 via CityInfoCallback until a
 * reply parses to a city. With a city, fetchWhiteList asks for the list version, and
 * WhiteListFetchCallback either uses the cached list or has fetchWhiteListFromUrl download and
 * store it. Successful paths end in checkBlackList; failures end in the listener's onFail.
 */
package com.vallavan.lib.leto.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.WhiteListBean;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public final class WhiteListUtil {

    /**
     * Order matters: each URL's index selects the matching branch in parseCityResponse, so adding,
     * removing or reordering entries must be mirrored there. CityInfoCallback stops after the last
     * index.
     */
    static String[] IP_QUERY_URLS = {"http://ip.taobao.com/service/getIpInfo.php?ip=myip",
            "http://ip.ws.126.net/ipquery",
            "http://pv.sohu.com/cityjson?ie=utf-8",
            "https://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY"};

    public static void fetchWhiteList(final Context context, final String channel, final String city, final IBlackListListener listener) {

        final String url = SdkApi.getWhiteList();
        Request request = new Request.Builder().get().url(url).build();

        OkHttpUtil.enqueue(request, new WhiteListFetchCallback(listener, context, channel, city));
    }

    public static void checkChannel(final Context context, final String channel, final IBlackListListener listener){
        LetoTrace.i("WhiteUtil", "channel: " + channel);
        // Always starts the lookup at index 0, even if a city was cached earlier.
        queryCityInfo(context, channel,0, listener);
    }

    public static void checkChannelCity(final Context context, final String channel, final String city, final IBlackListListener listener){
        LetoTrace.i("WhiteUtil", "channel: " + channel + "   ------ city=" + city);

        if (TextUtils.isEmpty(city)){
            // An empty or null city triggers an IP lookup first; a given city skips the lookup.
            queryCityInfo(context, channel, 0, listener);
        }
        else {
            fetchWhiteList(context, channel, city, listener);
        }
    }

    public static void fetchWhiteListFromUrl(final Context context, final String channel, final String city, final String url, final IBlackListListener listener){

        Request request = new Request.Builder().get().url(url).build();

        OkHttpUtil.enqueue(request, new WhiteListSaveCallback(listener, context, channel, city));
    }

    public static void queryCityInfo(final Context context, final String channel, final int count, final IBlackListListener listener){
        // count must lie in 0..length-1; CityInfoCallback checks this before calling again with
        // count + 1.
        String url = IP_QUERY_URLS[count];
        LetoTrace.i("WhiteUtil", "getCityInfo: " + url);
        Request request = new Request.Builder()
                .get()
                .addHeader("accept", "*/*")
                .addHeader("connection", "Keep-Alive")
                .addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)")
                .url(url)
                .build();
        // The callback carries count so the reply is parsed with the format of this URL.
        OkHttpUtil.enqueue(request, new CityInfoCallback(count, listener, context, channel));
    }

    public static void checkBlackList(String channel_id, String city_id, WhiteListBean beanWhite, IBlackListListener listener) {
        // The time window is checked first. A hit reports inBlackList(true) and skips the channel
        // check, even when the channel is empty.
        WhiteListBean.BlacktimeBean blacktime = beanWhite.getBlacktime();
        if (blacktime != null) {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday as 1. This remaps the days to Monday=1 through Sunday=7 to
            // match the week list; for example, SATURDAY (7) becomes 6.
            switch (day){
                case Calendar.SUNDAY:
                    day = 7;
                    break;
                case Calendar.MONDAY:
                    day = 1;
                    break;
                case Calendar.TUESDAY:
                    day = 2;
                    break;
                case Calendar.WEDNESDAY:
                    day = 3;
                    break;
                case Calendar.THURSDAY:
                    day = 4;
                    break;
                case Calendar.FRIDAY:
                    day = 5;
                    break;
                case Calendar.SATURDAY:
                    day = 6;
                    break;
                default:
                    day = 0;
                    break;
            }

            if (blacktime.getWeek().contains(day)) {
                String start = blacktime.getStarttime();
                String end = blacktime.getEndtime();
                String[] startArr = start.split(":");
                String[] endArr = end.split(":");

                calendar= Calendar.getInstance();
                // Times are compared as minutes since midnight. "9:15" gives 555, and a value with
                // no minutes part, such as "9", gives 540.
                int nowMinute = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);
                int st_m = 0;
                int et_m = 0;
                if(startArr.length > 1) st_m = Integer.parseInt(startArr[1]);
                if(endArr.length > 1) et_m = Integer.parseInt(endArr[1]);
                int st = Integer.parseInt(startArr[0])*60 + st_m;
                int et = Integer.parseInt(endArr[0])*60 + et_m;

                // Both ends are inclusive. For example, 22:00-23:30 covers minutes 1320 through
                // 1410; a window that ends before it starts runs past midnight (22:00-06:00).
                boolean inBlackTime = st <= et ? nowMinute >=st && nowMinute <=et : nowMinute >=st || nowMinute <=et;
                if (inBlackTime) {
                    listener.inBlackList(true);
                    return;
                }
            }
        }

        // Reached only outside a black-out window, so an empty channel fails only at those times.
        if (TextUtils.isEmpty(channel_id)) {
            if (listener != null) {
                listener.onFail("-1", "渠道信息为空");
            }
        } else {
            List<WhiteListBean.BlacklistBean> blacklist = beanWhite.getBlacklist();
            if (blacklist != null && blacklist.size() > 0) {
                // The first entry whose channel matches decides the result from its area list,
                // which must contain city_id exactly. With no matching entry or an empty list, the
                // answer is false.
                for (WhiteListBean.BlacklistBean entry : blacklist
                ) {
                    if (entry.getChannel().equals(channel_id)) {
                        List<String> areaList = entry.getArea();
                        if (listener != null) {
                            listener.inBlackList(areaList.contains(city_id));
                            return;
                        }
                    }
                }
                listener.inBlackList(false);
            } else {
                listener.inBlackList(false);
            }
        }
    }

    /**
     * Returns the city from the reply of IP_QUERY_URLS[count], or an empty string when the reply
     * cannot be read; CityInfoCallback treats empty as a reason to try the next service. Index 0
     * returns the name as given. The other indexes keep it only if it ends with 市, which is
     * stripped, so a name without that suffix also yields empty.
     */
    public static String parseCityResponse(int count,String resp) {
        String cityName = "";

        if (count == 0) {
            try {
                JSONObject toutiaoObj = new JSONObject(resp);

                // A missing key throws JSONException and, like a non-zero code, ends with an empty
                // result.
                int code = toutiaoObj.getInt("code");
                LetoTrace.d("WhiteUtil", "resp: " + resp);
                if (code == 0) {
                    JSONObject dataObj = toutiaoObj.getJSONObject("data");
                    return dataObj.getString("city");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (count == 1) {
            try {
                String regex = "localAddress=(\\{.*\\})";
                Pattern compile = Pattern.compile(regex);
                Matcher matcher = compile.matcher(resp);
                String jsonStr = "";
                // The loop keeps the last match, so a reply with several localAddress objects uses
                // the final one. With no match, the parse fails and the catch returns an empty
                // result.
                while (matcher.find()) {
                    String group = matcher.group(1);
                    jsonStr = group;
                }
                String city = new JSONObject(jsonStr).getString("city");
                // 只接受以"市"结尾的城市名，否则返回空串
                if (city.endsWith("市")) {
                    return city.substring(0, city.length() - 1);
                }
                return cityName;
            } catch (Exception e) {
                return "";
            }
        } else if (count == 2) {
            try {
                // The reluctant .*? stops at the first closing brace, unlike the greedy pattern
                // above, which runs to the last one in the reply.
                String regex = "returnCitySN = (\\{.*?\\})";
                Pattern compile = Pattern.compile(regex);
                Matcher matcher = compile.matcher(resp);
                String jsonStr = "";
                while (matcher.find()) {
                    String group = matcher.group(1);
                    jsonStr = group;
                }
                String city = new JSONObject(jsonStr).getString("cname");
                if (city.endsWith("市")) {
                    return city.substring(0, city.length() - 1);
                }
                return cityName;
            } catch (Exception e) {
                return "";
            }
        } else if (count == 3) {
            try {
                JSONObject toutiaoObj = new JSONObject(resp);

                // This format signals success with status 1 and puts city at the top level of the
                // object.
                int code = toutiaoObj.getInt("status");
                if (code == 1) {
                    String city = toutiaoObj.getString("city");
                    if (city.endsWith("市")) {
                        return city.substring(0, city.length() - 1);
                    }
                    return cityName;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Any index outside 0..3 yields an empty result.
            return "";
        }

        return cityName;
    }
}
