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

import f.g0;

import i.s.b_2;
import i.s.d_2;
import i.s.e_2;
import i.s.l;

import java.util.List;

public interface ApiService {

    /**
     * Takes no credentials; like getNotice and getCardOperators, it sends no user or key.
     */
    @e_2("/api/showCountry.php")
    i.b_2<List<Country>> getCountries();

    @d_2
    @l("/api/login.php")
    i.b_2<UserSession> login(@b_2("username") String username,
                              @b_2("password") String password);
    @d_2
    @l("/api/myprofile.php")
    i.b_2<g0> updateProfile(@b_2("user") String user, @b_2("key") String key,
                                 @b_2("name") String name, @b_2("email") String email,
                                 @b_2("mobile") String mobile);
    /**
     * Returns the body as a String rather than a model type.
     */
    @d_2
    @l("/api/balance.php")
    i.b_2<String> getBalance(@b_2("user") String user, @b_2("key") String key);

    @d_2
    @l("/api/active.php")
    i.b_2<g0> updateActiveStatus(@b_2("user") String user, @b_2("key") String key,
                                  @b_2("action") String action, @b_2("resId") String resId);
    /**
     * The new password and its confirmation are both passed on; nothing here checks that they
     * match.
     */
    @d_2
    @l("/api/change_password.php")
    i.b_2<g0> changePassword(@b_2("user") String user, @b_2("key") String key,
                                  @b_2("xpassword") String xPassword, @b_2("npassword") String nPassword,
                                  @b_2("cpassword") String cPassword);
    /**
     * Same three-value shape as changePassword: old PIN, new PIN and its repeat.
     */
    @d_2
    @l("/api/change_pin.php")
    i.b_2<g0> changePin(@b_2("user") String user, @b_2("key") String key,
                                  @b_2("oldpin") String oldPin, @b_2("pin1") String pin1,
                                  @b_2("pin2") String pin2);
    @d_2
    @l("/api/allhistory.php")
    i.b_2<List<BankTransaction>> getAllHistory(@b_2("user") String user, @b_2("key") String key);

    @d_2
    @l("/api/pending.php")
    i.b_2<List<Deposit>> getPendingTransactions(@b_2("user") String user, @b_2("key") String key);

    /**
     * Amount and number are Strings, so any formatting or range check falls to the caller.
     */
    @d_2
    @l("/api/global.php")
    i.b_2<g0> sendGlobalRecharge(@b_2("user") String user, @b_2("key") String key,
                                @b_2("number") String number, @b_2("amount") String amount,
                                @b_2("type") String type, @b_2("opcode") String opcode);

    /**
     * Identifies the sender by useremail, not user, and adds an sl field.
     */
    @d_2
    @l("/api/offerrecharge.php")
    i.b_2<g0> sendOfferRecharge(@b_2("key") String key, @b_2("useremail") String userEmail,
                                @b_2("number") String number, @b_2("type") String type,
                                @b_2("operator") String operator, @b_2("amount") String amount,
                                @b_2("sl") String sl);

    /**
     * Carries both pincode and opcode; keep their argument order, as both are Strings and a swap
     * still compiles.
     */
    @d_2
    @l("/api/mbanking.php")
    i.b_2<g0> sendMobileBanking(@b_2("user") String user, @b_2("key") String key,
                                  @b_2("number") String number, @b_2("amount") String amount,
                                  @b_2("type") String type, @b_2("service") String service,
                                  @b_2("pincode") String pinCode, @b_2("opcode") String opcode);
    /**
     * Sixteen String fields in a fixed order; the compiler cannot catch two swapped arguments, so
     * callers must match this order exactly.
     */
    @d_2
    @l("/api/addreseller.php")
    i.b_2<g0> addReseller(@b_2("user") String user, @b_2("key") String key,
                            @b_2("username") String username, @b_2("password") String password,
                            @b_2("pin") String pin, @b_2("name") String name,
                            @b_2("mobile") String mobile, @b_2("email") String email,
                            @b_2("note") String note, @b_2("active") String active,
                            @b_2("otptype") String otpType, @b_2("api") String api,
                            @b_2("oversale") String oversale, @b_2("pincode") String pinCode,
                            @b_2("browser_allow") String browserAllow, @b_2("per") String per);
    @e_2("/api/notice.php")
    i.b_2<NoticeRecord> getNotice();

    @d_2
    @l("/api/packages.php")
    i.b_2<List<Operator2>> getPackages(@b_2("opname") String opName);

    @d_2
    @l("/api/GlobalOperator.php")
    i.b_2<List<Operator>> getGlobalOperators(@b_2("code") String code);

    @d_2
    @l("/api/billhistory.php")
    i.b_2<List<BillPaymentRecord>> getBillHistory(@b_2("user") String user, @b_2("key") String key);

    /**
     * Shares LedgerEntry with receivePayment; both take a collection value alongside user and key.
     */
    @d_2
    @l("/api/paymenthistory.php")
    i.b_2<List<LedgerEntry>> getPaymentHistory(@b_2("user") String user, @b_2("key") String key, @b_2("collection") String collection);

    @d_2
    @l("/api/recivepayment.php")
    i.b_2<List<LedgerEntry>> receivePayment(@b_2("user") String user, @b_2("key") String key, @b_2("collection") String collection);

    /**
     * makePayment and returnPayment have identical parameters and differ only by path.
     */
    @d_2
    @l("/api/payment.php")
    i.b_2<g0> makePayment(@b_2("user") String user, @b_2("key") String key,
                               @b_2("amount") String amount, @b_2("resId") String resId,
                               @b_2("pincode") String pinCode);
    @d_2
    @l("/api/paymentreturn.php")
    i.b_2<g0> returnPayment(@b_2("user") String user, @b_2("key") String key,
                               @b_2("amount") String amount, @b_2("resId") String resId,
                               @b_2("pincode") String pinCode);

    @d_2
    @l("/api/flexiload.php")
    i.b_2<g0> sendFlexiload(@b_2("user") String user, @b_2("key") String key,
                               @b_2("number") String number, @b_2("amount") String amount,
                               @b_2("type") String type, @b_2("opcode") String opcode);

    @e_2("/api/cardoperator.php")
    i.b_2<List<Card>> getCardOperators();

    @d_2
    @l("/api/showcardamount.php")
    i.b_2<List<CardAmountRecord>> getCardAmounts(@b_2("opcode") String opCode);
    @d_2
    @l("/api/bankhistory.php")
    i.b_2<List<BankAccountRecord>> getBankHistory(@b_2("user") String user, @b_2("key") String key);

    @d_2
    @l("/api/smshistory.php")
    i.b_2<List<SmsRecord>> getSmsHistory(@b_2("user") String user, @b_2("key") String key);

    /**
     * Uses useremail like sendOfferRecharge, unlike the user field of most other calls.
     */
    @d_2
    @l("/api/check.php")
    i.b_2<g0> checkNumber(@b_2("useremail") String userEmail, @b_2("key") String key,
                            @b_2("number") String number);

    @d_2
    @l("/api/myrate.php")
    i.b_2<List<CommissionRecord>> getRates(@b_2("user") String user, @b_2("key") String key);

    @d_2
    @l("/api/cardhistory.php")
    i.b_2<List<CardHistoryRecord>> getCardHistory(@b_2("user") String user, @b_2("key") String key);

    /**
     * Unlike most calls, user and key come last here; argument order must follow this signature.
     */
    @d_2
    @l("/api/prepaidcard.php")
    i.b_2<g0> sendPrepaidCard(@b_2("amount") String amount, @b_2("type") String type,
                                 @b_2("operator") String operator, @b_2("user") String user,
                                 @b_2("key") String key);

    @d_2
    @l("/api/showreseller.php")
    i.b_2<List<Reseller>> getResellers(@b_2("user") String user, @b_2("key") String key);

    @d_2
    @l("/api/permission.php")
    i.b_2<List<Permission>> getPermissions(@b_2("user") String user, @b_2("key") String key);
}
