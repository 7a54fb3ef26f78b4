/*
 * One reseller row: id, name, balance, status, last login and parent, all read-only strings filled
 * by reflection and null when the source has no matching key.
 */
package app.common;

public class Reseller {

    private String userid;
    private String username;
    private String balance;
    private String status;
    private String last_login;
    private String parent;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getBalance() {
        return balance;
    }

    public String getStatus() {
        return status;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getParent() {
        return parent;
    }
}
