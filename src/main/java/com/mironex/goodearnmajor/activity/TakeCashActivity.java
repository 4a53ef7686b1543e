/*
 * Runs a withdrawal screen where the user picks a payout channel (payType 1 uses the Alipay
 * fields, 2 the WeChat field) and one of four amounts, enters an account, and submits. initData
 * requests the balance and the profile, and onBalanceLoaded and onAccountInfoLoaded then fill in
 * the balance, the stored Alipay details, the avatar and the nickname. Submitting first sends the
 * profile data with the entered account through updateProfile. On a success result,
 * onBindAccountLoaded requests the withdrawal, and onWithdrawResult closes the screen on success.
 * The selection lives in payType and amount plus the two selected*View fields, and these must stay
 * in step.
 */
package com.mironex.goodearnmajor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.ActivityStack;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.TakeCashPresenter;
import com.mironex.goodearnmajor.utils.PreferenceHelper;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.ToastUtils;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.HashMap;

public class TakeCashActivity extends XActivity<TakeCashPresenter> {


    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.take_gold)
    TextView takeGold;
    @BindView(R.id.take_ali)
    TextView takeAli;
    @BindView(R.id.take_wechat)
    TextView takeWeChat;
    @BindView(R.id.take_20)
    TextView take20;
    @BindView(R.id.take_60)
    TextView take60;
    @BindView(R.id.take_100)
    TextView take100;
    @BindView(R.id.take_200)
    TextView take200;
    @BindView(R.id.take_submit)
    TextView take;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.name)
    EditText name;

    /**
     * Balance in display units, set by onBalanceLoaded. It stays 0 until then, so an early submit
     * is rejected by the balance check.
     */
    private double balance;
    /**
     * Selected amount in display units. The default 20 matches selectedAmountView = take20 in
     * initData; changing one without the other would highlight the wrong option.
     */
    private int amount=20;
    /**
     * Value 1 selects the Alipay fields and 2 the WeChat field. The default 1 matches
     * selectedTypeView = takeAli.
     */
    private int payType=1;
    private String alipayAccount;
    private String alipayName;
    private String nickname;
    private String avatar;
    /**
     * Currently highlighted option views. selectAmount and selectPayType clear their background
     * before highlighting the new view, so they must be non-null, which initData ensures.
     */
    private TextView selectedTypeView;
    private TextView selectedAmountView;
    /**
     * Read once in initData. Only the value "0" lets a submit go on to submitBindAccount.
     */
    private String userType;


    @Override
    public int getLayoutId() {
        return R.layout.act_take_cash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        barTitle.setText("我要提现");
        barRight.setText("提现说明");
        selectedTypeView = takeAli;
        selectedAmountView = take20;
        // Starts the balance and profile requests. Until their responses are handled, balance
        // stays 0 and the Alipay fields stay empty.
        getPresenter().loadBalance(context);
        getPresenter().loadProfile(context);
        userType= PreferenceHelper.getInstance(context).getString("user_type","");
    }

    @Override
    public TakeCashPresenter createPresenter() {
        return new TakeCashPresenter();
    }

    @OnClick({R.id.take_submit,R.id.take_ali,R.id.take_wechat,R.id.take_20,R.id.take_60,R.id.take_100,R.id.take_200,R.id.bar_left,R.id.bar_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bar_left:
                finish();
                break;
            case R.id.bar_right:
                showTransparentDialog();
                break;
            case R.id.take_ali:
                // The guards skip re-selecting the current option. Re-tapping Alipay would
                // otherwise refill account and name from the stored values and overwrite what the
                // user typed.
                if (payType!=1){
                    selectPayType(1,takeAli);
                }
                break;
            case R.id.take_wechat:
                if (payType!=2){
                    selectPayType(2,takeWeChat);
                }
                break;
            case R.id.take_20:
                if (amount!=20){
                    selectAmount(20,take20);
                }
                break;
            case R.id.take_60:
                if (amount!=60){
                    selectAmount(60,take60);
                }
                break;
            case R.id.take_100:
                if (amount!=100){
                    selectAmount(100,take100);
                }
                break;
            case R.id.take_200:
                if (amount!=200){
                    selectAmount(200,take200);
                }
                break;
            // The checks run in order and stop at the first failure. For example, balance 25.5
            // with amount 60 shows the low-balance toast even if the account field is empty. A
            // real name is required only for payType 1.
            case R.id.take_submit:
                if (balance<amount){
                    ToastUtils.show("提现金额不足,快去刮卡吧。");
                    return;
                }
                if (TextUtils.isEmpty(account.getText().toString())){
                    ToastUtils.show("请填写提现账号");
                    return;
                }
                if (payType==1&&TextUtils.isEmpty(name.getText().toString())){
                    ToastUtils.show("请填写真实姓名");
                    return;
                }
                // Only a stored user_type of "0" goes on to binding and withdrawal. Any other
                // value, including the empty default, starts MainActivity, switches the instance
                // found in ActivityStack to its "fragment-mine" page and shows a toast.
                if(!TextUtils.isEmpty(userType)&&userType.equals("0")){
                    submitBindAccount();
                }else {
                    startActivity(new Intent(this,MainActivity.class));
                    MainActivity main = (MainActivity)ActivityStack.getInstance().findActivity(MainActivity.class);
                    main.switchToFragment("fragment-mine");
                    ToastUtils.show("请绑定微信");
                }
                break;
                default:
                break;
        }
    }

    /**
     * Builds the JSON sent to updateProfile from the profile's avatar and nickname plus
     * channel-specific keys ("alipay" and "alipay_name" for 1, "weixin" for 2), then encodes it
     * with TokenCodec. Avatar and nickname are null if onAccountInfoLoaded has not stored them.
     */
    private void submitBindAccount() {
        HashMap bindMap=new HashMap<>();
        bindMap.put("avatar",avatar);
        bindMap.put("nickname",nickname);
        if (payType==1){
            bindMap.put("alipay",account.getText().toString());
            bindMap.put("alipay_name",name.getText().toString());
        }else if (payType==2){
            bindMap.put("weixin",account.getText().toString());
        }
        String json=new Gson().toJson(bindMap);
        Log.e("===bindAccount", "iniTake: s="+json );
        String encode = TokenCodec.encode(json);
        getPresenter().updateProfile(encode,context);
    }

    /**
     * Moves the highlight from the previous amount view to take and records the new amount. It is
     * reached only through onClick's guarded cases.
     */
    private void selectAmount(int amount, TextView take) {
        this.amount=amount;
        selectedAmountView.setBackground(getResources().getDrawable(R.drawable.bg_00000000));
        take.setBackground(getResources().getDrawable(R.drawable.bg_fff6ea));
        selectedAmountView =take;
    }

    /**
     * Besides moving the highlight, this shows or hides the name field. Switching to WeChat hides
     * the name but leaves the account text as it was. Switching to Alipay refills both fields only
     * when both stored values are non-empty.
     */
    private void selectPayType(int payWay, TextView take) {
        payType=payWay;
        selectedTypeView.setBackground(getResources().getDrawable(R.drawable.bg_00000000));
        take.setBackground(getResources().getDrawable(R.drawable.bg_fff6ea));
        selectedTypeView = take;
        if (payWay==1){
            account.setVisibility(View.VISIBLE);
            account.setHint("请输入支付宝账号");
            name.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(alipayAccount)&&!TextUtils.isEmpty(alipayName)){
                account.setText(alipayAccount);
                name.setText(alipayName);
            }
        }else if (payWay==2){
            account.setVisibility(View.VISIBLE);
            account.setHint("请输入微信号");
            name.setVisibility(View.GONE);
        }
    }



    /**
     * Shows the item_cash_profit layout in a dialog with a transparent window background. The
     * listener on roll_back receives the dialog.
     */
    private void showTransparentDialog() {
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.item_cash_profit, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.findViewById(R.id.roll_back).setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Only an OK response changes anything. money is divided by 100.0F, so 2550 becomes 25.5 and
     * is shown as "25.50".
     */
    public void onBalanceLoaded(String s) {
        Log.e("===balanceData===", "getbalanceData: s="+s );
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            balance=data.response.money/100.0F;
            takeGold.setText(String.format("%.2f",balance));
            // 20 is the smallest amount option. Below it the submit button only looks disabled:
            // clicks still reach onClick, where the balance<amount check rejects them.
            if (balance<20){
                take.setText("余额不足无法提现");
                take.setTextColor(getResources().getColor(R.color.cccccc));
                take.setBackground(getResources().getDrawable(R.drawable.bg_f5f5f5));
            }else {
                take.setText("提现");
                take.setTextColor(getResources().getColor(R.color.white));
                take.setBackground(getResources().getDrawable(R.drawable.bg_green));
            }
        }
    }

    /**
     * Stores the profile's Alipay account and name so selectPayType can refill them later, and
     * prefills the fields only when both are non-empty.
     */
    public void onAccountInfoLoaded(String s) {
        Log.e("===balanceData===", "getbalanceData: s="+s );
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            alipayAccount=data.response.alipay;
            alipayName=data.response.alipay_name;
            avatar=data.response.avatar;
            nickname=data.response.nickname;
            if (!TextUtils.isEmpty(alipayAccount)&&!TextUtils.isEmpty(alipayName)){
                account.setText(alipayAccount);
                name.setText(alipayName);
            }
        }

    }


    /**
     * On a success result, this sends the withdrawal request. amount is scaled by 100 to match the
     * money units, so 60 becomes "6000", and it goes with the trimmed account and payType as
     * strings, encoded by TokenCodec.
     */
    public void onBindAccountLoaded(String s) {
        Log.e("===getBindAccont", "getbalanceData: s="+s );
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            if (data.response.result.equals("success")){
                HashMap hashMap=new HashMap();
                hashMap.put("amount",amount*100+"");
                hashMap.put("withdraw_account",account.getText().toString().trim());
                hashMap.put("withdraw_account_type",payType+"");
                String s1=new Gson().toJson(hashMap);
                String encode = TokenCodec.encode(s1);
                Log.e("===takData", "getBindAccont: s="+s1 );
                getPresenter().applyWithdraw(encode,context);
            }

        }
    }

    /**
     * Closes the screen and shows a toast only when the response is OK and its result is
     * "success". Otherwise the screen stays open with no feedback.
     */
    public void onWithdrawResult(String s) {
        Log.e("===getTakeData", "getTakeData: s="+s );
        if (CommonUtils.isResponseOk(s)) {
            BaseData data = new Gson().fromJson(s, BaseData.class);
            if (data.response.result.equals("success")){
                finish();
                ToastUtils.show("提现申请成功可在提现记录查看进度");
            }

        }
    }
}
