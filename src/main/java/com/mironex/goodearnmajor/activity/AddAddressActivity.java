/*
 * Form screen for a recipient's name, phone and address. A tap on the submit button runs
 * validateInput, and only when every check passes does submitAddress serialize the trimmed fields
 * to JSON, encode them with TokenCodec and hand the token to AddAddressPresenter. onSaveResult
 * receives the reply; on success it returns result code 200 with a "result" extra to the caller
 * and closes the screen.
 */
package com.mironex.goodearnmajor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.bean.BaseData;
import com.mironex.goodearnmajor.mvp.mvp.XActivity;
import com.mironex.goodearnmajor.b.AddAddressPresenter;
import com.mironex.goodearnmajor.utils.StatusBarUtils;
import com.mironex.goodearnmajor.utils.TokenCodec;
import com.mironex.goodearnmajor.utils.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends XActivity<AddAddressPresenter> {

    @BindView(R.id.nameEd)
    EditText nameEd;
    @BindView(R.id.phoneEd)
    EditText phoneEd;
    @BindView(R.id.addressEd)
    EditText addressEd;
    @BindView(R.id.use_address)
    TextView useAddress;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        statusLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(context);
        barTitle.setText("收货人信息");
    }

    @Override
    public AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    /**
     * 点击监听
     */
    @OnClick(R.id.use_address)
    public void onClilck(View view) {
        switch (view.getId()) {
            case R.id.use_address:
                boolean result = validateInput();
                if (result) {
                    submitAddress();
                }
                break;
        }
    }

    /**
     * 提交收货信息
     */
    private void submitAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phoneEd.getText().toString().trim());
        params.put("address", addressEd.getText().toString().trim());
        params.put("name", nameEd.getText().toString().trim());
        String s = new Gson().toJson(params);
        String token = TokenCodec.encode(s);
        getPresenter().addAddress(context, token);
    }

    /**
     * 验证输入的信息
     */
    private boolean validateInput() {
        // Checks stop at the first failure, so each attempt shows one toast, in the order name,
        // phone present, phone length, address.
        if (TextUtils.isEmpty(nameEd.getText().toString().trim())) {
            Toast.makeText(context, "请填写收货人名字", Toast.LENGTH_SHORT).show();
            return false;
        }
        // This presence check uses the untrimmed text, so a phone field holding only spaces passes
        // here and is caught by the length check below.
        if (TextUtils.isEmpty(phoneEd.getText().toString())) {
            Toast.makeText(context, "请填写收货人手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the trimmed length is tested, so any 11 characters pass; for example, "138 0000
        // 000" is 12 characters and fails.
        if (phoneEd.getText().toString().trim().length() != 11) {
            Toast.makeText(context, "手机号格式出错", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(addressEd.getText().toString().trim())) {
            Toast.makeText(context, "请填写收货地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The token is checked and parsed as JSON directly, without TokenCodec.decode. A reply whose
     * response.result is not "success" leaves the screen open, and every reply is logged.
     */
    public void onSaveResult(String token) {
        if (CommonUtils.isResponseOk(token)) {
            Gson gson = new Gson();
            BaseData baseData = gson.fromJson(token, BaseData.class);
            if (baseData.response.result.equals("success")) {
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                setResult(200, intent);
                finish();
            }
        }
        Log.e("===saveaddress", "getSaveResult: s=" + token);
    }

}
