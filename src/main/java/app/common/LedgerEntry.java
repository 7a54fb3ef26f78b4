/*
 * Holds one ledger line. Credit and debit are separate read-only strings, and every field is null
 * when the source leaves it out.
 */
package app.common;

public class LedgerEntry {

    private String id;
    private String date;
    private String type;
    private String account;
    private String remark;
    private String credit;
    private String debit;
    private String descr;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getRemark() {
        return remark;
    }

    public String getCredit() {
        return credit;
    }

    public String getDebit() {
        return debit;
    }

    public String getDescr() {
        return descr;
    }
}
