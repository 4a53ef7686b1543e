/*
 * Runs the home tab of a reward app: a countdown to the next daily reward hour, a scrolling ad
 * strip, the user's two balances and a list of h5, scratch and locked cards. initData starts the
 * flow, and loadData first reports a finished download task and then asks the presenter for the
 * splash ad, the scroll items, the cards and the version check. Replies come back through the
 * public get* methods, which parse JSON with Gson and update views. getCardData sets the counters
 * h5Count, lockCount, scrapedCount and showCount, which initShowCount and initAdapter then consume
 * to build showList. A card tap opens a detail or web screen for a result, and onActivityResult
 * then reloads, removes or keeps that card.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.activity.CardDetailActivity;
import com.mironex.goodearnmajor.activity.GoodsActivity;
import com.mironex.goodearnmajor.activity.TakeCashActivity;
import com.mironex.goodearnmajor.activity.WebViewActivity;
import com.mironex.goodearnmajor.adapter.HomeCardRecAdapter;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.bean.HomeCardBean;
import com.mironex.goodearnmajor.bean.MapData;
import com.mironex.goodearnmajor.bean.VersionBean;
import com.mironex.goodearnmajor.mvp.base.OnItemClickListener;
import com.mironex.goodearnmajor.mvp.mvp.XFragment;
import com.mironex.goodearnmajor.b.HomePresenter;
import com.mironex.goodearnmajor.utils.AppInfoUtils;
import com.mironex.goodearnmajor.utils.CountDownHelper;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.ScrollAdController;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.ToastUtils;
import com.mironex.goodearnmajor.utils.WeakHandler;
import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.mironex.goodearnmajor.views.RewardDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The card adapter reports taps through onItemClick, and the WeakHandler delivers the delayed
 * message that releases the click lock; presenter calls go through getP().
 */
public class HomeFragment extends XFragment<HomePresenter> implements OnItemClickListener<HomeCardBean>, ActivityCompat.OnRequestPermissionsResultCallback, WeakHandler.MessageListener {
    @BindView(R.id.status_layout)
    public LinearLayout statusLayout;//状态栏占位
    @BindView(R.id.card_rec)
    public RecyclerView cardRec;
    @BindView(R.id.next)
    public TextView next;

    @BindView(R.id.home_time_tv)
    public TextView homeTimeTv;//下一次领取金币倒计时
    @BindView(R.id.home_gold_tv)
    public TextView homeGoldTv;
    @BindView(R.id.home_money_tv)
    public TextView homeMoneyTv;

    @BindView(R.id.rl)
    public RelativeLayout rl;//轮播广告

    /**
     * Set by initTime when no reward hour at or after now is left today; timeDiff then keeps its
     * earlier value.
     */
    boolean noMoreRewardToday = false;//今日已没有下一个领取金币的时间
    /**
     * Must stay ascending: initTime takes the first hour not earlier than now, and initShowCount
     * sums the counts of the hours before timeIndex in this order.
     */
    private int[] rewardHours = new int[]{0, 8, 10, 12, 15, 20};//每日 0，8，10，12，15，20 点领取金币
    private long timeDiff;//距离下一次领取金币的时间差

    List<HomeCardBean> cardList = new ArrayList<>();//所有卡片
    List<HomeCardBean> showList = new ArrayList<>();//当前页面显示卡片
    private HomeCardRecAdapter adapter;
    private int showCount = 0;//当前页面需要显示的卡片
    /**
     * 99 is not in rewardHours, so if initTime finds no hour, initShowCount never reaches its
     * break and sums all six hours: 12+10+10+12+10+12 = 66.
     */
    private int timeIndex = 99;
    private int h5Count;//h5卡片数量
    private int lockCount;//锁卡数量
    private String awardState;
    private String downloadGold;//下载任务奖励金币
    private HomeCardBean clickedCard;//当前点击的卡片
    private int clickedPosition;//当前点击卡片的位置
    private ScrollAdController scrollAd;
    private int totalCount;//总卡片数量
    private int scrapedCount;//已刮开卡片数量
    HomeCardBean targetCard;

    private boolean visible = true;//用于切换tab页面的监听
    /**
     * Only refreshCards sets this to false, so reloads started there skip the novice-award request
     * in getCardData.
     */
    private boolean normalRefresh = true;//用于区分是从详情页调用的刷新方法，还是正常的刷新。
    /**
     * Copy of showCount taken before initAdapter counts showCount down, used for the tip dialog
     * text and its gate.
     */
    private int scratchCount;//当前页面刮奖卡数量
    /**
     * Persisted under "click", so the ad cadence carries over between launches.
     */
    private int clickCount;//TT广告计数
    /**
     * rand.nextInt(2) is 0 or 1, so the frequency is always 2 or 3.
     */
    private int adFrequency;//TT广告出现频率
    /**
     * Cleared by onActivityResult, by the locked-card early return in onItemClick, or by message 0
     * through onMessage.
     */
    private boolean clickLocked = false;//防止频繁点击
    WeakHandler handler;
    private CountDownHelper countDownHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
        // Paired with HomeLoadFinishListener.onLoadEnd in getNoviceAward.
        HomeLoadFinishListener.onLoadStart();
        loadData();
        Random rand = new Random();
        clickCount = PreferenceHelper.getInstance(context).getInt("click", 0);
        adFrequency = rand.nextInt(2) + 2;
        // Created here so onItemClick, onTabSwitch and refreshCards have a controller before
        // getScrollData replaces it.
        scrollAd = new ScrollAdController();
        scrollAd.init(context, rl);
        // onItemClick posts its unlock message on this handler.
        handler = new WeakHandler(this);
    }

    private void loadData() {
        String savedPackage = PreferenceHelper.getInstance(context).getString("_package", "");
        boolean downloadState = PreferenceHelper.getInstance(context).getBoolean("downloadState", false);
        // The download reward is reported only when the saved package is installed, downloadState
        // is set and both ids are positive; clearing the package and the state afterwards keeps
        // the same task from being reported on the next load.
        if (CommonUtils.isAppInstalled(context, savedPackage)) {
            if (downloadState) {
                int cid = PreferenceHelper.getInstance(context).getInt("cid", 0);
                int tid = PreferenceHelper.getInstance(context).getInt("tid", 0);
                if (cid > 0 && tid > 0) {
                    finishTask(cid, tid);
                    // getFinishTask shows this amount in its success toast.
                    downloadGold = PreferenceHelper.getInstance(context).getString("gold", "");//下载完成后的金币数
                    PreferenceHelper.getInstance(context).putString("_package", "");
                    PreferenceHelper.getInstance(context).putBoolean("downloadState", false);
                }
            }
        }
        getP().loadAdConfig(context);//开屏广告
        getP().loadScrollbar(context);//轮播广告
        // Runs before loadCards because initTime sets timeIndex, which initShowCount reads when
        // the card reply is handled.
        initCountDown();//领取金币倒计时
        loadCards();//加载首页卡片信息
        initCheckApp();//app版本更新
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onItemClick(HomeCardBean item, int position) {
        // While locked, a repeat tap only shows a toast and posts message 0 for 500 ms later,
        // which onMessage turns into an unlock.
        if (clickLocked) {
            ToastUtils.show("请不要频繁点击");
            Message msg = Message.obtain();
            msg.what = 0;
            handler.sendMessageDelayed(msg, 500L);
            return;
        }
        clickLocked = true;
        clickedCard = item;
        scrollAd.stop();
        clickedPosition = position;
        // The counter advances on every accepted tap. Example with adFrequency 2 and clickCount 0:
        // taps one and two raise it to 1 and 2, and tap three sees 2 >= 2, flags showTTAd, rerolls
        // the frequency and resets the count to 0.
        if (clickCount >= adFrequency) {
            clickedCard.showTTAd = true;
            adFrequency = new Random().nextInt(2) + 2;
            clickCount = 0;
        } else {
            clickedCard.showTTAd = false;
            clickCount++;
        }
        PreferenceHelper.getInstance(context).putInt("click", clickCount);
        Log.e("===randomCount===", "initAdapter: firstRandomCount=" + adFrequency);
        // A card with both day values set and day below max_day is still locked: it shows a toast
        // and releases the lock without opening a screen, but the ad counter above has already
        // advanced.
        if (clickedCard.day != 0 && clickedCard.max_day != 0 && clickedCard.day < clickedCard.max_day) {
            Toast.makeText(context, "连续登录" + clickedCard.max_day + "后解锁该卡片。", Toast.LENGTH_SHORT).show();
            clickLocked = false;
            return;
        } else {
            Intent intent;
            // h5 cards open their link in WebViewActivity; every other type passes the whole bean
            // as JSON to CardDetailActivity. Both use request code 100, and onActivityResult does
            // not check it.
            if (item.type.equals("h5")) {
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("link", item.links);
            } else {
                intent = new Intent(getActivity(), CardDetailActivity.class);
                intent.putExtra("itemBean", new Gson().toJson(item));
            }
            startActivityForResult(intent, 100);
        }

    }

    @OnClick({R.id.home_money_tv, R.id.home_gold_tv})
    public void OnClick(View v) {
        // home_gold_tv opens the cash-out screen and home_money_tv opens the goods screen.
        switch (v.getId()) {
            case R.id.home_gold_tv:
                startActivity(new Intent(getActivity(), TakeCashActivity.class));
                break;
            case R.id.home_money_tv:
                startActivity(new Intent(getActivity(), GoodsActivity.class));
                break;
        }
    }

    /**
     * 初始化领取金币倒计时
     */
    final void initCountDown() {
        initTime();
        // If noMoreRewardToday was set on the first run, timeDiff is still 0 here and the text
        // reads "00:00:00".
        homeTimeTv.setText(formatTime(timeDiff));
        countDownHelper = CountDownHelper.create();
        countDownHelper.setCountDownInterval(1000L);
        countDownHelper.setMillisInFuture(timeDiff);
        // The tick and finish listeners get this fragment, so they can update homeTimeTv.
        countDownHelper.setOnTickListener(new HomeCountdownListener(HomeFragment.this));
        countDownHelper.setOnFinishListener(new HomeLoadFinishListener(HomeFragment.this));
        countDownHelper.start();
    }

    private void initTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date date = new Date(System.currentTimeMillis());
        long currentTime = date.getTime();// 当前时间
        long time = 0;
        String startTime = "";
        Log.e("===next===", "initTime: currentTime=" + df.format(date));
        // Each Calendar starts at the current instant and is moved to today's reward hour at
        // :00:00.000. The loop stops at the first hour not earlier than now, and timeIndex records
        // that hour for initShowCount.
        for (int hour : rewardHours) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long hourTime = calendar.getTimeInMillis();
            Log.e("===next===", "initTime: time=" + df.format(calendar.getTime()));
            if (currentTime <= hourTime) {
                time = hourTime;
                startTime = df.format(calendar.getTime());
                timeIndex = hour;
                Log.e("===timeIndex===", "timeIndex: timeIndex=" + timeIndex);
                break;
            }
        }
        // time stays 0 only when every reward hour today is already past.
        if (time == 0) {
            noMoreRewardToday = true;
        } else {
            // Both instants go through the second-precision format, so the milliseconds of now are
            // dropped. Example: at 09:30:15.700 the next hour is 10:00:00, which gives 1,785,000
            // ms (29 min 45 s).
            timeDiff = calDateDifferent(startTime, df.format(date));
            Log.e("===HomeFragment===", "checkTime: " + timeDiff);
        }
    }

    final void initAdapter() {
        if (showList.size() > 0)
            showList.clear();
        // A negative showCount means more cards were scraped than the current hours allow. Then
        // only h5 cards are shown, taken from the first h5Count + lockCount entries of the list.
        if (showCount < 0) {
            showCount = h5Count + lockCount;
            for (int i = 0; i < showCount && i < cardList.size(); i++) {
                HomeCardBean item = cardList.get(i);
                if (item.type.equals("h5")) {
                    item.bg = CommonUtils.levelIds[CommonUtils.randomBelow(CommonUtils.levelIds.length)];
                    showList.add(item);
                }
            }
        } else {
            // Each branch spends its own counter, so the first h5Count h5 entries, the first
            // showCount "card" entries and the first lockCount entries with both day values set
            // are shown. Example: showCount 5 over 2 h5, 8 card and 1 such entry yields 2 + 5 + 1
            // items. Afterwards the counters hold only what was left unused.
            for (int i = 0; i < cardList.size() && i < cardList.size(); i++) {
                HomeCardBean item = cardList.get(i);
                if (item.type.equals("h5") && h5Count > 0) {
                    h5Count--;
                    item.bg = CommonUtils.levelIds[CommonUtils.randomBelow(CommonUtils.levelIds.length)];
                    showList.add(item);
                } else if (item.type.equals("card") && showCount > 0) {
                    showCount--;
                    // Scratch cards get a random background and a random displayed amount; locked
                    // entries below get the lock icon and a random amount.
                    item.bg = CommonUtils.dialogIdsA[CommonUtils.randomBetween(CommonUtils.dialogIdsA.length, 0)];
                    item.money = CommonUtils.rewardAmounts[CommonUtils.randomBetween(CommonUtils.rewardAmounts.length, 0)] + "";
                    showList.add(item);
                } else if (item.max_day != 0 && item.day != 0 && lockCount > 0) {
                    lockCount--;
                    item.bg = R.drawable.icon_home_lock;
                    item.money = CommonUtils.rewardAmounts[CommonUtils.randomBetween(CommonUtils.rewardAmounts.length, 0)] + "";
                    showList.add(item);
                }
            }
        }
        // The first call sets the layout manager and the adapter over showList; later calls only
        // notify it of changes.
        if (adapter == null) {
            Log.e("===showCount===", "initAdapter: showCount=" + showCount);
            cardRec.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new HomeCardRecAdapter(showList, getActivity());
            cardRec.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getNoviceAward shows the tip dialog only while this tab is visible.
        visible = isVisibleToUser;
    }

    public void getCardData(String s) {
        Log.e("===cardData===", "getCardData: card=" + s);
        if (CommonUtils.isResponseOk(s)) {
            if (normalRefresh)
                claimNoviceAward();
            showList.clear();
            BaseData data = new Gson().fromJson(s, BaseData.class);
            MapData res = data.response;
            cardList = res.data;
            totalCount = res.total;
            Gson gson = new Gson();
            if (!cardList.isEmpty())
                Log.e("===bean", "getCardData: loginBean=" + gson.toJson(cardList.get(cardList.size() - 1)));
            // The counts are taken from this list alone, whichever reload brought it.
            h5Count = 0;
            lockCount = 0;
            // Type "lock" entries feed lockCount here, but initAdapter picks locked items by their
            // day values instead.
            for (int i = cardList.size() - 1; i >= 0; i--) {
                if (cardList.get(i).type.equals("lock")) {
                    lockCount++;
                }
                if (cardList.get(i).type.equals("h5")) {
                    h5Count++;
                }
            }
            Log.e("===card", "initShowCount: total=" + totalCount + ",lockCount=" + lockCount + ",h5Count=" + h5Count + ",cardList.size()=" + cardList.size());
            // Simplifies to totalCount minus the list size, the cards the server counts but no
            // longer returns. Example: total 40 with 30 returned gives 10 scraped.
            scrapedCount = totalCount - h5Count - lockCount - (cardList.size() - h5Count - lockCount);
            Log.e("===card", "initShowCount: scrapedCard=" + scrapedCount);
            // Reset because initShowCount adds to showCount with +=.
            showCount = 0;
            initShowCount();//初始化卡片显示逻辑
            initAdapter();
        }
    }

    /**
     * 初始化卡片显示逻辑
     * 累加当前领取时间之前各时间段的卡片数量，再减去已刮开的卡片
     */
    final void initShowCount() {
        // Example: at 11:00 timeIndex is 12, so the hours 0, 8 and 10 add 12 + 10 + 10 = 32. With
        // 10 scraped this leaves 22, and a result below zero sends initAdapter into its h5-only
        // branch.
        for (int index : rewardHours) {
            if (index != timeIndex) {
                showCount += getUpCount(index);
                Log.e("===card", "initShowCount: showCount+=" + showCount + ",upCount=" + getUpCount(index));
            } else {
                break;
            }
        }
        showCount = showCount - scrapedCount;//需要随机显示的卡片数量
        scratchCount = showCount;
        Log.e("===card", "initShowCount: newCount=" + showCount);
    }

    /**
     * 不同时间段卡片显示数量
     */
    private int getUpCount(int time) {
        switch (time) {
            // Any hour not listed counts for 0 cards.
            case 0:
                return 12;
            case 8:
            case 10:
                return 10;
            case 12:
                return 12;
            case 15:
                return 10;
            case 20:
                return 12;
            default:
                return 0;
        }
    }

    /**
     * 距离下一次领取时间的时间差
     */
    public static long calDateDifferent(String beginTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Log.e("===calDateDifferent===", "initTime: endTime=" + beginTime);
        Log.e("===calDateDifferent===", "initTime: startTime=" + endTime);
        long diff;
        // The result is the first argument minus the second, so the later target time goes first.
        // Either string failing to parse returns 0.
        try {
            Date endDate = df.parse(endTime);
            long sEndTime = endDate.getTime();
            Date beginDate = df.parse(beginTime);
            long sBeginTime = beginDate.getTime();
            diff = sBeginTime - sEndTime;
        } catch (Exception e) {
            Log.e("===error===", "calDateDifferent: e=" + e);
            return 0;
        }
        return diff;
    }

    /**
     * 将毫秒数格式化为 时:分:秒
     */
    String formatTime(long millis) {
        // Whole days are dropped from the output, so the hours wrap at 24. Example: 1,785,000 ms
        // gives "00:29:45", and 90,000,000 ms (1 day 1 hour) gives "01:00:00".
        long day = millis / 86400000L;
        long hour = millis / 3600000L - day * 24L;
        long minute = millis / 60000L - day * 24L * 60L - hour * 60L;
        long second = millis / 1000L - day * 24L * 60L * 60L - hour * 60L * 60L - minute * 60L;
        String hourText = hour > 9L ? hour + "" : "0" + hour;
        String minuteText = minute > 9L ? minute + "" : "0" + minute;
        String secondText = second > 9L ? "" + second : "0" + second;
        return hourText + ":" + minuteText + ":" + secondText;
    }

    public void getCheck(String s) {
        // The version reply is decoded with TokenCodec before the status check, unlike the other
        // replies.
        String decrypt = TokenCodec.decode(s);
        Log.e("===getCheck", "getCheck: s=" + decrypt);
        if (CommonUtils.isResponseOk(decrypt)) {
            VersionBean bean = new Gson().fromJson(decrypt, VersionBean.class);
            String downLoadUrl = bean.getResponse().getPkg_url();
            String title = bean.getResponse().getUpdate_notice();
            String isUpdate = bean.getResponse().getUpdate();
            String isForce = bean.getResponse().getEnforce();
            // Only an update flag of "1" starts the download dialog; an enforce flag of "1" also
            // attaches the force-update listener.
            if (isUpdate.equals("1")) {
                if (isForce.equals("1")) {
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create().setDownloadUrl(downLoadUrl)
                                            .setTitle("版本更新")
                                            .setContent(title)
                            ).setShowDownloadingDialog(false).setForceUpdateListener(new HomeForceUpdateListener(HomeFragment.this)).excuteMission(getActivity());
                } else {
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create().setDownloadUrl(downLoadUrl)
                                            .setTitle("版本更新")
                                            .setContent(title)
                            ).setShowDownloadingDialog(false).excuteMission(getActivity());
                }
            }

        }
    }

    private void loadBalance() {
        getP().loadBalance(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The countdown writes to this tab's views, so it ends with them.
        countDownHelper.cancel();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes both balances after the user returns from the
        // cash-out or goods screens.
        loadBalance();
    }

    public void getBalanceData(String s) {
        Log.e("===balanceData===", "getbalanceData: s=" + s);
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            MapData response = data.response;
            // money is stored in hundredths: 1234 is shown as "12.34" in homeGoldTv, while
            // homeMoneyTv shows gold as a whole number.
            double money = response.money / 100.0F;
            homeMoneyTv.setText(response.gold == 0 ? "0.00" : "" + data.response.gold);
            homeGoldTv.setText(!TextUtils.isEmpty("" + data.response.money) ? String.format("%.2f", money) : "0.00");
        }
    }

    void loadCards() {
        // The request body is this map as JSON, passed through TokenCodec.encode.
        HashMap<String, String> map = new HashMap<>();
        map.put("union_id", "test");
        Gson gson = new Gson();
        String params = gson.toJson(map);
        String encrypt = TokenCodec.encode(params);
        getP().getCard(getActivity(), encrypt);
    }

    private void initCheckApp() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the version code, the auth payload, the package name and the channel; only the
        // encoded form is sent, and the plain JSON is only logged.
        map.put("version", String.valueOf(AppInfoUtils.getVersionCode(getActivity())));
        map.put("auth", CommonUtils.encodedPayload);
        map.put("pname", AppInfoUtils.getPackageName(getContext()));
        map.put("cid", CommonUtils.channelName);
        Gson gson = new Gson();
        String params = gson.toJson(map);
        Log.e("===check", "initCheckApp: s=" + params);
        String encrypt = TokenCodec.encode(params);
        getP().postHomeData(encrypt, context);
    }

    private void claimNoviceAward() {
        getP().claimNoviceAward(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result, so the lock is always released after a detail or web screen
        // returns; the scroll ads are cleared and requested again.
        clickLocked = false;
        scrollAd.clear();
        getP().loadScrollbar(context);
        if (resultCode == 200) {
            // Only resultCode 200 acts, and the ret field of the card tapped last picks what
            // happens. Values other than these three do nothing.
            switch (clickedCard.ret) {
                case "refresh": // 刷新卡片
                    loadCards();
                    break;
                case "remove": // 移除卡片
                    // Uses the position saved when the card was tapped.
                    adapter.removeItem(clickedPosition);
                    break;
                case "none": // 不移除卡片
                    break;
            }
        }
    }

    public void getFinishTask(String s) {
        Log.e("===finishTask", "getFinishTask: str=" + s);
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            // The toast appears only when result equals this exact literal.
            if (data.response.result.equals("sucess"))
                Toast.makeText(context, "完成下载任务奖励金币:" + downloadGold, Toast.LENGTH_LONG).show();
        }
    }

    private void finishTask(int cid, int tid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", cid + "");
        map.put("tid", tid + "");
        Gson gson = new Gson();
        String params = gson.toJson(map);
        String encrypt = TokenCodec.encode(params);
        getP().finishTask(context, encrypt);
    }

    public void getNoviceAward(String json) {
        // The load indicator ends before the status check, so a failed reply still ends it.
        HomeLoadFinishListener.onLoadEnd();
        Log.e("===balanceData===", "getbalanceData: s=" + json);
        if (CommonUtils.isResponseOk(json)) {
            BaseData data = new Gson().fromJson(json, BaseData.class);
            awardState = data.response.state;
            // State "0" means an award is still open: a bean is built from the reply and shown.
            // reward1 is in hundredths, so "250" displays as "2.5".
            if (awardState.equals("0")) {
                HomeCardBean bean = new HomeCardBean();
                bean.card_num = data.response.card_num;
                bean.state = data.response.state;
                bean.reward1 = data.response.reward1;
                bean.reward1_type = data.response.reward1_type;
                bean.reward2 = data.response.reward2;
                bean.reward2_type = data.response.reward2_type;
                bean.bg = CommonUtils.dialogIdsA[CommonUtils.randomBetween(CommonUtils.dialogIdsA.length, 0)];
                bean.money = Double.parseDouble(data.response.reward1) / 100 + "";
                showAwardDialog(bean);
            } else {
                // The tip needs the shared enabled flag, more shown items than the h5Count +
                // lockCount left after initAdapter, a visible tab and at least one scratch card.
                if (CommonUtils.enabled && showList.size() > h5Count + lockCount && visible && scratchCount > 0) {
                    showCardTipDialog(R.drawable.bg_home_card_dialog1);
                }
            }
        }
    }

    private void showAwardDialog(HomeCardBean bean) {
        RewardDialog dialog = new RewardDialog(getActivity(), R.style.home_dialog);
        dialog.setListener(new HomeCardCallback(HomeFragment.this, bean));
        dialog.initView(R.layout.dialog_award2, "MainActivity");
        dialog.show();
    }

    public void getOpenAd(String s) {
        Log.e("===openad", "getOpenAd: d" + s);
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            // The splash ad string is stored under "openAd" in preferences, not shown here.
            PreferenceHelper.getInstance(context).putString("openAd", data.response.ad);
        }
    }

    public void showCardTipDialog(int bgRes) {
        // Clearing the shared flag stops getNoviceAward from showing the tip again while the flag
        // stays false.
        CommonUtils.enabled = false;
        // The loop doesn't break, so targetCard ends as the last plain card (type card, both day
        // values 0). If there is none, it keeps its previous value.
        for (int j = 0; j < showList.size(); j++) {
            HomeCardBean item = showList.get(j);
            if (item.type.equals("card") && item.max_day == 0 && item.day == 0) {
                targetCard = item;
            }
        }
        Dialog dialog = new Dialog(context, R.style.home_dialog);
        View dialogView = View.inflate(context, R.layout.dialog_tuichu, null);
        dialog.setContentView(dialogView);
        TextView desc = dialogView.findViewById(R.id.tv_dialog_tuichu_desc);
        TextView yes = dialogView.findViewById(R.id.dialog_tuichu_yes);
        LinearLayout dialog_bg = dialogView.findViewById(R.id.ll_dialog_tuichu);
        dialog_bg.setBackgroundResource(bgRes);
        desc.setText("总共可刮" + scratchCount + "张刮刮卡" + "\n" + "刮的越多刮中" + "\n" + "现金的几率越大哦");
        // The confirm button's listener gets this fragment and the dialog.
        yes.setOnClickListener(new HomeCardDialogClickListener(HomeFragment.this, dialog));
        dialog.show();
    }


    public void onTabSwitch() {
        // The strip is cleared and stopped when the user leaves this tab.
        scrollAd.clear();
        scrollAd.stop();
    }

    public void getScrollData(String s) {
        Log.e("===scrollData", "getScrollData: decrypt" + s);
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            List items = data.response.list;
            // Each good reply builds a new controller on rl, so later stop and clear calls act on
            // the newest one.
            scrollAd = new ScrollAdController();
            scrollAd.init(context, rl);
            scrollAd.setItems(items);
            scrollAd.start();
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Message 0 is the 500 ms unlock posted by onItemClick.
        if (msg.what == 0) {
            clickLocked = false;
        }
    }

    public void refreshCards() {
        // Set to false so getCardData skips the novice-award request for reloads started from the
        // detail screen.
        normalRefresh = false;
        showCount = 0;
        // Reset before loading again; getCardData counts them anew from the list.
        h5Count = 0;
        lockCount = 0;
        // The ad strip is stopped and cleared before the scroll items are requested again.
        scrollAd.stop();
        scrollAd.clear();
        loadCards();
        getP().loadScrollbar(context);
    }
}
