package app.common;

/**
 * The shared prepaid card request: filled by the PIN listener, then read by the view model.
 */
public class RechargeData {

    private static RechargeData instance;

    private String amount;
    private String type;
    private String opcode;

    public static RechargeData getInstance() {
        if (instance == null) {
            instance = new RechargeData();
        }
        return instance;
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
}
