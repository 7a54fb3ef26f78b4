/*
 * A country as a code and a name, both read-only strings.
 */
package app.common;

public class Country {

    private String code;
    private String country_name;

    public String getCode() {
        return code;
    }

    public String getCountry_name() {
        return country_name;
    }
}
