/*
 * Holds one deposit entry. All fields are Strings with getters only, filled by reflection, as Gson
 * does, and left null for any key the source omits.
 */
package app.common;

public class Deposit {

    private String id;
    private String submitted_date;
    private String phone;
    /**
     * Balance and cost are kept as text, so callers parse them before doing any arithmetic.
     */
    private String balance;
    private String cost;
    private String service;
    private String sender;
    private String operator;
    private String type;
    private String status;

    public String getId() {
        return id;
    }

    public String getSubmitted_date() {
        return submitted_date;
    }

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public String getCost() {
        return cost;
    }

    public String getService() {
        return service;
    }

    public String getSender() {
        return sender;
    }

    public String getOperator() {
        return operator;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
