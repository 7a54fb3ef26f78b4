package app.network.api;

import app.common.Card;
import app.common.CardAmountRecord;

import java.util.List;

/**
 * The reply to a card sale arrives as the server's text, whether it succeeded or not.
 */
public interface CardCallbacks {
    void onOperatorsLoaded(List<Card> operators);
    void onCardAmountsLoaded(List<CardAmountRecord> amounts);
    void onRechargeResult(String message);
}
