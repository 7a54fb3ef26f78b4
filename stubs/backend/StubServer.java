/*
 * A plain stand-in for the reseller's server (its /api/*.php backend), not a rebuild of it.
 * It answers every path of app.network.api.ApiService on 127.0.0.1 with the form fields and reply
 * shapes the app reads: JSON for the model lists and the user, plain text for the balance and for
 * action replies. State is kept in memory, seeded from backend/seed.json (the file beside this one).
 * Run: java backend.StubServer [port]   (port 8085 when none is given; 0 picks a free one)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    /** One account: a signed-in user, or a child reseller (parent = its owner's username). */
    static class User {
        String userid, username, password, key, name, mobile, email, custype;
        String de_pin, enable_otp, otp, status, parent, last_login;
        double balance;
    }

    /** Ends a request early with the given status and text. */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    /** A handler's result: a String is sent as text, anything else as JSON. */
    interface Handler {
        Object handle(Map<String, String> f);
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** "username/list" -> rows, newest first. Lists: all, card, paid, received, bill, bank, sms. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private int nextId = 1001;
    private HttpServer server;

    StubServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.username, u);
        }
        for (Map.Entry<String, JsonElement> list : seed.getAsJsonObject("lists").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            list.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
            lists.put(list.getKey(), rows);
        }

        // Catalogue: no user or key is sent.
        handlers.put("/api/showCountry.php", f -> seed.get("countries"));
        handlers.put("/api/notice.php", f -> seed.get("notice"));
        handlers.put("/api/cardoperator.php", f -> seed.get("cards"));
        handlers.put("/api/GlobalOperator.php", f -> entry("globalOperators", f.get("code")));
        handlers.put("/api/packages.php", f -> entry("packages", f.get("opname")));
        handlers.put("/api/showcardamount.php", f -> entry("cardAmounts", f.get("opcode")));

        // Account and lists: a bad user or key is refused with 401.
        handlers.put("/api/login.php", this::login);
        handlers.put("/api/balance.php", f -> money(auth(f, "user", 401).balance));
        handlers.put("/api/myrate.php", f -> shared(f, "rates"));
        handlers.put("/api/permission.php", f -> shared(f, "permissions"));
        handlers.put("/api/showreseller.php", this::showResellers);
        handlers.put("/api/allhistory.php", f -> rows(auth(f, "user", 401), "all"));
        handlers.put("/api/pending.php", this::pending);
        handlers.put("/api/cardhistory.php", f -> rows(auth(f, "user", 401), "card"));
        handlers.put("/api/paymenthistory.php", f -> rows(auth(f, "user", 401), "paid"));
        handlers.put("/api/recivepayment.php", f -> rows(auth(f, "user", 401), "received"));
        handlers.put("/api/billhistory.php", f -> rows(auth(f, "user", 401), "bill"));
        handlers.put("/api/bankhistory.php", f -> rows(auth(f, "user", 401), "bank"));
        handlers.put("/api/smshistory.php", f -> rows(auth(f, "user", 401), "sms"));

        // Actions: every outcome is a 200 text reply, so the app shows it.
        handlers.put("/api/flexiload.php", f -> recharge(f, "user", "Flexiload", f.get("opcode"), "Success"));
        handlers.put("/api/offerrecharge.php", f -> recharge(f, "useremail", "Offer", f.get("operator"), "Success"));
        handlers.put("/api/global.php", f -> recharge(f, "user", "Global", f.get("opcode"), "Pending"));
        handlers.put("/api/mbanking.php", f -> recharge(f, "user", "Mobile Banking", f.get("opcode"), "Pending"));
        handlers.put("/api/check.php", this::checkOffers);
        handlers.put("/api/prepaidcard.php", this::prepaidCard);
        handlers.put("/api/payment.php", f -> payment(f, false));
        handlers.put("/api/paymentreturn.php", f -> payment(f, true));
        handlers.put("/api/active.php", this::toggleActive);
        handlers.put("/api/addreseller.php", this::addReseller);
        handlers.put("/api/change_pin.php", this::changePin);
        handlers.put("/api/change_password.php", this::changePassword);
        handlers.put("/api/myprofile.php", this::updateProfile);
    }

    // ---- start and stop ----

    /** Starts a fresh stand-in, seeded anew, on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(loadSeed());
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        System.out.println("Backend stand-in listening on " + start(port).url());
    }

    static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("backend/seed.json");
        try (Reader reader = in != null ? new InputStreamReader(in, UTF_8)
                : Files.newBufferedReader(Paths.get("stubs/backend/seed.json"), UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // The server's one dispatcher thread runs every request, so state needs no locking.
    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "text/plain";
        String body;
        try {
            Handler h = handlers.get(ex.getRequestURI().getPath());
            if (h == null) {
                throw new Refused(404, "No such path: " + ex.getRequestURI().getPath());
            }
            Object out = h.handle(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            if (out instanceof String) {
                body = (String) out;
            } else {
                type = "application/json";
                body = gson.toJson(out);
            }
        } catch (Refused r) {
            status = r.status;
            body = r.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            body = "Stand-in error: " + e;
        }
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return f;
    }

    // ---- checks and helpers ----

    /** The user named by f[userField] whose key is f["key"]; otherwise refused with status. */
    private User auth(Map<String, String> f, String userField, int status) {
        User u = users.get(f.get(userField));
        if (u == null || !u.key.equals(f.get("key"))) {
            throw new Refused(status, "Invalid user or key");
        }
        return u;
    }

    private static void checkPin(User u, String pin) {
        if (!u.de_pin.equals(pin)) {
            throw new Refused(200, "Wrong PIN, nothing was done");
        }
    }

    /** Takes the amount off u's balance, or refuses (200) when it is not a positive number or too much. */
    private static double debit(User u, String amount) {
        if (amount == null || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) == 0) {
            throw new Refused(200, "Invalid amount: " + amount);
        }
        double a = Double.parseDouble(amount);
        if (a > u.balance) {
            throw new Refused(200, "Insufficient balance: " + u.username + " has " + money(u.balance) + " TK");
        }
        u.balance -= a;
        return a;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A JSON object of the given key, value pairs. */
    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private JsonElement entry(String table, String key) {
        JsonElement rows = key == null ? null : seed.getAsJsonObject(table).get(key);
        return rows != null ? rows : new JsonArray();
    }

    private List<JsonObject> rows(User u, String list) {
        return lists.computeIfAbsent(u.username + "/" + list, k -> new ArrayList<>());
    }

    /** A seeded table that is the same for every user, after the user and key check. */
    private JsonElement shared(Map<String, String> f, String table) {
        auth(f, "user", 401);
        return seed.get(table);
    }

    private User child(User owner, String userid) {
        for (User c : users.values()) {
            if (c.userid.equals(userid) && owner.username.equals(c.parent)) {
                return c;
            }
        }
        throw new Refused(200, "No reseller with ID " + userid + " under " + owner.username);
    }

    // ---- account ----

    private Object login(Map<String, String> f) {
        User u = users.get(f.get("username"));
        if (u == null || !u.password.equals(f.get("password"))) {
            throw new Refused(401, "Invalid username or password");
        }
        u.last_login = now();
        // "password" carries the key, which the app sends back as "key" on later calls.
        return obj("username", u.username, "password", u.key, "name", u.name, "mobile", u.mobile,
                "email", u.email, "balance", money(u.balance), "custype", u.custype, "de_pin", u.de_pin,
                "enable_otp", u.enable_otp, "otp", u.otp);
    }

    private Object showResellers(Map<String, String> f) {
        User u = auth(f, "user", 401);
        List<JsonObject> out = new ArrayList<>();
        for (User c : users.values()) {
            if (u.username.equals(c.parent)) {
                out.add(obj("userid", c.userid, "username", c.username, "balance", money(c.balance),
                        "status", c.status, "last_login", c.last_login, "parent", c.parent));
            }
        }
        return out;
    }

    /** The recharges still Pending, in the Deposit shape (its balance is the amount). */
    private Object pending(Map<String, String> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(auth(f, "user", 401), "all")) {
            if (r.get("status").getAsString().equals("Pending")) {
                JsonObject d = r.deepCopy();
                d.add("balance", r.get("amount"));
                out.add(d);
            }
        }
        return out;
    }

    private String changePin(Map<String, String> f) {
        User u = auth(f, "user", 200);
        if (!u.de_pin.equals(f.get("oldpin"))) {
            return "Old PIN is wrong";
        }
        if (blank(f.get("pin1")) || !f.get("pin1").equals(f.get("pin2"))) {
            return "New PIN and its repeat must match and not be empty";
        }
        u.de_pin = f.get("pin1");
        return "PIN Changed Successfully";
    }

    private String changePassword(Map<String, String> f) {
        User u = auth(f, "user", 200);
        if (!u.password.equals(f.get("xpassword"))) {
            return "Old password is wrong";
        }
        if (blank(f.get("npassword")) || !f.get("npassword").equals(f.get("cpassword"))) {
            return "New password and its confirmation must match and not be empty";
        }
        u.password = f.get("npassword");
        return "Password Changed Successfully";
    }

    private String updateProfile(Map<String, String> f) {
        User u = auth(f, "user", 200);
        if (blank(f.get("name")) || blank(f.get("email")) || blank(f.get("mobile"))) {
            return "Name, email and mobile are required";
        }
        u.name = f.get("name");
        u.email = f.get("email");
        u.mobile = f.get("mobile");
        return "Profile Updated Successfully";
    }

    // ---- recharges, cards, payments ----

    /** Debits the amount and records the recharge in the user's "all" list with the given status. */
    private String recharge(Map<String, String> f, String userField, String service, String operator, String status) {
        User u = auth(f, userField, 200);
        if (f.containsKey("pincode")) {
            checkPin(u, f.get("pincode"));
        }
        String number = f.get("number");
        if (blank(number)) {
            return "Enter a number";
        }
        double amount = debit(u, f.get("amount"));
        String id = String.valueOf(nextId++);
        // One row serves allhistory (BankTransaction) and pending (Deposit); the time is both's date.
        rows(u, "all").add(0, obj("id", id, "transid", id, "number", number, "phone", number,
                "amount", money(amount), "cost", money(amount), "balance", money(u.balance),
                "service", service, "operator", operator, "type", f.get("type"), "sender", u.username,
                "status", status, "update_time", now(), "submitted_date", now()));
        String word = service.equals("Offer") ? "SUCCESS" : "Success";
        String what = service.equals("Offer") ? "Offer " + f.get("sl") : service;
        return word + ": " + what + " of " + money(amount) + " TK to " + number
                + (status.equals("Pending") ? " received, pending" : " done") + ", ID " + id
                + ". Balance " + money(u.balance) + " TK";
    }

    private String checkOffers(Map<String, String> f) {
        auth(f, "useremail", 200);
        String number = f.get("number");
        if (number == null || number.length() != 11) {
            return "Number must be 11 digits";
        }
        // The offers are the Grameenphone packages (check is offered for gp only).
        StringBuilder s = new StringBuilder("Offers for " + number + ":");
        for (JsonElement p : entry("packages", "Grameenphone").getAsJsonArray()) {
            s.append(' ').append(p.getAsJsonObject().get("pk_name").getAsString()).append(" = ")
                    .append(p.getAsJsonObject().get("amount").getAsString()).append(" TK;");
        }
        return s.toString();
    }

    private String prepaidCard(Map<String, String> f) {
        User u = auth(f, "user", 200);
        JsonObject card = null;
        for (JsonElement c : seed.getAsJsonArray("cards")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(f.get("operator"))) {
                card = c.getAsJsonObject();
            }
        }
        if (card == null) {
            return "Unknown card operator: " + f.get("operator");
        }
        double amount = debit(u, f.get("amount"));
        String id = String.valueOf(nextId++);
        String serial = "SN" + (900000 + Integer.parseInt(id));
        String pin = String.format("%012d", Math.floorMod((u.username + id).hashCode() * 7919L, 1000000000000L));
        // CardHistoryRecord's getPIN() reads the key "pIN"; status "1" shows as Success.
        rows(u, "card").add(0, obj("id", id, "op", card.get("name").getAsString(),
                "type", "2".equals(f.get("type")) ? "Post-paid" : "Pre-paid", "amount", money(amount),
                "cost", money(amount), "serial", serial, "pIN", pin, "last_balance", money(u.balance),
                "date", now(), "status", "1"));
        return "Request Success!!! " + card.get("name").getAsString() + " " + money(amount) + " TK, Serial: "
                + serial + ", Pin: " + pin + ". Balance " + money(u.balance) + " TK";
    }

    /** payment.php moves balance from the user to the child resId; paymentreturn.php moves it back. */
    private String payment(Map<String, String> f, boolean isReturn) {
        User u = auth(f, "user", 200);
        checkPin(u, f.get("pincode"));
        User c = child(u, f.get("resId"));
        User from = isReturn ? c : u;
        User to = isReturn ? u : c;
        double amount = debit(from, f.get("amount"));
        to.balance += amount;
        String kind = isReturn ? "Return" : "Payment";
        ledger(from, "paid", kind, kind + " to " + to.username, to, "0.00", money(amount));
        ledger(to, "received", kind, kind + " from " + from.username, from, money(amount), "0.00");
        return kind + " of " + money(amount) + " TK " + (isReturn ? "from " : "to ") + c.username
                + " done. Your balance: " + money(u.balance) + " TK, " + c.username + ": " + money(c.balance) + " TK";
    }

    private void ledger(User u, String list, String type, String remark, User other, String credit, String debit) {
        rows(u, list).add(0, obj("id", String.valueOf(nextId++), "date", now(), "type", type,
                "account", other.username, "remark", remark, "credit", credit, "debit", debit,
                "descr", "Balance after: " + money(u.balance)));
    }

    /** The app sends the status the row shows as "action": "Active" deactivates, anything else activates. */
    private String toggleActive(Map<String, String> f) {
        User c = child(auth(f, "user", 200), f.get("resId"));
        c.status = "Active".equals(f.get("action")) ? "Inactive" : "Active";
        return "Reseller " + c.username + " is now " + c.status;
    }

    private String addReseller(Map<String, String> f) {
        User u = auth(f, "user", 200);
        for (String k : new String[] {"username", "password", "pin", "name", "mobile", "email", "otptype", "browser_allow"}) {
            if (blank(f.get(k))) {
                return "Every field is required: " + k + " is empty";
            }
        }
        checkPin(u, f.get("pincode"));
        if (users.containsKey(f.get("username"))) {
            return "Username " + f.get("username") + " is already taken";
        }
        String id = String.valueOf(nextId++);
        // The new account's PIN also serves as its OTP; its key is made from its name and id.
        User c = gson.fromJson(obj("userid", id, "username", f.get("username"), "password", f.get("password"),
                "key", "key-" + f.get("username") + "-" + id, "name", f.get("name"), "mobile", f.get("mobile"),
                "email", f.get("email"), "custype", "Retailer", "de_pin", f.get("pin"), "enable_otp", f.get("otptype"),
                "otp", f.get("pin"), "status", "1".equals(f.get("active")) ? "Active" : "Inactive",
                "parent", u.username, "last_login", ""), User.class);
        users.put(c.username, c);
        return "Reseller " + c.username + " added with ID " + c.userid;
    }
}
