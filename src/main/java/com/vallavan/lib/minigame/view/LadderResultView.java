/*
 * Shows a ladder match result over a game, with the game's icon and the ticket cost. Starting
 * another match spends the ticket before a new launch. The constructor reads the cost from
 * GameInfoStore once and keeps it in matchInfo, which spendTicket, onTicketSpent and startMatch
 * all use. Spending goes to the host's IMintage when third-party coins are on, and otherwise to
 * ApiUtil.spendCoin. onSpendFailed offers a retry, and onTicketSpent lowers the shared coin count.
 */
package com.vallavan.lib.minigame.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.minigame.data.GameInfoStore;
import com.vallavan.lib.minigame.util.ApiUtil;

/**
 * The result of a ladder match, shown over the running game: start another match of the ladder
 * game (its ticket, in coins, is spent first) or close the game.
 */
public class LadderResultView extends FrameLayout {
    /** The game the view is shown over. */
    public interface GameContainer {
        String getRunningGameId();
    }

    static class MatchInfo {
        String gameId;
        int ticketCost;
    }

    /** The spend type of a ladder ticket. */
    static final int SPEND_TYPE_LADDER = 12;

    /**
     * Fixed at construction: a later ticket change in GameInfoStore does not reach this view.
     */
    final MatchInfo matchInfo = new MatchInfo();
    final GameContainer gameContainer;
    final String loadingText;

    public LadderResultView(Context context, GameContainer gameContainer, String gameId) {
        super(context);
        this.gameContainer = gameContainer;
        matchInfo.gameId = gameId;
        matchInfo.ticketCost = GameInfoStore.getTicket(gameId);
        loadingText = context.getString(MResource.getIdByName(context, "R.string.loading"));
        LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_ladder_result"), this, true);
        setOnTouchListener(new LadderResultTouchListener(this));
        // No icon is loaded when the store has none for the game, so the layout's own icon view
        // stays as inflated.
        String icon = GameInfoStore.getGameIcon(gameId);
        if (!TextUtils.isEmpty(icon)) {
            GlideUtil.loadRoundedCorner(context, icon, findViewById(MResource.getIdByName(context, "R.id.game_icon")), 8);
        }
        ((TextView) findViewById(MResource.getIdByName(context, "R.id.ticket"))).setText(
                context.getString(MResource.getIdByName(context, "R.string.leto_mgc_ladder_ticket"), matchInfo.ticketCost));
        findViewById(MResource.getIdByName(context, "R.id.start")).setOnClickListener(new LadderResultClickListener(this, context));
        findViewById(MResource.getIdByName(context, "R.id.close")).setOnClickListener(new LadderResultCloseListener(this));
        MGCApiUtil.getUserCoin(context, new UserCoinCallback(this, context, null));
    }

    /** Spends the ticket through the host app's coins when it mints them, else on the server. */
    void spendTicket() {
        Context context = getContext();
        IMintage mintage = Leto.getInstance().getThirdpartyMintage();
        // Both conditions are needed: the shared thirdpartyCoin flag and a mintage registered on
        // the Leto instance. If either is missing, the server spend is used.
        if (MGCSharedModel.thirdpartyCoin && mintage != null) {
            mintage.requestSpend(context, new SpendCoinRequest(this, context, SPEND_TYPE_LADDER, matchInfo.gameId, matchInfo.ticketCost, context));
        } else {
            // The ticket cost is sent as the coin amount, e.g. a 10-coin ticket posts game_id,
            // type 12 and coin 10.
            ApiUtil.spendCoin(context, matchInfo.gameId, SPEND_TYPE_LADDER, matchInfo.ticketCost, new LadderResultCallback(this, context, null));
        }
    }

    void onTicketSpent() {
        // Lowers the locally kept balance by the ticket cost, e.g. 50 coins and a 10-coin ticket
        // leave 40.
        MGCSharedModel.myCoin -= matchInfo.ticketCost;
    }

    /** Offers to try the spend again. */
    void onSpendFailed() {
        // DialogUtil's dialog is closed first, so it does not stay up behind the question.
        DialogUtil.dismissDialog();
        Context context = getContext();
        LadderResultDialogListener listener = new LadderResultDialogListener(this, context);
        new AlertDialog.Builder(context)
                .setMessage(MResource.getIdByName(context, "R.string.leto_mgc_ladder_spend_failed"))
                .setPositiveButton(MResource.getIdByName(context, "R.string.leto_mgc_ladder_retry"), listener)
                .setNegativeButton(MResource.getIdByName(context, "R.string.cancel"), listener)
                .show();
    }

    /** Leaves the result and launches the ladder game for a new match. */
    void startMatch() {
        // The view removes itself from its parent, if it has one, so the result is gone by the
        // time the new match starts.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Context context = getContext();
        // Only the game id is passed; the GameModel argument is null.
        GameLauncher.launchGame(context, BaseAppUtil.getChannelID(context), matchInfo.gameId, null, LetoScene.DEFAULT,
                String.valueOf(System.currentTimeMillis()), null);
    }
}
