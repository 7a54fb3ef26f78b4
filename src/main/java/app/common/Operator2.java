package app.common;

import java.util.List;

public class Operator2 {

    // The last package list loaded, for the package picker to show.
    private static List<Operator2> list;

    private String pk_name;
    private String amount;

    public static void setuplist(List<Operator2> operators) {
        list = operators;
    }

    public static List<Operator2> getlist() {
        return list;
    }

    public String getPk_name() {
        return pk_name;
    }

    public String getAmount() {
        return amount;
    }
}
