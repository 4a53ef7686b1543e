/*
 * Runs the user's profile screen: gold and money balances, QR and WeChat sharing, WeChat binding,
 * logout, and links to cash-out, exchange, feedback, download and policy pages. initData sizes the
 * status bar spacer, builds the share URL, shows or hides the bind row from the saved user type,
 * and asks the presenter for profile and share config; onResume asks for the balance each time.
 * The public parse, update and handle methods take JSON response strings, check them with
 * CommonUtils.isResponseOk and map them with Gson to BaseData before changing views or
 * preferences. Every click passes through one onClick that holds a one-second lock, released when
 * the WeakHandler delivers its message to onMessage.
 */
package com.mironex.goodearnmajor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.activity.AboutActivity;
import com.mironex.goodearnmajor.activity.DownloadActivity;
import com.mironex.goodearnmajor.activity.ExChangeMoneyActivity;
import com.mironex.goodearnmajor.activity.FeedBackActivity;
import com.mironex.goodearnmajor.activity.GoodsActivity;
import com.mironex.goodearnmajor.activity.TakeCashActivity;
import com.mironex.goodearnmajor.activity.WebViewActivity;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.bean.MapData;
import com.mironex.goodearnmajor.mvp.mvp.XFragment;
import com.mironex.goodearnmajor.b.MinePresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.QrCodeUtils;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.ToastUtils;
import com.mironex.goodearnmajor.utils.WeakHandler;
import com.mironex.goodearnmajor.utils.common.ApiUrls;
import com.mironex.goodearnmajor.utils.common.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Implements WeakHandler.MessageListener so the delayed message sent from onClick comes back to
 * onMessage.
 */
public class MineFragment extends XFragment<MinePresenter> implements WeakHandler.MessageListener{

    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.mine_gold)
    TextView mineGold;
    @BindView(R.id.mine_money)
    TextView mineMoney;
    @BindView(R.id.out_login)
    TextView outLogin;
    @BindView(R.id.bind_wx)
    LinearLayout bindWX; // 微信登录按钮

    private String shareLink; // 分享的链接
    private String shareIcon; // 分享的icon
    private String shareTitle;   // 分享的标题
    private String shareDesc; // 分享的描述
    /**
     * Built in initData from ApiUrls.downloadUrl, the package name and the channel name; it is
     * both the QR code content and the web page shared to WeChat.
     */
    private String shareUrl;
    /**
     * Copy of the "user_type" preference read in initData; "0" hides the WeChat bind row and its
     * divider.
     */
    private String userType;

    @BindView(R.id.wx_line)
    View wxLine;

    /**
     * 0 means clicks are accepted; 1 means a click was taken within the last second. Only
     * onMessage sets it back to 0.
     */
    private int clickLocked = 0;
    /**
     * Passes this fragment as listener, so the message sent after a click reaches onMessage.
     */
    private WeakHandler clickHandler = new WeakHandler(this);
    /**
     * Receives the results of both WeChat chat and Moments shares started in shareToWeChat.
     */
    private UMShareListener shareListener = new MineShareListener(this);
    /**
     * Receives the WeChat platform info requested by the bind_wx click.
     */
    private UMAuthListener authListener = new MineWeChatAuthListener(this);


    /**
     * Each of these fourteen ids has its own case in the switch below, and every click first goes
     * through the lock.
     */
    @OnClick({R.id.cash, R.id.exchange, R.id.qr_share, R.id.share_friend, R.id.share_circles, R.id.exchange_money,
            R.id.feedback, R.id.rate, R.id.about, R.id.out_login, R.id.privacy, R.id.user_terms, R.id.bind_wx, R.id.download})
    public void onClick(View view) {
        // Example: a tap at 0 ms sets the lock to 1, a second tap at 300 ms returns here, and a
        // tap at 1100 ms, after onMessage has reset the lock, is handled.
        if (clickLocked == 1) return;// lock maximum fast click
        clickLocked++;
        // The lock is taken before the switch, so even a click whose action fails still blocks
        // clicks for one second.
        clickHandler.sendEmptyMessageDelayed(0, 1000);

        switch (view.getId()){
            case R.id.cash:
                // Only the cash and exchange branches report an analytics event; the other
                // branches record nothing.
                MobclickAgent.onEvent(context,"mine_cash");
                startActivity(new Intent(context,TakeCashActivity.class));
                break;
            case R.id.exchange:
                //兑换
                MobclickAgent.onEvent(context,"mine_exchange");
                startActivity(new Intent(context, GoodsActivity.class));
                break;
            case R.id.qr_share:
                //二维码分享
                showPromptDialog(R.layout.dialog_share);
                break;
            case R.id.share_friend:
                //分享微信
                shareToWeChat(0);
                break;
            case R.id.share_circles:
                //分享朋友圈
                shareToWeChat(1);
                break;
            case R.id.exchange_money:
                //积分兑换
                startActivity(new Intent(context,ExChangeMoneyActivity.class));
                break;
            case R.id.feedback:
                //联系客服
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.rate:
                //去评价
                showPromptDialog(R.layout.dialog_rate);
                break;
            case R.id.about:
                //关于我们
                startActivity(new Intent(context,AboutActivity.class));
                break;
            case R.id.privacy:
                //隐私权限
                Intent privacyIntent=new Intent(context,WebViewActivity.class);
                privacyIntent.putExtra("link","https://www.app.example/explan_two.html");
                privacyIntent.putExtra("user",true);
                privacyIntent.putExtra("title","隐私权限");
                startActivity(privacyIntent);
                break;
            case R.id.user_terms:
                //用户协议
                Intent userIntent=new Intent(context,WebViewActivity.class);
                userIntent.putExtra("link","https://www.app.example/explan_three.html");
                userIntent.putExtra("user",true);
                userIntent.putExtra("title","用户协议");
                startActivity(userIntent);
                break;
            case R.id.out_login:
                //退出登录
                boolean userTerms= PreferenceHelper.getInstance(context).getBoolean("userTerms",false);
                PreferenceHelper.getInstance(context).clear();
                PreferenceHelper.getInstance(context).putBoolean("userTerms",userTerms);
                // Once the WeChat authorization is removed, MineLoginAuthListener returns to the
                // login screen. Local logout has already happened above.
                UMShareAPI.get(context).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Only a completed removal acts, by handing platform, action and data to a
                        // new MineLoginAuthListener; start, error and cancel do nothing, so on
                        // failure the local logout above stands with no further step.
                        new MineLoginAuthListener(MineFragment.this).onComplete(platform, action, data);

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });

                break;
            case R.id.bind_wx:
                //微信登录
                loadingDialog.showProgress();
                PreferenceHelper.getInstance(context).putBoolean("hidden",false);
                // Results go to authListener, which was created once with this fragment.
                UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.download:
                startActivity(new Intent(context,DownloadActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balances are requested again after returning from any
        // screen opened here.
        getPresenter().loadBalance(getActivity()); // get balance
        loadingDialog.hideProgress();
    }

    /**
     * Both dialog layouts must contain wx_del, since its click listener is set without a null
     * check.
     */
    private void showPromptDialog(int layoutId) {
        final Dialog dialog = new Dialog(context,R.style.Dialog);
        View viewDialog = View.inflate(context, layoutId, null);
        viewDialog.findViewById(R.id.wx_del).setOnClickListener(new MineDialogDismissListener(this, dialog));
        if(layoutId==R.layout.dialog_share){
            //分享二维码
            final ImageView share_imv=viewDialog.findViewById(R.id.share_imv);
            // The layout params are used as pixel sizes, so share_imv needs a fixed width and
            // height in dialog_share; match_parent or wrap_content would give -1 or -2 here.
            int width=share_imv.getLayoutParams().width;
            int height=share_imv.getLayoutParams().height;
            Bitmap bitmap=QrCodeUtils.createQrCode(shareUrl,width,height);
            // If rounding throws, toRoundBitmap returns the QR bitmap unchanged, so the dialog
            // still shows a square code.
            Bitmap newbitmap = toRoundBitmap(bitmap);
            share_imv.setImageBitmap(newbitmap);

        }else if(layoutId==R.layout.dialog_rate){
            TextView dialog_tv=viewDialog.findViewById(R.id.dialog_tv);
            dialog_tv.setText("到应用市场留下五星好评\n将有机会获得现金大奖");
        }
        dialog.setContentView(viewDialog);
        dialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The spacer takes the status bar's height so the screen's content starts below the status
        // bar.
        statusLayout.getLayoutParams().height=StatusBarUtils.getStatusBarHeight(getActivity());
        // Depends on context, so it is set here and not in a field initializer; until initData
        // runs, shareUrl is null.
        shareUrl= ApiUrls.downloadUrl+context.getPackageName()+"&cid="+CommonUtils.channelName; // 分享二维码
        userType= PreferenceHelper.getInstance(context).getString("user_type","");

        Log.e("===userType", "initData: userType="+userType);
        // Empty or any value other than "0" shows the bind row and line; only "0" hides them.
        if (!TextUtils.isEmpty(userType)) {
            if(userType.equals("0")){
                bindWX.setVisibility(View.GONE);
                wxLine.setVisibility(View.GONE);
            } else {
                bindWX.setVisibility(View.VISIBLE);
                wxLine.setVisibility(View.VISIBLE);
            }
        }else{
            bindWX.setVisibility(View.VISIBLE);
            wxLine.setVisibility(View.VISIBLE);
        }
        // Profile and share config are requested once per initData; the balance is refreshed in
        // onResume instead.
        getPresenter().loadProfile(context);  // get user info

        getPresenter().loadShareConfig(context); // get share configs

    }



    // parse user info
    public void parseUserInfo(String userinfo){
        // Only an ok response is parsed into BaseData.
        Log.e("===userinfo===", "userinfo: s="+userinfo);
        if(CommonUtils.isResponseOk(userinfo)){
            BaseData response= new Gson().fromJson(userinfo,BaseData.class);
        }
    }

    /**
     * 分享微信
     */
    private void shareToWeChat(int type) {
        // type 0 shares to a WeChat chat and 1 to Moments; any other value builds the page object
        // but shares nothing. The title and description are null until updateShareInfo has parsed
        // an ok response.
        Log.e("===url", "shareToWeChat: url="+shareUrl);
        UMWeb web=new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareDesc);
        if(type==0){
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
        }else if(type==1){
            new ShareAction(context).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        }

    }

    // get balance from accounts
    public void updateBalance(String balance){
        // A response that is not ok leaves both balance views as they were.
        Log.e("===balanceData===", "getbalanceData: s="+balance);
        if(CommonUtils.isResponseOk(balance)){
            BaseData balanceData=new Gson().fromJson(balance,BaseData.class);
            // update balance info
            double capInYuan=(balanceData.response.money/100.f);
            // gold is shown as its plain string form, without the two-decimal formatting used for
            // money.
            mineGold.setText(TextUtils.isEmpty(""+balanceData.response.gold)?"0.00":(""+balanceData.response.gold));
            mineMoney.setText(!TextUtils.isEmpty(""+balanceData.response.money)?String.format("%.2f",capInYuan):"0.00");
        }
    }

    // get share link
    public void updateShareInfo(String decrypt){
        Log.e("===share", "getShare: decrypt="+decrypt);
        // Only an ok response replaces the four share fields; otherwise the previous values stay
        // in use.
        if(CommonUtils.isResponseOk(decrypt)){
            BaseData share= new Gson().fromJson(decrypt,BaseData.class);
            MapData shareMap= share.response;
            shareLink=shareMap.link;
            shareIcon=shareMap.icon;
            shareTitle=shareMap.title;
            shareDesc=shareMap.desc;

        }

    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    public void handleWeChatLogin(String loginData){
        // Progress is hidden before the check, so the spinner from the bind_wx click closes
        // whether or not the response is ok.
        Log.e("===getLoginData", "getLoginData: received");
        loadingDialog.hideProgress();
        if (CommonUtils.isResponseOk(loginData)){
            BaseData  AuthData = new Gson().fromJson(loginData, BaseData.class);
            Log.e("===weChat11===", "getLoginData: auth received");
            // The auth value is saved under "authN" together with user_type, and both are read
            // back from preferences elsewhere, for example user_type in initData.
            PreferenceHelper.getInstance(context).putString("authN", AuthData.response.auth);
            PreferenceHelper.getInstance(context).putString("user_type",AuthData.response.user_type);
            // Written as "0".equals so a null user_type leaves the bind row visible instead of
            // throwing; unlike initData, other values do not make it visible again.
            if ("0".equals(AuthData.response.user_type)) {
                bindWX.setVisibility(View.GONE);
                wxLine.setVisibility(View.GONE);
            }
            // The balance is requested again right after the new auth value is stored.
            getPresenter().loadBalance(context);
            ToastUtils.showLong("微信绑定完成");
        }

    }


    /**
     * Rounds the bitmap's corners with an 18 px radius. A null bitmap makes getWidth throw, and
     * the catch then returns that same null.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(new Rect(0, 0, width, height));
            float roundPx = 18;
            paint.setAntiAlias(true);
            // Fills the output with fully transparent pixels so the corners outside the rounded
            // rectangle stay see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            // The black rounded rectangle serves only as a mask; its colour never appears in the
            // result.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps source pixels only where the mask is opaque, so the bitmap drawn next
            // is clipped to the rounded rectangle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), rect, paint);
            return  output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Every message clears the lock, whatever its what value; only the delayed message from
        // onClick is sent to this handler here.
        clickLocked = 0;
    }

}
