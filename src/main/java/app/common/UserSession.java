/*
 * Holds the signed-in user's profile in one shared instance. The whole session is swapped in with
 * setInstance, as the tests do after filling it from JSON with Gson. Its fields have no setters
 * except de_pass.
 */
package app.common;

/**
 * The login.php reply; password is the key sent on every call.
 */
public class UserSession {

    /**
     * Stays null until getInstance or setInstance is called. Before sign-in, getInstance gives an
     * empty session whose getters all return null.
     */
    private static UserSession instance;

    private String username;
    private String password;
    private String name;
    private String mobile;
    private String email;
    private String balance;
    private String custype;
    /**
     * Filled from the reply's de_pin key; the tests set it to "1234".
     */
    private String de_pin;
    private String de_pass;
    private String enable_otp;
    private String otp;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Replaces the shared session as a whole, so callers holding the old object keep reading its
     * stale values.
     */
    public static void setInstance(UserSession session) {
        instance = session;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getBalance() {
        return balance;
    }

    public String getCustype() {
        return custype;
    }

    public String getDe_pin() {
        return de_pin;
    }

    public void setDe_pass(String de_pass) {
        this.de_pass = de_pass;
    }

    public String getEnable_otp() {
        return enable_otp;
    }

    public String getOtp() {
        return otp;
    }
}
