/*
 * Shows a coin reward dialog over a running game and drives the coin grant. The constructor reads
 * the game's AppConfig from the host Activity's intent, shows the current coin balance and its
 * money value, and wires the video and auxiliary buttons to listener classes. preAddCoin, addCoin
 * and addThirdpartyCoin start requests whose callbacks receive this dialog. onCoinAdded switches
 * the view to its confirmed state and reports statistics, while onCoinAddFailed shows a toast and
 * exits. exit hands the video flag and coin count to the done listener before dismissing.
 */
package com.vallavan.lib.minigame.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

/**
 * Coin reward dialog. It shows the coins gained and the resulting balance in coins and money. The
 * coins are asked for the time (milliseconds) played in the game and today, under the game's
 * high-reward flag.
 */
@Keep
public class CustomCoinDialog extends Dialog {

    public interface CoinDoneListener {
        void onDone(boolean viewedVideo, int receivedCoin);
    }

    private TextView _titleLabel;
    private View _videoButton;
    private TextView _videoLabel;
    private ImageView _videoIconView;
    private TextView _auxButton;
    private TextView _coinLabel;
    private TextView _myCoinLabel;
    private TextView _myMoneyLabel;
    /**
     * Play time in this game, in milliseconds; it is sent and reported as whole seconds.
     */
    private long _gameTime;
    private long _todayTime;
    /**
     * When true, getScene returns 2 or 3 instead of 1.
     */
    boolean _videoViewed;
    boolean _coinAdded;
    AppConfig _appConfig;
    boolean _highCoin;
    int _addCoin;
    int _addCoinRatio;
    private CoinDoneListener _doneListener;
    private boolean _shouldResumeContainer = true;

    private String _loading;
    private String _confirm;
    private String _close;
    private String _leto_mgc_dollar;
    String _leto_mgc_video_coin_failed;
    String _leto_mgc_video_add_coin_failed;
    private String _leto_mgc_view_video;
    private String _leto_mgc_get_now;

    public CustomCoinDialog(@NonNull Context context, String msg, int coin, long gameTime, long todayTime, boolean highCoin, CoinDoneListener listener) {
        super(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));
        _doneListener = listener;
        _gameTime = gameTime;
        _todayTime = todayTime;
        _highCoin = highCoin;
        // The game screen the dialog is shown over was handed its game's config.
        _appConfig = ((Activity) context).getIntent().getParcelableExtra("app_config");
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_dialog_game_coin"), null);
        _titleLabel = view.findViewById(MResource.getIdByName(context, "R.id.title"));
        _videoButton = view.findViewById(MResource.getIdByName(context, "R.id.video"));
        _videoLabel = view.findViewById(MResource.getIdByName(context, "R.id.video_label"));
        _videoIconView = view.findViewById(MResource.getIdByName(context, "R.id.video_icon"));
        _auxButton = view.findViewById(MResource.getIdByName(context, "R.id.auxiliary_button"));
        _coinLabel = view.findViewById(MResource.getIdByName(context, "R.id.coin"));
        _myCoinLabel = view.findViewById(MResource.getIdByName(context, "R.id.my_coin"));
        _myMoneyLabel = view.findViewById(MResource.getIdByName(context, "R.id.my_money"));
        _loading = context.getString(MResource.getIdByName(context, "R.string.loading"));
        _confirm = context.getString(MResource.getIdByName(context, "R.string.confirm"));
        _close = context.getString(MResource.getIdByName(context, "R.string.close"));
        _leto_mgc_dollar = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        _leto_mgc_video_coin_failed = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_video_coin_failed"));
        _leto_mgc_video_add_coin_failed = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_video_add_coin_failed"));
        _leto_mgc_view_video = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_view_video"));
        _leto_mgc_get_now = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_get_now"));
        // 准备数据
        _coinLabel.setText("");
        // In high-reward mode the auxiliary button becomes a close button and the title asks for a
        // video.
        if (_highCoin) {
            setAuxButtonText(_close);
            setTitle(_leto_mgc_view_video);
        }
        _myCoinLabel.setText(String.valueOf(MGCSharedModel.myCoin));
        // The money value is the balance divided by coinRmbRatio, shown with two decimals: 1234
        // coins at a ratio of 100 show as 12.34 followed by the currency text.
        float finalAmount = (float) MGCSharedModel.myCoin / MGCSharedModel.coinRmbRatio;
        _myMoneyLabel.setText(String.format("%.02f%s", finalAmount, _leto_mgc_dollar));
        _videoButton.setOnClickListener(new VideoButtonClickListener(this));
        if (!_highCoin) {
            // Outside high-reward mode the multiplier is appended to the video label, so a label
            // of Watch with a ratio of 2 reads WatchX2.
            _videoLabel.setText(String.format("%sX%d", _videoLabel.getText(), MGCSharedModel.coinVideoRatio));
        }
        _auxButton.setOnClickListener(new AuxButtonClickListener(this));
        // May hide the aux button and relabel the video button.
        updateButtons();
        // 展示视图
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = DeviceInfo.getWidth(context);
    }

    /**
     * Back is ignored until a coin has been added, because super is not called. After that, back
     * exits through the done listener.
     */
    @Override
    public void onBackPressed() {
        if (_coinAdded) {
            exit();
        }
    }

    public void setAuxButtonText(String text) {
        _auxButton.setText(text);
    }

    public void setTitle(String title) {
        _titleLabel.setText(title);
    }

    /**
     * Sends the ticket, the coin amount and the current scene to the add-coin API. Unlike the
     * other request methods, it shows no loading dialog itself.
     */
    final void addCoin(String ticket, int videoMgcCoin) {
        Context context = this.getContext();
        MGCApiUtil.addCoin(context, _appConfig.getAppId(), videoMgcCoin, ticket, getScene(), new AddCoinCallback(this, context, null));
    }

    final void addThirdpartyCoin(int videoThirdpartyCoin) {
        Context context = this.getContext();
        DialogUtil.showDialog(context, _loading);
        IMintage provider = Leto.getInstance().getThirdpartyMintage();
        // The third-party provider is asked only when it exists and the amount is positive.
        // Otherwise, for example with 0 coins, the failure path closes the loading dialog, shows a
        // toast and exits.
        if (provider != null && videoThirdpartyCoin > 0) {
            provider.requestMintage(context, new ThirdpartyCoinCallback(this, context, _appConfig.getAppId(), videoThirdpartyCoin));
        } else {
            onCoinAddFailed(_leto_mgc_video_add_coin_failed);
        }
    }

    final void exit() {
        if (_doneListener != null) {
            _doneListener.onDone(_videoViewed, _addCoin);
        }
        dismiss();
    }

    private void exitWithMsg(String message) {
        // Closes any loading dialog and shows the message as a toast, then exits, so the done
        // listener is still called on failure.
        DialogUtil.dismissDialog();
        ToastUtil.s(getContext(), message);
        exit();
    }

    int getScene() {
        // Scene 1 means no video was viewed, 2 means a video in normal mode, and 3 means a video
        // in high-reward mode. onCoinAdded repeats this mapping as its criteria.
        if (_videoViewed) {
            return (_highCoin ? 3 : 2);
        } else {
            return 1;
        }
    }

    final void onCoinAddFailed(String message) {
        exitWithMsg(message);
    }

    final void onCoinAdded(int score) {
        // Marking the coin as added lets back close the dialog. The auxiliary button and video
        // icon are then hidden, and the video button reads as confirm.
        _coinAdded = true;
        _auxButton.setVisibility(View.GONE);
        _videoLabel.setText(_confirm);
        _videoIconView.setVisibility(View.GONE);
        _coinLabel.setText(String.format("+%d", score));
        // Balances are shown as the stored balance plus score, without changing
        // MGCSharedModel.myCoin. With 100 coins, a score of 20 and a ratio of 100, the labels read
        // +20, 120 and 1.20.
        _myCoinLabel.setText(String.valueOf(MGCSharedModel.myCoin + score));
        float finalAmount = (float) (MGCSharedModel.myCoin + score) / MGCSharedModel.coinRmbRatio;
        _myMoneyLabel.setText(String.format("%.02f%s", finalAmount, _leto_mgc_dollar));

        // High-reward mode takes priority over a viewed video when choosing the statistic event;
        // the plain case reports a ratio of 1.
        if (_highCoin) {
            report(StatisticEvent.LETO_HIGH_COIN_GOT.ordinal(), score, _addCoinRatio);
        } else if (_videoViewed) {
            report(StatisticEvent.LETO_COIN_GAMECENTER_VIDEO_GETCOINS.ordinal(), score, _addCoinRatio);
        } else {
            report(StatisticEvent.LETO_COIN_GAMECENTER_GETCOINS.ordinal(), score, 1);
        }
        DialogUtil.dismissDialog();
        IMintage provider = Leto.getInstance().getThirdpartyMintage();
        // Third-party mintage is reported only when that coin mode is on and a provider exists.
        // Game time is cut to whole seconds, so 65500 ms becomes 65.
        if (MGCSharedModel.thirdpartyCoin && provider != null) {
            int game_duration_sec = (int) (_gameTime / 1000L);
            int criteria = _videoViewed ? (_highCoin ? 3 : 2) : 1;
            MGCApiUtil.reportThirdpartyMintage(this.getContext(), _appConfig.getAppId(), game_duration_sec, score, criteria);
        }
    }

    final void preAddCoin() {
        Context context = this.getContext();
        DialogUtil.showDialog(context, _loading);
        // Times are cut to whole seconds before the request, so 90999 ms is sent as 90.
        int secondsInTotal = (int) (_todayTime / 1000L);
        int secondsInGame = (int) (_gameTime / 1000L);
        int criteria = getScene();
        MGCApiUtil.preAddCoin(context, _appConfig.getAppId(), secondsInTotal, secondsInGame, criteria, new PreAddCoinCallback(this, context, null));
    }

    private void report(int event, int num, int ratio) {
        // Statistics are skipped when no AppConfig was found in the intent.
        if (_appConfig != null) {
            GameStatisticManager.statisticCoinLog(getContext(),
                    _appConfig.getAppId(),
                    event,
                    _appConfig.getClientKey(),
                    _appConfig.getPackageType(),
                    _appConfig.getMgcGameVersion(),
                    MGCSharedModel.shouldShowCoinFloat(getContext()),
                    num,
                    0,
                    ratio,
                    _appConfig.getCompact(),
                    0);
        }
    }

    private void updateButtons() {
        // Only a get-now button remains when ads are off, or, outside high-reward mode, when the
        // video multiplier is 1 or less or no video views are left. For example, with ads on, a
        // ratio of 1 and normal mode, the video option is hidden, while high-reward mode keeps it.
        if (!MGCSharedModel.adEnabled || (!_highCoin && (MGCSharedModel.coinVideoRatio <= 1 || MGCSharedModel.leftVideoTimes <= 0))) {
            _auxButton.setVisibility(View.GONE);
            _videoLabel.setText(_leto_mgc_get_now);
            _videoIconView.setVisibility(View.GONE);
        }
    }
}
