/*
 * Keeps one shared, lazily created instance holding the screen, history, card, result and recharge
 * listeners, two int ids and a PIN flag, so one part of the app can register a listener and
 * another can later fetch it. Each setter replaces the earlier value, and nothing is cleared
 * unless a caller sets it again. A static table turns the operator picker's code into an operator
 * name.
 */
package app.common;

import app.network.api.ApiRequestMarker;
import app.network.api.ApiResultMarker;
import app.network.api.CardCallbacks;
import app.network.api.HistoryCallbacks;
import app.network.api.ScreenCallbacks;

import java.util.HashMap;
import java.util.Map;

public class AppState {

    /**
     * Created on the first getMyinstance call and kept for the rest of the process, so every
     * caller shares the same listeners and ids.
     */
    private static AppState myinstance;

    // The operator names packages.php takes, by the operator picker's code.
    private static final Map<String, String> OPNAMES = new HashMap<>();

    static {
        // Keys are stored in lower case because getOpname lowers its argument first; for example
        // "GP" and "gp" both give "Grameenphone".
        OPNAMES.put("gp", "Grameenphone");
        OPNAMES.put("rb", "Robi");
        OPNAMES.put("at", "Airtel");
        OPNAMES.put("bl", "Banglalink");
        OPNAMES.put("tt", "Teletalk");
        OPNAMES.put("sk", "Skitto");
        OPNAMES.put("br", "Brilliant");
    }

    /**
     * Listener fields start as null, so a getter called before its setter returns null.
     */
    private ScreenCallbacks myinterface;
    private HistoryCallbacks historyinterface;
    private CardCallbacks mycardinterface;
    private ApiResultMarker requestInterface;
    private ApiRequestMarker globalRechargeListener;
    /**
     * The two ids start at 0 and the PIN flag starts false until they are set.
     */
    private int historyid;
    private int requestId;
    private boolean pinokay;

    public static AppState getMyinstance() {
        if (myinstance == null) {
            myinstance = new AppState();
        }
        return myinstance;
    }

    /**
     * A code that is not in the table gives null, and a null code throws NullPointerException from
     * toLowerCase.
     */
    public String getOpname(String operatorCode) {
        return OPNAMES.get(operatorCode.toLowerCase());
    }

    public ScreenCallbacks getMyinterface() {
        return myinterface;
    }

    public void setMyinterface(ScreenCallbacks myinterface) {
        this.myinterface = myinterface;
    }

    public HistoryCallbacks getHistoryinterface() {
        return historyinterface;
    }

    public void setHistoryinterface(HistoryCallbacks historyinterface) {
        this.historyinterface = historyinterface;
    }

    public CardCallbacks getMycardinterface() {
        return mycardinterface;
    }

    public void setMycardinterface(CardCallbacks mycardinterface) {
        this.mycardinterface = mycardinterface;
    }

    public ApiResultMarker getRequestInterface() {
        return requestInterface;
    }

    public void setRequestInterface(ApiResultMarker requestInterface) {
        this.requestInterface = requestInterface;
    }

    public ApiRequestMarker getGlobalRechargeListener() {
        return globalRechargeListener;
    }

    public void setGlobalRechargeListener(ApiRequestMarker globalRechargeListener) {
        this.globalRechargeListener = globalRechargeListener;
    }

    public int getHistoryid() {
        return historyid;
    }

    public void setHistoryid(int historyid) {
        this.historyid = historyid;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setPinokay(boolean pinokay) {
        this.pinokay = pinokay;
    }
}
