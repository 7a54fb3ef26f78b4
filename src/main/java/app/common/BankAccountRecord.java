/*
 * Holds one bank account entry. Every field is a String with only a getter, and nothing here sets
 * them, so they are filled by reflection, as Gson does, and stay null for any key the source
 * leaves out.
 */
package app.common;

public class BankAccountRecord {

    private String id;
    private String date;
    private String holdername;
    private String account;
    private String bank_name;
    private String type;
    /**
     * Balance, cost and prebal are kept as text, so callers must parse them before doing any
     * arithmetic.
     */
    private String balance;
    private String cost;
    private String prebal;
    private String status;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getHoldername() {
        return holdername;
    }

    public String getAccount() {
        return account;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getType() {
        return type;
    }

    public String getBalance() {
        return balance;
    }

    public String getCost() {
        return cost;
    }

    public String getPrebal() {
        return prebal;
    }

    public String getStatus() {
        return status;
    }
}
