/*
 * Gathers the user, key, number, amount, type, operator code, PIN and module of one recharge in a
 * single shared instance, which every caller fills and reads through the setters and getters.
 */
package app.common;

/**
 * The shared recharge request: filled by a screen, then read by the view model that sends it.
 */
public class RechargeRequest {

    /**
     * Created on the first getInstance call and never reset, so values from an earlier request
     * stay until a caller overwrites them.
     */
    private static RechargeRequest instance;

    private String user;
    private String key;
    private String number;
    private String amount;
    private String type;
    private String opcode;
    /**
     * The PIN travels as a plain String together with the other fields of the request.
     */
    private String pincode;
    private String module;

    /**
     * Every caller gets the same object, so two requests built at the same time would overwrite
     * each other's fields.
     */
    public static RechargeRequest getInstance() {
        if (instance == null) {
            instance = new RechargeRequest();
        }
        return instance;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpcode() {
        return opcode;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
