/*
 * Holds one commission rule for an operator and prefix. All fields are read-only Strings filled by
 * reflection, and the field commision keeps its spelling as the key name.
 */
package app.common;

public class CommissionRecord {

    private String moduleId;
    private String operator;
    private String prefix;
    private String type;
    /**
     * Rate, commision and charge are text and must be parsed before any calculation.
     */
    private String rate;
    private String commision;
    private String charge;
    private String status;

    public String getModuleId() {
        return moduleId;
    }

    public String getOperator() {
        return operator;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getType() {
        return type;
    }

    public String getRate() {
        return rate;
    }

    public String getCommision() {
        return commision;
    }

    public String getCharge() {
        return charge;
    }

    public String getStatus() {
        return status;
    }
}
