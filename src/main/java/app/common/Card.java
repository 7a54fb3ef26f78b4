/*
 * A card choice as an id and a display name, both read-only strings.
 */
package app.common;

public class Card {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
