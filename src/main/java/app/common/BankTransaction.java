/*
 * Holds one bank transaction. All fields are Strings with getters only, filled by reflection, as
 * Gson does, and null where the source has no matching key.
 */
package app.common;

public class BankTransaction {

    private String update_time;
    private String transid;
    private String number;
    /**
     * Amount, cost and balance stay as text and must be parsed by the caller before use as
     * numbers.
     */
    private String amount;
    private String cost;
    private String sender;
    private String service;
    private String balance;
    private String type;
    private String status;

    public String getUpdate_time() {
        return update_time;
    }

    public String getTransid() {
        return transid;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getCost() {
        return cost;
    }

    public String getSender() {
        return sender;
    }

    public String getService() {
        return service;
    }

    public String getBalance() {
        return balance;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
