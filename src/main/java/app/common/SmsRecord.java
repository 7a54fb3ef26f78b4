/*
 * One SMS record with sender, reseller, number, text, count and status. All are read-only strings
 * filled by reflection, and count must be parsed before it is used as a number.
 */
package app.common;

public class SmsRecord {

    private String id;
    private String date;
    private String sender;
    private String reseller;
    private String number;
    private String smstext;
    private String count;
    private String status;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getSender() {
        return sender;
    }

    public String getReseller() {
        return reseller;
    }

    public String getNumber() {
        return number;
    }

    public String getSmstext() {
        return smstext;
    }

    public String getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }
}
