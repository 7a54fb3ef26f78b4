/*
 * A card amount option as an id and an amount, both read-only strings.
 */
package app.common;

public class CardAmountRecord {

    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
