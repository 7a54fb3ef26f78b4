/*
 * Shows one of nine kinds of record list in a vertical RecyclerView, chosen by the history id held
 * in the shared AppState. onCreate registers the activity with AppState as its HistoryCallbacks
 * receiver. It then installs a HistoryAdapter over an empty list, so the screen has an adapter at
 * once, and asks HistoryViewModel to load the matching data. When a load finishes, the matching
 * on...Loaded callback builds a fresh HistoryAdapter around the delivered list, swaps it into the
 * RecyclerView and passes the record count to DialogHelper.tost.
 */
package com.belrora.reseller.ui.History;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.HistoryCallbacks;
import app.common.AppState;
import app.common.BankAccountRecord;
import app.common.BankTransaction;
import app.common.BillPaymentRecord;
import app.common.CardHistoryRecord;
import app.common.CommissionRecord;
import app.common.DialogHelper;
import app.common.LedgerEntry;
import app.common.Deposit;
import app.common.SmsRecord;
import app.history.HistoryAdapter;
import app.history.HistoryViewModel;

import com.belrora.reseller.R;

import java.util.ArrayList;
import java.util.List;

public class History extends AppCompatActivity implements HistoryCallbacks {

    /**
     * These start empty and are handed to the first adapters in onCreate; the card, bank and bill
     * callbacks later point their fields at the delivered lists, while the other callbacks leave
     * their fields untouched.
     */
    public List<CardHistoryRecord> cardItems = new ArrayList<>();
    public List<BankAccountRecord> bankItems = new ArrayList<>();
    public List<BillPaymentRecord> billItems = new ArrayList<>();
    public List<Deposit> pendingItems = new ArrayList<>();
    public List<BankTransaction> rechargeItems=new ArrayList<>();
    public List<LedgerEntry> paymentItems=new ArrayList<>();
    public List<CommissionRecord> rateItems=new ArrayList<>();
    public List<SmsRecord> smsItems=new ArrayList<>();

    public RecyclerView recyclerView;
    public HistoryAdapter adapter;
    public AppState appState;


    public HistoryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 1) Get the factory from the Application
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication());


        // 2) Build a ViewModelProvider tied to *this* Activity
        viewModel = new ViewModelProvider(this, factory)
                .get(HistoryViewModel.class);

        // The layout must be set before the findViewById call below, which needs the inflated
        // views.
        setContentView(R.layout.activity_history);
        appState = AppState.getMyinstance();
        // Registering before the switch means this activity is already the AppState callbacks
        // receiver when any load below is started.
        appState.setHistoryinterface(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The list runs top to bottom and is not reversed; setHasFixedSize only says item changes
        // don't alter the RecyclerView's own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Ids 1 to 9 each pick a title, an adapter over the matching empty list and one view-model
        // load; any other id leaves the RecyclerView with no adapter and starts no load. For
        // example, id 4 shows Pendings and calls loadPending, whose result arrives through
        // onPendingLoaded.
        switch (appState.getHistoryid())
        {
            case 1: {
                setTitle("Card History");
                // Card, bill and bank screens share the three-list constructor; the callback that
                // later fills it passes null for the two lists it doesn't use.
                adapter = new HistoryAdapter(cardItems, bankItems, billItems);
                recyclerView.setAdapter(adapter);
                viewModel.loadCardHistory();

                break;
            }
            case 2: {
                setTitle("Bill History");
                adapter = new HistoryAdapter(cardItems, bankItems, billItems);
                recyclerView.setAdapter(adapter);
                viewModel.loadBillHistory();

                break;
            }
            case 3: {
                setTitle("Bank History");
                adapter = new HistoryAdapter(cardItems, bankItems, billItems);
                recyclerView.setAdapter(adapter);
                viewModel.loadBankHistory();

                break;
            }
            case 4: {
                setTitle("Pendings");
                adapter = new HistoryAdapter(pendingItems);
                recyclerView.setAdapter(adapter);
                viewModel.loadPending();

                break;
            }
            case 5: {
                setTitle("Recharge History");

                // Java can't tell overloads apart by a List's element type, so the type of the
                // second argument (boolean here, then null, int or String below) is what selects
                // the HistoryAdapter constructor for each record kind.
                adapter = new HistoryAdapter(rechargeItems,false);
                recyclerView.setAdapter(adapter);
                viewModel.loadAllHistory();

                break;
            }
            case 6: {
                setTitle("Payment Recived");

                // Cases 6 and 7 share paymentItems and the same constructor; they differ only in
                // title and in the view-model load they start.
                adapter = new HistoryAdapter(paymentItems,null);
                recyclerView.setAdapter(adapter);
                viewModel.loadReceivedPayments();

                break;
            }
            case 7: {
                setTitle("Payment History");

                adapter = new HistoryAdapter(paymentItems,null);
                recyclerView.setAdapter(adapter);
                viewModel.loadPaymentHistory();

                break;
            }
            case 8: {
                setTitle("My Rates");

                adapter = new HistoryAdapter(rateItems,1);
                recyclerView.setAdapter(adapter);
                viewModel.loadRates();

                break;
            }
            case 9: {
                setTitle("SMS History");

                adapter = new HistoryAdapter(smsItems,"hi");
                recyclerView.setAdapter(adapter);
                viewModel.loadSmsHistory();



                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPendingLoaded(List<Deposit> pendingList) {
        adapter = new HistoryAdapter(pendingList);
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+pendingList.size());
    }

    @Override
    public void onAllHistoryLoaded(List<BankTransaction> historyList) {
        adapter = new HistoryAdapter(historyList,false);
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+historyList.size());
    }

    @Override
    public void onBillHistoryLoaded(List<BillPaymentRecord> billHisList) {
        // clear() empties the list object the onCreate adapter still holds. The field is then
        // pointed at the delivered list, so later reads of billItems see the new data; the new
        // adapter gets null for the card and bank lists.
        billItems.clear();
        billItems=billHisList;
        adapter = new HistoryAdapter( null,null,billItems);
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+billHisList.size());
    }

    @Override
    public void onPaymentHistoryLoaded(List<LedgerEntry> paymenHistTransactionList) {
        adapter = new HistoryAdapter(paymenHistTransactionList, null);
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+paymenHistTransactionList.size());

    }

    @Override
    public void onBankHistoryLoaded(List<BankAccountRecord> bankHisList) {

        // The same clear-then-reassign steps as for bills, with the delivered list in the bank
        // position.
        bankItems.clear();
        bankItems=bankHisList;
        adapter = new HistoryAdapter( null,bankHisList,null);
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+bankHisList.size());

    }

    @Override
    public void onRateLoaded(List<CommissionRecord> rateHistList) {
        adapter = new HistoryAdapter(rateHistList,1);
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+rateHistList.size());

    }

    @Override
    public void onSmsHistoryLoaded(List<SmsRecord> smsList) {
        adapter = new HistoryAdapter(smsList,"sdfs");
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+smsList.size());

    }

    @Override
    public void onCardHistoryLoaded(List<CardHistoryRecord> cardHisList) {
        // Card results follow the same pattern in the first of the three positions; the count
        // shown comes from cardItems, which by then is the delivered list.
        cardItems.clear();
        cardItems=cardHisList;
        adapter = new HistoryAdapter( cardHisList,null,null);
        recyclerView.setAdapter(adapter);
        DialogHelper.tost(History.this,""+cardItems.size());

    }
}
