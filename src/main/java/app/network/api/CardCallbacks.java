package app.network.api;

import app.common.Card;
import app.common.CardAmountRecord;

import java.util.List;

/**
 * Failures arrive as a message string rather than an exception.
 */
public interface CardCallbacks {
    void onOperatorsLoaded(List<Card> operators);
    void onCardAmountsLoaded(List<CardAmountRecord> amounts);
    void onError(String errorMessage);
}
