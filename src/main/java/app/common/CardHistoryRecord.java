/*
 * Holds one card history entry. All fields are Strings with getters only, filled by reflection and
 * null where the source omits a key.
 */
package app.common;

public class CardHistoryRecord {

    private String id;
    private String date;
    private String type;
    private String amount;
    private String serial;
    /**
     * The field name pIN keeps its mixed case, so a mapper that uses field names, as Gson does by
     * default, looks for the key pIN exactly.
     */
    private String pIN;
    private String cost;
    private String op;
    private String last_balance;
    private String status;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getSerial() {
        return serial;
    }

    public String getPIN() {
        return pIN;
    }

    public String getCost() {
        return cost;
    }

    public String getOp() {
        return op;
    }

    public String getLast_balance() {
        return last_balance;
    }

    public String getStatus() {
        return status;
    }
}
