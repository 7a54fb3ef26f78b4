/*
 * Holds one bill payment entry. All fields are Strings with getters only, so they come from
 * reflective filling such as Gson and are null when the source omits the key.
 */
package app.common;

public class BillPaymentRecord {

    private String idate;
    private String phone;
    private String amount;
    private String cost;
    private String ac_name;
    private String bill_no;
    private String op;
    private String area;
    private String trxid;
    /**
     * Month and year are kept as two separate strings, not as one date, and idate is a separate
     * text value.
     */
    private String month;
    private String year;
    private String status;

    public String getIdate() {
        return idate;
    }

    public String getPhone() {
        return phone;
    }

    public String getAmount() {
        return amount;
    }

    public String getCost() {
        return cost;
    }

    public String getAc_name() {
        return ac_name;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getOp() {
        return op;
    }

    public String getArea() {
        return area;
    }

    public String getTrxid() {
        return trxid;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getStatus() {
        return status;
    }
}
