/*
 * Shows one scratch card and runs its reward flow. initData reads the card and the new-user flag
 * from the launching intent. It then fills the header and a grid of six shuffled cells whose
 * winning icon is chosen by prizeIndex, sets up two scratch views and asks the presenter for the
 * balance. Presenter replies arrive as JSON strings in the handle*Response methods, which refresh
 * the gold and money labels. Several package-private methods are left for the listener objects
 * this activity hands itself to. Leaving is allowed only once both scratch views report
 * completion, and any banner ad held in expressAd is destroyed on the way out.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.adapter.PrizeAdapter;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.bean.HomeCardBean;
import com.mironex.goodearnmajor.bean.PrizeBean;
import com.mironex.goodearnmajor.mvp.base.BaseHolder;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.CardDetailPresenter;
import com.mironex.goodearnmajor.utils.BannerAdLoader;
import com.mironex.goodearnmajor.utils.DeviceUtils;
import com.mironex.goodearnmajor.utils.FrameAnimationDrawable;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.ToastUtils;
import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.mironex.goodearnmajor.views.RewardDialog;
import com.mironex.goodearnmajor.views.ScratchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CardDetailActivity extends XActivity<CardDetailPresenter> {


    /**
     * Bound by CardDetailActivity_ViewBinding, which is why these fields are not private.
     */
    @BindView(R.id.detailImg)
    public ImageView deteilImg;
    @BindView(R.id.scratch_top)
    public TextView scratchTop;
    @BindView(R.id.statusLayout)
    public LinearLayout statusLayout;
    @BindView(R.id.detailRl)
    public RelativeLayout deteilRl;
    @BindView(R.id.detailPrize)
    public TextView detailPrize;
    @BindView(R.id.detailGrid)
    public GridView detailGrid;
    @BindView(R.id.scratchView)
    public ScratchView scratchView;
    @BindView(R.id.gridLL)
    public RelativeLayout gridLL;
    @BindView(R.id.twoRl)
    public RelativeLayout twoRl;
    @BindView(R.id.scratchView2)
    public ScratchView scratchView2;
    @BindView(R.id.prize)
    public TextView prizeTv;
    @BindView(R.id.detailGold)
    public TextView detailGold;
    @BindView(R.id.detailMoney)
    public TextView detailMoney;
    @BindView(R.id.animImage)
    ImageView animImage;
    /**
     * Card parsed from the itemBean intent extra; initViews, the requests and the reward dialog
     * all read it, so it must be set before initViews runs.
     */
    private HomeCardBean homeCard;
    private RewardDialog rewardDialog;
    private PrizeAdapter prizeAdapter;
    private LinearLayout adWrapper;
    private int prizeCount;
    /**
     * From the newUser extra; it decides between three winning cells with reward1 and one or two
     * winning cells with reward2.
     */
    private boolean isNewUser;
    TTNativeExpressAd expressAd;
    private boolean finished = false;
    LinearLayout adContainer;
    /**
     * Read once in initData with default "0"; "1" enables the launch ad and the banner inside the
     * reward dialog.
     */
    private String adEnabledFlag;
    /**
     * Shared position into CommonUtils.dialogIdsB, dialogIdsC and dialogIdsD, set in initViews: it
     * gives the hint icon, the winning cell icon and the position that losing cells avoid.
     */
    private int prizeIndex;
    /**
     * Eleven frames, the first seven and then frames one to four again; at 200 ms each, the
     * one-shot animation in showCustomDialog lasts 2.2 s.
     */
    int[] scratchFrames = {R.drawable.scratch_anim_1, R.drawable.scratch_anim_2, R.drawable.scratch_anim_3,
            R.drawable.scratch_anim_4, R.drawable.scratch_anim_5, R.drawable.scratch_anim_6, R.drawable.scratch_anim_7,
            R.drawable.scratch_anim_1, R.drawable.scratch_anim_2, R.drawable.scratch_anim_3, R.drawable.scratch_anim_4};
    /**
     * Holds six cells after initPrizeGrid, and its order matches grid positions, which
     * animateOpenedPrizes relies on.
     */
    private List<PrizeBean> prizeList = new ArrayList<>();

    /**
     * Only this path sets result code 200 before finishing. Ad views are removed from adContainer
     * before the ad is destroyed.
     */
    final void exitPage() {
        if (expressAd != null) {
            adContainer.removeAllViews();
            expressAd.destroy();
        }
        Intent data = new Intent();
        setResult(200, data);
        finish();
    }

    /**
     * Must run before initPrizeGrid, because prizeIndex is chosen here.
     */
    private void initViews() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Sizes the spacer to the status bar height so the content starts below it.
        statusLayout.getLayoutParams().height = statusBarHeight;
        setDetailImage(homeCard.bg);
        detailPrize.setText(homeCard.money + "");
        String str = "刮到3个    即可获奖";
        SpannableString spannableString = new SpannableString(str);
        // The icon picked here is drawn into the hint text, and initPrizeGrid reuses the same
        // index for the winning cells.
        prizeIndex = CommonUtils.randomBetween(CommonUtils.dialogIdsB.length, 0);
        int id = CommonUtils.dialogIdsB[prizeIndex];
        Log.e("===id===", "initData: " + id);
        // This bitmap replaces character 6, one of the four spaces between "3个" and "即可获奖".
        Bitmap iconA = BitmapFactory.decodeResource(getResources(), id);

        // 用奖品图标替换提示文字中的空格
        spannableString.setSpan(new ImageSpan(this, iconA, 17), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        scratchTop.setText(spannableString);

        Drawable drawable;
        // Type "1" shows the gold icon with reward2 as hundredths to two decimals, e.g. "250"
        // becomes 2.50; other types show reward2 unchanged with the money icon.
        if (homeCard.reward2_type.equals("1")) {
            drawable = context.getResources().getDrawable(R.drawable.ex_gold);
            double v = Double.parseDouble(homeCard.reward2) / 100;
            prizeTv.setText(String.format("%.2f", v));
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ex_money);
            prizeTv.setText(homeCard.reward2);
        }
        prizeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

    }

    /**
     * New users get three winning cells and everyone else gets one or two, from nextInt(2) + 1.
     * The remaining cells are losing ones, and the list is shuffled before it goes to the adapter.
     */
    private void initPrizeGrid() {
        if (isNewUser) {
            prizeCount = 3;
        } else {
            prizeCount = new Random().nextInt(2) + 1;
        }

        for (int i = 0; i < prizeCount; i++) {
            Integer id = CommonUtils.dialogIdsC[prizeIndex];
            //有奖品
            prizeList.add(new PrizeBean(id, true));
        }

        // Adding 6 - prizeCount losing cells keeps the grid at six, e.g. prizeCount 2 adds four.
        for (int j = 0; j < 6 - prizeCount; j++) {
            //不中奖的奖品
            int posotion = CommonUtils.randomBetween(CommonUtils.dialogIdsD.length, 0);
            // A losing pick equal to prizeIndex moves to the next position, or back two when
            // prizeIndex is the last one. With five icons and prizeIndex 4, a pick of 4 becomes 2;
            // with prizeIndex 1, a pick of 1 becomes 2.
            if (posotion == prizeIndex) {
                if ((prizeIndex + 1) < CommonUtils.dialogIdsD.length) {
                    posotion = posotion + 1;
                } else if ((prizeIndex + 1) >= CommonUtils.dialogIdsD.length) {
                    posotion = posotion - 2;
                }
            }
            Log.e("===position", "initAdapter: posotion=" + posotion);
            int id = CommonUtils.dialogIdsD[posotion];
            //不中奖
            prizeList.add(new PrizeBean(id, false));
        }
        Collections.shuffle(prizeList);
        prizeAdapter = new PrizeAdapter(this, prizeList);
        detailGrid.setAdapter(prizeAdapter);
    }

    /**
     * Sends {"card_num": ...} as JSON encoded by TokenCodec to the presenter's loadCardInfo; a
     * card without a number sends nothing.
     */
    final void requestPrize() {
        if (TextUtils.isEmpty(homeCard.card_num)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("card_num", homeCard.card_num);
        String encryStr = TokenCodec.encode(new Gson().toJson(params));
        getPresenter().loadCardInfo(this, encryStr);
    }

    /**
     * Same request shape as requestPrize but sent to doubleCard; onActivityResult calls it when
     * the returned intent asks for a double.
     */
    private void requestDoublePrize() {
        if (TextUtils.isEmpty(homeCard.card_num)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Log.e("===card_num", "initPrizeDouble: card+num=" + homeCard.card_num);
        params.put("card_num", homeCard.card_num);
        String encryStr = TokenCodec.encode(new Gson().toJson(params));
        getPresenter().doubleCard(this, encryStr);
    }

    /**
     * Each scratch view gets its own watermark and eraser size; isScratchComplete later needs both
     * to report completion.
     */
    private void initScratchViews() {
        scratchView.setWatermark(R.drawable.watermarkl);
        scratchView.setMaxPercent(40);
        scratchView.setEraserSize(150);

        scratchView2.setWatermark(R.drawable.watermarkr);
        scratchView2.setMaxPercent(40);
        scratchView2.setEraserSize(100);
    }

    private void requestBalance() {
        getPresenter().loadBalance(context);
    }

    /**
     * The left view gets CardDetailScratchListener and the right one
     * CardDetailScratchSimpleListener, each holding this activity.
     */
    private void bindScratchListeners() {
        scratchView.setEraseStatusListener(new CardDetailScratchListener(this));
        scratchView2.setEraseStatusListener(new CardDetailScratchSimpleListener(this));
    }


    /**
     * Builds a dialog that cannot be cancelled, showing reward1 for new users and reward2
     * otherwise, and stores it in the field that handleDoublePrizeResponse later updates. The
     * dialog's right layout becomes adContainer, which exitPage and onDestroy clear. When ads are
     * on, a banner of width 320 and height 0 is loaded into it.
     */
    final void showRewardDialog() {
        rewardDialog = new RewardDialog(this, R.style.CustomDialog);
        rewardDialog.setCancelable(false);
        rewardDialog.setListener(new CardDetailRewardListener(this));
        if (isNewUser) {
            rewardDialog.setRewardType(homeCard.reward1_type);
            rewardDialog.setRewardAmount(homeCard.reward1);
        } else {
            rewardDialog.setRewardType(homeCard.reward2_type);
            rewardDialog.setRewardAmount(homeCard.reward2);
        }
        rewardDialog.initView(R.layout.reward_dialog_a, "CardDetailActivity2");
        adContainer = rewardDialog.getRightLayout();
        adWrapper = rewardDialog.getLeftLayout();
        if (adEnabledFlag.equals("1")) {
            adWrapper.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            int screenWidth = DeviceUtils.getScreenWidth(context);
            Log.e("===ttadBanner", "width=" + screenWidth);
            int margin = 20;
            int realWidth = screenWidth - DeviceUtils.dpToPx(context, margin * 2);
            Log.e("===ttadBanner", "width=" + realWidth);

            int dpWidth = DeviceUtils.pxToDp(context, realWidth);
            Log.e("===ttadBanner", "width=" + dpWidth);


            ViewGroup.LayoutParams flWidth2 = adContainer.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flWidth2;
            int width2 = layoutParams.width;//获取宽
            int height2 = layoutParams.height;//获取高
            Log.e("===ttadBanner", "width=" + DeviceUtils.pxToDp(context, width2));
            DeviceUtils.pxToDp(context, height2);
            int interval = 0;
            loadExpressAd(adContainer, "YOUR_CODE_ID", 320, interval);
        } else {
            adWrapper.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        rewardDialog.show();
    }

    /**
     * Starts the selection animation on each cell flagged openAmintor. List index i is used as the
     * grid child index, and the item image is reached through the BaseHolder stored as the child's
     * tag.
     */
    final void animateOpenedPrizes() {
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).openAmintor) {
                //1.得到itemview
                View itemView = detailGrid.getChildAt(i);
                BaseHolder holder = (BaseHolder) itemView.getTag();
                ImageView v = holder.getView(R.id.item_prize_img);
                Animation starAnima = AnimationUtils.loadAnimation(context, R.anim.selection_goods_anim);
                v.startAnimation(starAnima);
            }
        }
    }

    /**
     * Type "1" plays the frame animation and hands off to CardDetailAnimatorListener. Other types
     * open the reward dialog at once.
     */
    final void showCustomDialog() {
        if (homeCard.reward2_type.equals("1")) {
            //红包
            animImage.setVisibility(View.VISIBLE);
            FrameAnimationDrawable frameAnimationDrawable = new FrameAnimationDrawable();
            frameAnimationDrawable.setOnFrameAnimationListener(new CardDetailAnimatorListener(this));
            for (int i = 0; i < scratchFrames.length; i++) {
                Drawable drawable = this.getResources().getDrawable(scratchFrames[i]);
                frameAnimationDrawable.addFrame(drawable, 200);
            }
            frameAnimationDrawable.setOneShot(true);
            animImage.setBackground(frameAnimationDrawable);
            frameAnimationDrawable.start();
        } else {
            //金币
            showRewardDialog();
        }
    }

    /**
     * detailGold opens TakeCashActivity, detailMoney opens GoodsActivity, and action_record shows
     * the card's money in reward_dialog_b with type "2". Unlike the back key, action_close calls
     * finish() without setting result 200.
     */
    @OnClick({R.id.action_close, R.id.detailGold, R.id.detailMoney, R.id.action_record})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.detailGold:
                //金币流水
                startActivity(new Intent(context, TakeCashActivity.class));
                break;
            case R.id.action_record:
                //奖励金币  奖励现金
                RewardDialog rewardDialog = new RewardDialog(this, R.style.CustomDialog);
                rewardDialog.setRewardAmount(homeCard.money);
                //默认直接进入奖池
                rewardDialog.setRewardType("2");
                rewardDialog.initView(R.layout.reward_dialog_b, "CardDetailActivity");
                rewardDialog.show();
                break;
            case R.id.detailMoney:
                startActivity(new Intent(context, GoodsActivity.class));
                break;
            case R.id.action_close:
                if (isScratchComplete()) {
                    finish();
                } else {
                    Toast.makeText(context, "还有刮刮卡没刮", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Both the close button and the back key are gated on this; one card left unscratched keeps
     * the page open.
     */
    public boolean isScratchComplete() {
        return scratchView.isCompleted() && scratchView2.isCompleted();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            boolean isDouble = data.getBooleanExtra("double", false);
            if (isDouble) {
                requestDoublePrize();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ((expressAd != null)) {
            adContainer.removeAllViews();
            expressAd.destroy();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScratchComplete()) {
                exitPage();
            } else {
                Toast.makeText(this, "还有刮刮卡没刮完", Toast.LENGTH_SHORT).show();
            }
            return true;//不执行父类点击事件
        }
        return super.onKeyUp(keyCode, event);//继续执行父类其他点击事件
    }


    /**
     * On an OK reply whose result is "sucess", detailMoney shows the gold count and detailGold
     * shows money as hundredths, e.g. 1234 becomes 12.34.
     */
    public void handlePrizeResponse(String s) {
        Log.e("===prize===", "getPrizeData: gson=" + s);
        if (CommonUtils.isResponseOk(s)) {
            BaseData baseData = new Gson().fromJson(s, BaseData.class);
            if (baseData.response.result.equals("sucess")) {
                float money = baseData.response.money;
                double v = money / 100;
                detailMoney.setText(TextUtils.isEmpty(baseData.response.gold + "") ? "0.00" : baseData.response.gold + "");
                detailGold.setText(TextUtils.isEmpty(baseData.response.money + "") ? "0.00" : String.format("%.2f", v));
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String itemBean = intent.getStringExtra("itemBean");
            isNewUser = intent.getBooleanExtra("newUser", false);
            homeCard = new Gson().fromJson(itemBean, HomeCardBean.class);
        }

        // With the default "0", ads stay off when the preference was never written.
        adEnabledFlag = PreferenceHelper.getInstance(context).getString("openAd", "0");
        if (adEnabledFlag.equals("1")) {
            if (homeCard != null) {
                // TTADActivity is started on top of this page only when ads are enabled and the
                // card asks for it.
                if (homeCard.showTTAd) {
                    Intent intent2 = new Intent(context, TTADActivity.class);
                    startActivity(intent2);
                }
            }
        }

        initViews();
        initPrizeGrid();
        initScratchViews();
        bindScratchListeners();
        requestBalance();
    }

    /**
     * Needs rewardDialog from showRewardDialog. The amount shown is reward as returned for type
     * "1" and twice reward otherwise, e.g. 50 becomes 100; the balances refresh as in
     * handlePrizeResponse.
     */
    public void handleDoublePrizeResponse(String s) {
        Log.e("===getDoublePrizeDaa", "getDoublePrizeDaa:gson=" + s);
        if (CommonUtils.isResponseOk(s)) {
            BaseData baseData = new Gson().fromJson(s, BaseData.class);
            if (baseData.response.result.equals("sucess")) {
                rewardDialog.updateAmountView("0");
                if (homeCard.reward2_type.equals("1")) {
                    //红包
                    rewardDialog.setAmountText(baseData.response.reward + "");
                } else {
                    rewardDialog.setAmountText(baseData.response.reward * 2 + "");
                }
                float money = baseData.response.money;
                double v = money / 100;
                detailMoney.setText(TextUtils.isEmpty(baseData.response.gold + "") ? "0.00" : baseData.response.gold + "");
                detailGold.setText(TextUtils.isEmpty(baseData.response.money + "") ? "0.00" : String.format("%.2f", v));
                ToastUtils.showLong("您已获得额外的金币奖励");
            }
        }

    }

    private void setDetailImage(int imgId) {
        deteilImg.setImageResource(imgId);
    }

    /**
     * Unlike the other handlers, this one does not check result, and a gold value of 0 is shown as
     * "0.00" instead of "0".
     */
    public void handleBalanceResponse(String s) {
        Log.e("===balanceData===", "getbalanceData: s=" + s);
        if (CommonUtils.isResponseOk(s)) {
            BaseData baseData = new Gson().fromJson(s, BaseData.class);
            float money = baseData.response.money;
            double v = money / 100;
            detailMoney.setText(!TextUtils.isEmpty(baseData.response.gold + "") && (baseData.response.gold != 0) ? baseData.response.gold + "" : "0.00");
            detailGold.setText(TextUtils.isEmpty(baseData.response.money + "") ? "0.00" : String.format("%.2f", v));
        }
    }

    @Override
    public CardDetailPresenter createPresenter() {
        return new CardDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    /// ////////////////////////////头条广告///////////////////////////////////

    /**
     * 加载Banner广告
     */
    private void loadExpressAd(LinearLayout container, String adID, int width, int height) {
        BannerAdLoader bannerAdLoader = BannerAdLoader.getInstance();
        bannerAdLoader.setCallback(new CardDetailBannerLoadListener(this, container));
        bannerAdLoader.loadBannerAd(this, adID, width, height);
    }

    /**
     * 穿山甲模板渲染须调用setDislikeCallback
     */
    final void setDislikeCallback(final TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new CardDetailDislikeListener(this, ad));
    }

    /**
     * The container goes to the listener, not to the ad itself.
     */
    final void setInteractionListener(TTNativeExpressAd ad, LinearLayout container) {
        ad.setExpressInteractionListener(new CardDetailExpressAdListener(this, container));
    }


}
