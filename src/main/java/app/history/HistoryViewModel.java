/*
 * Fetches the user's history lists (all transactions, pending deposits, bank, bill, card, payments
 * sent and received, rates and SMS) through ApiService, using the session username and password.
 * Each load starts its own asynchronous Retrofit call and returns at once; nothing ties the loads
 * together or orders them. A 2xx reply with a non-null list goes to the matching method of
 * AppState's history interface. A non-2xx status, or a transport or parsing failure, goes to
 * showError on AppState's main interface instead.
 */
package app.history;

import androidx.lifecycle.ViewModel;

import android.util.Log;

import app.network.api.ApiService;
import app.common.ApiClient;
import app.common.AppState;
import app.common.BankAccountRecord;
import app.common.BankTransaction;
import app.common.BillPaymentRecord;
import app.common.CardHistoryRecord;
import app.common.CommissionRecord;
import app.common.Deposit;
import app.common.LedgerEntry;
import app.common.SmsRecord;
import app.common.UserSession;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HistoryViewModel extends ViewModel {
    /**
     * controller supplies two interfaces: getMyinterface receives errors and getHistoryinterface
     * receives lists. Both are looked up when a reply arrives, not when the call is made, so
     * whichever is registered at that moment gets the result.
     */
    public AppState controller;
    public ApiService api;
    public Retrofit retrofit ;
    /**
     * session is read once at construction, and every load except loadAllHistory builds its call
     * from this stored reference.
     */
    public UserSession session;

    /**
     * Builds the ApiService once per view model from the shared Retrofit instance, and every load
     * below reuses it.
     */
    public HistoryViewModel() {
        retrofit= ApiClient.getInstance();
        api=retrofit.create(ApiService.class);
        controller=AppState.getMyinstance();
        session=UserSession.getInstance();
    }
    public void loadAllHistory(){
        // Re-reads the session singleton, so this load takes credentials from whatever instance is
        // current rather than the one captured in the constructor.
        session=UserSession.getInstance();
        Call<List<BankTransaction>> call=api.getAllHistory(session.getUsername(),session.getPassword());
        call.enqueue(new Callback<List<BankTransaction>>() {
            @Override
            public void onResponse(Call<List<BankTransaction>> call, Response<List<BankTransaction>> response) {

                // A non-2xx status shows the HTTP reason phrase from the raw response, appended
                // with no space (a 404 gives "RESPONSE ERRORNot Found"). It then returns, so no
                // list is delivered.
                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<BankTransaction> his= response.body();
                // A 2xx reply with no body gives null, as Retrofit does for 204 and 205. It ends
                // here silently, with no error shown.
                if(his==null)return;
                // An empty list still reaches onAllHistoryLoaded, because only null is filtered out.
                controller.getHistoryinterface().onAllHistoryLoaded(his);
            }

            @Override
            public void onFailure(Call<List<BankTransaction>> call, Throwable t) {
                // Connection errors and body conversion errors both arrive here and show the same
                // fixed text whatever the cause; t itself is neither shown nor logged.
                controller.getMyinterface().showError("Nothing Found!!");
            }

        });

    }

    /**
     * Fetches pending deposits, with the same status, null and failure handling as loadAllHistory,
     * and delivers the list to onPendingLoaded.
     */
    public void loadPending() {
        Call<List<Deposit>> call=api.getPendingTransactions(session.getUsername(),session.getPassword());
        call.enqueue(new Callback<List<Deposit>>() {
            @Override
            public void onResponse(Call<List<Deposit>> call, Response<List<Deposit>> response) {

                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<Deposit> his= response.body();
                if(his==null)return;
                controller.getHistoryinterface().onPendingLoaded(his);
            }
            @Override
            public void onFailure(Call<List<Deposit>> call, Throwable t) {
                controller.getMyinterface().showError("Nothing Found!!");
            }
        });
    }

    /**
     * Logs at error level under tag VIEW on every call, then fetches bank account records for
     * onBankHistoryLoaded.
     */
    public void loadBankHistory() {
        Log.e("VIEW","Bankhistory: View Model Called");
        Call<List<BankAccountRecord>> call=api.getBankHistory(session.getUsername(),session.getPassword());
        call.enqueue(new Callback<List<BankAccountRecord>>() {
            @Override
            public void onResponse(Call<List<BankAccountRecord>> call, Response<List<BankAccountRecord>> response) {
                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<BankAccountRecord> his= response.body();
                if(his==null)return;
                controller.getHistoryinterface().onBankHistoryLoaded(his);
            }

            @Override
            public void onFailure(Call<List<BankAccountRecord>> call, Throwable t) {
                controller.getMyinterface().showError("Nothing Found!!");
            }
        });
    }

    /**
     * Fetches bill payment records and hands a non-null list to onBillHistoryLoaded.
     */
    public void loadBillHistory() {
        // Logs the same text as loadBankHistory, so log lines from the two calls look the same.
        Log.e("VIEW","Bankhistory: View Model Called");
        Call<List<BillPaymentRecord>> call=api.getBillHistory(session.getUsername(),session.getPassword());
        call.enqueue(new Callback<List<BillPaymentRecord>>() {
            @Override
            public void onResponse(Call<List<BillPaymentRecord>> call, Response<List<BillPaymentRecord>> response) {

                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<BillPaymentRecord> his= response.body();
                if(his==null)return;
                controller.getHistoryinterface().onBillHistoryLoaded(his);
            }

            @Override
            public void onFailure(Call<List<BillPaymentRecord>> call, Throwable t) {
                controller.getMyinterface().showError("Nothing Found!!");
            }

        });
    }

    /**
     * Logs under tag VIEW, then fetches card records for onCardHistoryLoaded, handling errors the
     * same way as the other loads.
     */
    public void loadCardHistory() {
        Log.e("VIEW","LoadCardHistory: View Model Called");
        Call<List<CardHistoryRecord>> call=api.getCardHistory(session.getUsername(),session.getPassword());
        call.enqueue(new Callback<List<CardHistoryRecord>>() {
            @Override
            public void onResponse(Call<List<CardHistoryRecord>> call, Response<List<CardHistoryRecord>> response) {

                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<CardHistoryRecord> his= response.body();
                if(his==null)return;
                controller.getHistoryinterface().onCardHistoryLoaded(his);
            }

            @Override
            public void onFailure(Call<List<CardHistoryRecord>> call, Throwable t) {
                controller.getMyinterface().showError("Nothing Found!!");
            }

        });
    }

    public void loadPaymentHistory() {
        // The fixed third argument "all" is sent on every call; this method gives callers no way
        // to pass another value.
        Call<List<LedgerEntry>> call=api.getPaymentHistory(session.getUsername(),session.getPassword(),"all");
        call.enqueue(new Callback<List<LedgerEntry>>() {
            @Override
            public void onResponse(Call<List<LedgerEntry>> call, Response<List<LedgerEntry>> response) {

                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<LedgerEntry> his= response.body();
                if(his==null)return;
                controller.getHistoryinterface().onPaymentHistoryLoaded(his);
            }
            @Override
            public void onFailure(Call<List<LedgerEntry>> call, Throwable t) {
                controller.getMyinterface().showError("Nothing Found!!");
            }

        });
    }

    public void loadReceivedPayments() {
        // Both this method and loadPaymentHistory deliver to onPaymentHistoryLoaded. The call does
        // not say which endpoint a list came from.
        Call<List<LedgerEntry>> call=api.receivePayment(session.getUsername(),session.getPassword(),"all");
        // The handling matches loadPaymentHistory line for line; only the endpoint differs.
        call.enqueue(new Callback<List<LedgerEntry>>() {
            @Override
            public void onResponse(Call<List<LedgerEntry>> call, Response<List<LedgerEntry>> response) {

                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<LedgerEntry> his= response.body();
                if(his==null)return;
                controller.getHistoryinterface().onPaymentHistoryLoaded(his);
            }
            @Override
            public void onFailure(Call<List<LedgerEntry>> call, Throwable t) {
                controller.getMyinterface().showError("Nothing Found!!");
            }

        });
    }

    public void loadRates() {
        // Sends the getRates request and delivers CommissionRecord lists to onRateLoaded.
        Call<List<CommissionRecord>> call=api.getRates(session.getUsername(),session.getPassword());
        call.enqueue(new Callback<List<CommissionRecord>>() {
            @Override
            public void onResponse(Call<List<CommissionRecord>> call, Response<List<CommissionRecord>> response) {
                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<CommissionRecord> his= response.body();
                // As in every load here, a null body stops the rates from reaching onRateLoaded,
                // and no error is shown.
                if(his==null)return;
                controller.getHistoryinterface().onRateLoaded(his);
            }

            @Override
            public void onFailure(Call<List<CommissionRecord>> call, Throwable t) {
                controller.getMyinterface().showError("Nothing Found!!");
            }

        });
    }

    public void loadSmsHistory() {
        // Sends the getSmsHistory request and delivers SmsRecord lists to onSmsHistoryLoaded.
        Call<List<SmsRecord>> call= api.getSmsHistory(session.getUsername(),session.getPassword());
        call.enqueue(new Callback<List<SmsRecord>>() {
            @Override
            public void onResponse(Call<List<SmsRecord>> call, Response<List<SmsRecord>> response) {
                if(!response.isSuccessful()){
                    controller.getMyinterface().showError("RESPONSE ERROR"+response.raw().message());
                    return;
                }
                List<SmsRecord> his= response.body();
                if(his==null)return;
                controller.getHistoryinterface().onSmsHistoryLoaded(his);
            }
            @Override
            public void onFailure(Call<List<SmsRecord>> call, Throwable t) {
                // Every load in this class shows "Nothing Found!!" on failure. RechargeViewModel
                // shows t.toString() instead.
                controller.getMyinterface().showError("Nothing Found!!");
            }

        });
    }


}
