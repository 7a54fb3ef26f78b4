/*
 * An operator as a code and a name, both read-only strings.
 */
package app.common;

public class Operator {

    private String code;
    private String op_name;

    public String getCode() {
        return code;
    }

    public String getOp_name() {
        return op_name;
    }
}
