/*
 * Declares the server's HTTP endpoints for Retrofit, which builds an implementation at runtime.
 * Each method returns a Call, and nothing is sent until that Call is executed or enqueued. Most
 * endpoints are form-encoded POSTs whose body carries a user and key pair alongside the
 * operation's own fields, while three parameterless GETs fetch shared reference data. A reply
 * arrives either as a typed list or record, which relies on a converter registered on the Retrofit
 * instance, or as a raw ResponseBody that the caller reads itself.
 */
package app.network.api;

import app.common.BankAccountRecord;
import app.common.BankTransaction;
import app.common.BillPaymentRecord;
import app.common.Card;
import app.common.CardAmountRecord;
import app.common.CardHistoryRecord;
import app.common.CommissionRecord;
import app.common.Country;
import app.common.Deposit;
import app.common.LedgerEntry;
import app.common.NoticeRecord;
import app.common.Operator;
import app.common.Operator2;
import app.common.Permission;
import app.common.Reseller;
import app.common.SmsRecord;
import app.common.UserSession;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

public interface ApiService {

    @GET("/api/showCountry.php")
    Call<List<Country>> getCountries();

    /**
     * One of the few POSTs without a user and key pair: it sends the username and password as form
     * fields and maps the reply into a UserSession.
     */
    @FormUrlEncoded
    @POST("/api/login.php")
    Call<UserSession> login(@Field("username") String username,
                              @Field("password") String password);
    @FormUrlEncoded
    @POST("/api/myprofile.php")
    Call<ResponseBody> updateProfile(@Field("user") String user, @Field("key") String key,
                                 @Field("name") String name, @Field("email") String email,
                                 @Field("mobile") String mobile);
    /**
     * Returns the body as a String, which Retrofit's built-in converters cannot produce, so the
     * Retrofit instance needs a converter that handles scalar String bodies.
     */
    @FormUrlEncoded
    @POST("/api/balance.php")
    Call<String> getBalance(@Field("user") String user, @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/active.php")
    Call<ResponseBody> updateActiveStatus(@Field("user") String user, @Field("key") String key,
                                  @Field("action") String action, @Field("resId") String resId);
    /**
     * The current, new and confirm-new passwords travel as three separate fields, and nothing on
     * this side checks that the last two match.
     */
    @FormUrlEncoded
    @POST("/api/change_password.php")
    Call<ResponseBody> changePassword(@Field("user") String user, @Field("key") String key,
                                  @Field("xpassword") String xPassword, @Field("npassword") String nPassword,
                                  @Field("cpassword") String cPassword);
    @FormUrlEncoded
    @POST("/api/change_pin.php")
    Call<ResponseBody> changePin(@Field("user") String user, @Field("key") String key,
                                  @Field("oldpin") String oldPin, @Field("pin1") String pin1,
                                  @Field("pin2") String pin2);
    @FormUrlEncoded
    @POST("/api/allhistory.php")
    Call<List<BankTransaction>> getAllHistory(@Field("user") String user, @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/pending.php")
    Call<List<Deposit>> getPendingTransactions(@Field("user") String user, @Field("key") String key);

    /**
     * The number, amount, type and opcode all go as strings, so any numeric formatting of the
     * amount is up to the caller.
     */
    @FormUrlEncoded
    @POST("/api/global.php")
    Call<ResponseBody> sendGlobalRecharge(@Field("user") String user, @Field("key") String key,
                                @Field("number") String number, @Field("amount") String amount,
                                @Field("type") String type, @Field("opcode") String opcode);

    /**
     * Identifies the sender by useremail and key rather than user and key. Its parameter order
     * also differs from the other recharge calls, so positional callers must follow this signature
     * exactly.
     */
    @FormUrlEncoded
    @POST("/api/offerrecharge.php")
    Call<ResponseBody> sendOfferRecharge(@Field("key") String key, @Field("useremail") String userEmail,
                                @Field("number") String number, @Field("type") String type,
                                @Field("operator") String operator, @Field("amount") String amount,
                                @Field("sl") String sl);

    @FormUrlEncoded
    @POST("/api/mbanking.php")
    Call<ResponseBody> sendMobileBanking(@Field("user") String user, @Field("key") String key,
                                  @Field("number") String number, @Field("amount") String amount,
                                  @Field("type") String type, @Field("service") String service,
                                  @Field("pincode") String pinCode, @Field("opcode") String opcode);
    /**
     * Takes sixteen String parameters, all positional and of the same type, so the compiler cannot
     * catch two swapped arguments; Retrofit leaves any null field out of the form body.
     */
    @FormUrlEncoded
    @POST("/api/addreseller.php")
    Call<ResponseBody> addReseller(@Field("user") String user, @Field("key") String key,
                            @Field("username") String username, @Field("password") String password,
                            @Field("pin") String pin, @Field("name") String name,
                            @Field("mobile") String mobile, @Field("email") String email,
                            @Field("note") String note, @Field("active") String active,
                            @Field("otptype") String otpType, @Field("api") String api,
                            @Field("oversale") String oversale, @Field("pincode") String pinCode,
                            @Field("browser_allow") String browserAllow, @Field("per") String per);
    @GET("/api/notice.php")
    Call<NoticeRecord> getNotice();

    @FormUrlEncoded
    @POST("/api/packages.php")
    Call<List<Operator2>> getPackages(@Field("opname") String opName);

    @FormUrlEncoded
    @POST("/api/GlobalOperator.php")
    Call<List<Operator>> getGlobalOperators(@Field("code") String code);

    @FormUrlEncoded
    @POST("/api/billhistory.php")
    Call<List<BillPaymentRecord>> getBillHistory(@Field("user") String user, @Field("key") String key);

    /**
     * getPaymentHistory and receivePayment share one signature and result type and differ only in
     * path, so the collection argument is sent to both in the same way.
     */
    @FormUrlEncoded
    @POST("/api/paymenthistory.php")
    Call<List<LedgerEntry>> getPaymentHistory(@Field("user") String user, @Field("key") String key, @Field("collection") String collection);

    @FormUrlEncoded
    @POST("/api/recivepayment.php")
    Call<List<LedgerEntry>> receivePayment(@Field("user") String user, @Field("key") String key, @Field("collection") String collection);

    /**
     * makePayment and returnPayment take the same five fields in the same order and differ only in
     * the endpoint they post to.
     */
    @FormUrlEncoded
    @POST("/api/payment.php")
    Call<ResponseBody> makePayment(@Field("user") String user, @Field("key") String key,
                               @Field("amount") String amount, @Field("resId") String resId,
                               @Field("pincode") String pinCode);
    @FormUrlEncoded
    @POST("/api/paymentreturn.php")
    Call<ResponseBody> returnPayment(@Field("user") String user, @Field("key") String key,
                               @Field("amount") String amount, @Field("resId") String resId,
                               @Field("pincode") String pinCode);

    @FormUrlEncoded
    @POST("/api/flexiload.php")
    Call<ResponseBody> sendFlexiload(@Field("user") String user, @Field("key") String key,
                               @Field("number") String number, @Field("amount") String amount,
                               @Field("type") String type, @Field("opcode") String opcode);

    @GET("/api/cardoperator.php")
    Call<List<Card>> getCardOperators();

    /**
     * Form-encoded like the other POSTs, but it sends only the operator code, with no user or key.
     */
    @FormUrlEncoded
    @POST("/api/showcardamount.php")
    Call<List<CardAmountRecord>> getCardAmounts(@Field("opcode") String opCode);
    @FormUrlEncoded
    @POST("/api/bankhistory.php")
    Call<List<BankAccountRecord>> getBankHistory(@Field("user") String user, @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/smshistory.php")
    Call<List<SmsRecord>> getSmsHistory(@Field("user") String user, @Field("key") String key);

    /**
     * Like the offer recharge, it identifies the caller by useremail and key.
     */
    @FormUrlEncoded
    @POST("/api/check.php")
    Call<ResponseBody> checkNumber(@Field("useremail") String userEmail, @Field("key") String key,
                            @Field("number") String number);

    @FormUrlEncoded
    @POST("/api/myrate.php")
    Call<List<CommissionRecord>> getRates(@Field("user") String user, @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/cardhistory.php")
    Call<List<CardHistoryRecord>> getCardHistory(@Field("user") String user, @Field("key") String key);

    /**
     * The user and key come last rather than first here, so positional callers must follow this
     * order.
     */
    @FormUrlEncoded
    @POST("/api/prepaidcard.php")
    Call<ResponseBody> sendPrepaidCard(@Field("amount") String amount, @Field("type") String type,
                                 @Field("operator") String operator, @Field("user") String user,
                                 @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/showreseller.php")
    Call<List<Reseller>> getResellers(@Field("user") String user, @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/permission.php")
    Call<List<Permission>> getPermissions(@Field("user") String user, @Field("key") String key);
}
