/*
 * Reward popup. Callers set the reward type, amount and listener, then call initView, which
 * inflates the layout and, depending on the caller's class name, shows the amount and wires the
 * continue and double-prize buttons. The close, continue and double-prize listeners share
 * clickCount and handler as a tap gate: a tap sets the count to 1 and posts a one-second delayed
 * message, and onMessage resets it to 0. setRewardType must come before initView, because
 * updateAmountView and the title choice call equals on the type.
 */
package com.mironex.goodearnmajor.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mironex.goodearnmajor.R;
import com.mironex.goodearnmajor.utils.WeakHandler;

public  class RewardDialog extends AlertDialog implements WeakHandler.MessageListener {
    private String rewardType, rewardAmount;
    RelativeLayout doubleLayout;
    private TextView amountView;
    private LinearLayout leftLayout, rightLayout;
    private View dialogView;
    public RewardDialogListener listener;

    public interface RewardDialogListener {
        void onDoublePrize();

        void onContinue();

        void onClose();
    }

    WeakHandler handler = new WeakHandler(this);
    /**
     * A value of 0 lets a tap through. The listeners raise it to 1 and ignore taps until onMessage
     * clears it.
     */
    int clickCount = 0;

    @Override
    public void onMessage(Message message) {
        clickCount = 0;
    }

    Context context;

    public RewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Type "1" treats rewardAmount as hundredths, shown with two decimals in the default locale
     * and the money icon, so "150" shows 1.50. An empty amount shows 0.00, and non-numeric text
     * throws NumberFormatException. Other types show the raw amount with the gold icon. Before
     * initView finds the amount view, the method does nothing.
     */
    public void updateAmountView(String rewardType) {
        if (amountView == null) return;
        Drawable drawable = null;
        int resId = 0;
        if (rewardType.equals("1")) {
            resId = R.mipmap.money;
            if (TextUtils.isEmpty(rewardAmount)) {
                amountView.setText("0.00");
            } else {
                double amount = Double.parseDouble(rewardAmount) / 100;
                amountView.setText(String.format("%.2f", amount));
            }
        } else {
            resId = R.mipmap.gold;
            amountView.setText(rewardAmount);
        }
        drawable = context.getResources().getDrawable(resId);
        amountView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRewardType(String type) {
        rewardType = type;
    }

    public void setRewardAmount(String amount) {
        rewardAmount = amount;
    }


    public void setListener(RewardDialogListener listener) {
        this.listener = listener;
    }

    public void initView(int layoutId, String className) {
        dialogView = View.inflate(context, layoutId, null);
        setView(dialogView);
        // The close button is optional; layouts without it get no close handling.
        TextView closeBtn = dialogView.findViewById(R.id.new_user_tv);
        if (closeBtn != null)
            closeBtn.setOnClickListener(new CloseClickListener(this));
        // Any other class name wires only the close button and leaves amountView null, so later
        // updateAmountView calls do nothing.
        switch (className) {
            case "CardDetailActivity":
                amountView = dialogView.findViewById(R.id.moeny);
                updateAmountView(rewardType);
                break;
            case "CardDetailActivity2":
                leftLayout = dialogView.findViewById(R.id.ttad_rl);
                rightLayout = dialogView.findViewById(R.id.ttad_group);
                LinearLayout rewardLayout = dialogView.findViewById(R.id.rl);
                ViewGroup.LayoutParams layoutParams = rewardLayout.getLayoutParams();
                // Copies the declared width from rightLayout's params onto the reward row. Both
                // views must exist in the layout, or this throws.
                layoutParams.width = rightLayout.getLayoutParams().width;
                rewardLayout.setLayoutParams(layoutParams);
                amountView = dialogView.findViewById(R.id.moeny);
                updateAmountView(rewardType);
                TextView continueBtn = dialogView.findViewById(R.id.countinue);
                doubleLayout = dialogView.findViewById(R.id.double_rl);
                TextView title = dialogView.findViewById(R.id.double_tv);
                TextView subtitle = dialogView.findViewById(R.id.double_icon);
                // Type "1" shows the more-rewards title without the icon; other types show the
                // double-reward title with the icon.
                if (rewardType.equals("1")) {
                    title.setText("更多奖励");
                    subtitle.setVisibility(View.GONE);
                } else {
                    title.setText("双倍奖励");
                    subtitle.setVisibility(View.VISIBLE);
                }
                doubleLayout.setOnClickListener(new DoublePrizeClickListener(this));
                continueBtn.setOnClickListener(new ContinueClickListener(this));
                break;
        }

    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public void setAmountText(String text) {
        // Needs initView first, since dialogView is null before it, and needs a layout that
        // contains the amount view.
        TextView textView = dialogView.findViewById(R.id.moeny);
        textView.setText(text);
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }


}
