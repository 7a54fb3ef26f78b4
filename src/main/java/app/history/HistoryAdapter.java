/*
 * RecyclerView adapter that shows one of several kinds of history in a single shared row layout.
 * It picks the record list to read from the history id held by the AppState singleton. Each
 * constructor fills only the list or lists for its kind, so the history id must match the
 * constructor used before the adapter is attached; getItemCount and onBindViewHolder both switch
 * on that id. Binding reuses the same eleven TextViews for different fields per kind and writes
 * each as a label followed by the record's value.
 */
package app.history;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppState;
import app.common.BankAccountRecord;
import app.common.BankTransaction;
import app.common.BillPaymentRecord;
import app.common.CardHistoryRecord;
import app.common.CommissionRecord;
import app.common.Deposit;
import app.common.LedgerEntry;
import app.common.SmsRecord;

import com.belrora.reseller.R;

import java.util.List;

public class HistoryAdapter
        extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * Only the lists assigned by the constructor that was called get a value; the constructors
     * leave the other list fields null.
     */
    public List<CardHistoryRecord> cardRecords;
    public List<BankAccountRecord> bankRecords;
    public List<BillPaymentRecord> billRecords;

    public List<Deposit> pendingRecords;
    public List<CommissionRecord> commissionRecords;
    public List<SmsRecord> smsRecords;

    public List<LedgerEntry> ledgerEntries;
    public List<BankTransaction> transactionRecords;
    /**
     * The shared AppState singleton, assigned in every constructor and again in getItemCount;
     * onBindViewHolder reads the history id through it.
     */
    public AppState appState;

    // The current history id decides which record list backs the adapter.
    @Override
    public int getItemCount() {

        // Fetching the singleton on each call ties the row count to the history id as it is right
        // now.
        appState = AppState.getMyinstance();
        int historyid = appState.getHistoryid();
        switch (historyid) {

            // Id mapping: 1 card, 2 bill, 3 bank account, 4 deposits, 5 bank transactions, 6 and 7
            // ledger entries, 8 commissions, 9 SMS.
            case 1:

                if (cardRecords.isEmpty()) {

                    return 0;
                } else {
                    return cardRecords.size();
                }
            case 2:
                if (billRecords.isEmpty()) {
                    return 0;
                } else {
                    return billRecords.size();
                }

            case 3:
                if (bankRecords.isEmpty()) {

                    return 0;
                } else {
                    return bankRecords.size();
                }

            case 4:

                if (pendingRecords.isEmpty()) {

                    return 0;
                } else {
                    return pendingRecords.size();
                }

            case 5:

                if (transactionRecords.isEmpty()) {

                    return 0;
                } else {
                    return transactionRecords.size();
                }

            case 6:
                if (ledgerEntries.isEmpty()) {

                    return 0;
                } else {
                    return ledgerEntries.size();
                }
            case 7:

                if (ledgerEntries.isEmpty()) {

                    return 0;
                } else {
                    return ledgerEntries.size();
                }

            case 8:
                if (commissionRecords.isEmpty()) {

                    return 0;
                } else {
                    return commissionRecords.size();
                }
            case 9:
                if (smsRecords.isEmpty()) {

                    return 0;
                } else {
                    return smsRecords.size();
                }
            // Any other id reports one row, and onBindViewHolder has no case for such ids, so that
            // row keeps whatever text its views already hold.
            default:
                return 1;
        }


    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {

        CardHistoryRecord cardRecord;
        String tag;

        // appState is the same singleton getItemCount used, so this switch picks the same list
        // that sized the adapter, and position stays inside it.
        int historyid = appState.getHistoryid();

        switch (historyid) {

            case 1:

                // Card rows show serial, PIN, cost, operator and last balance, and use
                // extraOneText for the status.
                cardRecord = cardRecords.get(position);


                holder.lastAmountText.setText("Last Bal: " + cardRecord.getLast_balance());
                // extraOneText is hidden here and made visible again further down to carry the
                // status, so for card rows only extraTwoText ends up gone.
                holder.extraOneText.setVisibility(View.GONE);
                holder.extraTwoText.setVisibility(View.GONE);
                holder.dateText.setText("Date: " + cardRecord.getDate());
                holder.typeText.setText("Type:" + cardRecord.getType());
                holder.amountText.setText("Amount: " + cardRecord.getAmount());
                holder.serialText.setText("Serial: " + cardRecord.getSerial());
                holder.pinText.setText("Pin: " + cardRecord.getPIN());
                holder.costText.setText("Cost :" + cardRecord.getCost());
                holder.idText.setText("ID: " + cardRecord.getId());
                holder.operatorText.setText("Operator:" + cardRecord.getOp());
                holder.extraOneText.setVisibility(View.VISIBLE);


                // Only "1" counts as Success; any other status, such as "0" or "2", shows as
                // Pending, unlike the three-way mapping used for bank and bill rows.
                tag = cardRecord.getStatus();

                if (!tag.equals("1")) {
                    tag = "Pending";

                } else {
                    tag = "Success";

                }

                holder.extraOneText.setText("Status:" + tag);


                break;

            case 3:

                BankAccountRecord bankAccountRecord = bankRecords.get(position);
                String holderName = bankAccountRecord.getHoldername();

                holder.serialText.setText("Name: " + holderName);
                holder.pinText.setText("Account: " + bankAccountRecord.getAccount());
                holder.amountText.setText("Amount: " + bankAccountRecord.getBalance());
                holder.costText.setText("Cost :" + bankAccountRecord.getCost());
                holder.dateText.setText("Date: " + bankAccountRecord.getDate());
                holder.idText.setText("Id: " + bankAccountRecord.getId());
                holder.operatorText.setText("Bank: " + bankAccountRecord.getBank_name());
                // Only "1" maps to Saving; every other value, including an empty string, shows as
                // Current.
                String type = bankAccountRecord.getType();
                if (type.equals("1")) {
                    type = "Saving";
                } else {
                    type = "Current";
                }
                holder.typeText.setText("Type: " + type);


                // "0" gives Pending in red, "1" Success in green, "2" Canceled in red; any other
                // value gives an empty label and sets no colour, so a recycled row keeps the
                // colour from its previous binding.
                tag = bankAccountRecord.getStatus();

                if (tag.equals("0")) {
                    tag = "Pending";
                    holder.extraOneText.setTextColor(Color.RED);
                } else if (tag.equals("1")) {
                    tag = "Success";
                    holder.extraOneText.setTextColor(Color.GREEN);
                } else if (tag.equals("2")) {
                    tag = "Canceled";
                    holder.extraOneText.setTextColor(Color.RED);
                } else {
                    tag = "";
                }


                holder.lastAmountText.setText("Pre Bal: " + bankAccountRecord.getPrebal());

                holder.extraOneText.setVisibility(View.VISIBLE);
                holder.extraOneText.setText("Status: " + tag);
                holder.extraTwoText.setVisibility(View.GONE);

                break;

            case 2:

                // Bill rows use the same 0/1/2 status mapping as bank rows, but the status and its
                // colour go in idText; extraOneText carries the transaction id.
                BillPaymentRecord billPaymentRecord = billRecords.get(position);

                tag = billPaymentRecord.getStatus();

                if (tag.equals("0")) {
                    tag = "Pending";
                    holder.idText.setTextColor(Color.RED);
                } else if (tag.equals("1")) {
                    tag = "Success";
                    holder.idText.setTextColor(Color.GREEN);
                } else if (tag.equals("2")) {
                    tag = "Canceled";
                    holder.idText.setTextColor(Color.RED);
                } else {
                    tag = "";
                }


                holder.lastAmountText.setText("Cost: " + billPaymentRecord.getCost());
                holder.extraOneText.setVisibility(View.VISIBLE);
                holder.dateText.setText("Date: " + billPaymentRecord.getIdate());
                holder.typeText.setText("Phone :" + billPaymentRecord.getPhone());
                holder.amountText.setText("Amount: " + billPaymentRecord.getAmount());
                holder.serialText.setText("AC Name: " + billPaymentRecord.getAc_name());
                holder.pinText.setText("Bill No: " + billPaymentRecord.getBill_no());
                holder.costText.setText("Provider :" + billPaymentRecord.getOp());
                holder.idText.setText("Status: " + tag);
                holder.operatorText.setText("Area:" + billPaymentRecord.getArea());
                holder.extraOneText.setText("Trnxid: " + billPaymentRecord.getTrxid());
                // Bill rows are the only kind that makes extraTwoText visible, combining month and
                // year into one line, e.g. "Mon: 5 Year: 2" for month "5" and year "2".
                holder.extraTwoText.setVisibility(View.VISIBLE);
                holder.extraTwoText.setText("Mon: " + billPaymentRecord.getMonth() + " Year: " + billPaymentRecord.getYear());

                break;
            case 4:

                Deposit deposit = pendingRecords.get(position);


                holder.lastAmountText.setText("Cost: " + deposit.getCost());
                holder.extraOneText.setVisibility(View.VISIBLE);
                holder.dateText.setText("Date: " + deposit.getSubmitted_date());
                holder.typeText.setText("Phone :" + deposit.getPhone());
                holder.amountText.setText("Amount: " + deposit.getBalance());
                holder.serialText.setText("Service: " + deposit.getService());
                holder.pinText.setText("Sender: " + deposit.getSender());
                holder.costText.setText("Status :" + deposit.getStatus());

                // Deposits carry their status as a word, matched exactly and case-sensitively
                // against "Pending", "Success" and "Cancelled"; any other word leaves costText's
                // colour as it was.
                if (deposit.getStatus().equals("Pending")) {
                    holder.costText.setTextColor(Color.RED);
                } else if (deposit.getStatus().equals("Success")) {
                    holder.costText.setTextColor(Color.GREEN);
                } else if (deposit.getStatus().equals("Cancelled")) {
                    holder.costText.setTextColor(Color.RED);
                }

                holder.idText.setText("ID: " + deposit.getId());
                holder.operatorText.setText("Operator:" + deposit.getOperator());
                holder.extraOneText.setVisibility(View.VISIBLE);
                holder.extraOneText.setText("Type: " + deposit.getType());

                break;

            case 5:

                // Bank transaction rows colour costText by the same exact-word status match as
                // deposits, and show the service in idText and the balance in operatorText.
                BankTransaction bankTransaction = transactionRecords.get(position);


                holder.lastAmountText.setText("Sender: " + bankTransaction.getSender());
                holder.extraOneText.setVisibility(View.VISIBLE);
                holder.dateText.setText("Date: " + bankTransaction.getUpdate_time());
                holder.typeText.setText("Tranx ID :" + bankTransaction.getTransid());
                holder.amountText.setText("Cost: " + bankTransaction.getCost());
                holder.serialText.setText("Number: " + bankTransaction.getNumber());
                holder.pinText.setText("Amuont: " + bankTransaction.getAmount());
                holder.costText.setText("Status :" + bankTransaction.getStatus());
                if (bankTransaction.getStatus().equals("Pending")) {
                    holder.costText.setTextColor(Color.RED);
                } else if (bankTransaction.getStatus().equals("Success")) {
                    holder.costText.setTextColor(Color.GREEN);
                } else if (bankTransaction.getStatus().equals("Cancelled")) {
                    holder.costText.setTextColor(Color.RED);
                }

                holder.idText.setText("Service: " + bankTransaction.getService());
                holder.operatorText.setText("Bal:" + bankTransaction.getBalance());
                holder.extraOneText.setVisibility(View.VISIBLE);
                holder.extraOneText.setText("Type: " + bankTransaction.getType());
                break;
            case 6:
                // Ledger rows clear lastAmountText and put the remark and description in without
                // labels; extraOneText and extraTwoText are not touched, so a recycled row shows
                // them as its last binding left them.
                LedgerEntry ledgerEntry = ledgerEntries.get(position);


                holder.lastAmountText.setText("");
                holder.dateText.setText("Date: " + ledgerEntry.getDate());
                holder.typeText.setText("Type: " + ledgerEntry.getType());
                holder.amountText.setText("Account: " + ledgerEntry.getAccount());
                holder.serialText.setText(ledgerEntry.getRemark());
                holder.pinText.setText("Credit: " + ledgerEntry.getCredit());
                holder.costText.setText("Debit :" + ledgerEntry.getDebit());

                holder.idText.setText("ID: " + ledgerEntry.getId());
                holder.operatorText.setText(ledgerEntry.getDescr());
                break;

            case 7:
                // Id 7 binds ledger entries the same way as id 6, from the same ledgerEntries
                // list.
                LedgerEntry ledgerEntry1 = ledgerEntries.get(position);


                holder.lastAmountText.setText("");
                holder.dateText.setText("Date: " + ledgerEntry1.getDate());
                holder.typeText.setText("Type: " + ledgerEntry1.getType());
                holder.amountText.setText("Account: " + ledgerEntry1.getAccount());
                holder.serialText.setText(ledgerEntry1.getRemark());
                holder.pinText.setText("Credit: " + ledgerEntry1.getCredit());
                holder.costText.setText("Debit :" + ledgerEntry1.getDebit());

                holder.idText.setText("ID: " + ledgerEntry1.getId());
                holder.operatorText.setText(ledgerEntry1.getDescr());
                break;

            case 8:
                // Commission rows show the module id unlabelled in serialText, blank operatorText,
                // and put the commission value in dateText.
                CommissionRecord commissionRecord = commissionRecords.get(position);


                holder.lastAmountText.setText("Rate: " + commissionRecord.getRate());
                holder.dateText.setText("Commision : " + commissionRecord.getCommision());
                holder.typeText.setText("Type: " + commissionRecord.getType());
                holder.amountText.setText("Charge: " + commissionRecord.getCharge());
                holder.serialText.setText(commissionRecord.getModuleId());
                holder.pinText.setText("Operator : " + commissionRecord.getOperator());
                holder.costText.setText("Status :" + commissionRecord.getStatus());
                holder.idText.setText("Prefix: " + commissionRecord.getPrefix());
                holder.operatorText.setText("");

                break;

            case 9:

                // SMS rows show the message count as "SMS Size", put the message text in typeText
                // and blank operatorText.
                SmsRecord smsRecord = smsRecords.get(position);


                holder.lastAmountText.setText("SMS Size: " + smsRecord.getCount());
                holder.dateText.setText("Date : " + smsRecord.getDate());
                holder.amountText.setText("Sender: " + smsRecord.getSender());
                holder.typeText.setText("MSG : " + smsRecord.getSmstext());
                holder.serialText.setText("Reseller :" + smsRecord.getReseller());
                holder.pinText.setText("Number : " + smsRecord.getNumber());
                holder.costText.setText("Status :" + smsRecord.getStatus());
                holder.idText.setText("ID : " + smsRecord.getId());
                holder.operatorText.setText("");

                break;
        }


    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every history kind inflates the one cardhistory layout; attachToRoot is false because
        // RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardhistory, parent, false);

        return new HistoryViewHolder(view);
    }


    /**
     * Used for ids 1, 2 and 3, where the card, bank and bill lists are supplied together.
     */
    public HistoryAdapter(List<CardHistoryRecord> cardRecords, List<BankAccountRecord> bankRecords, List<BillPaymentRecord> billRecords) {


        appState = AppState.getMyinstance();

        this.cardRecords = cardRecords;
        this.bankRecords = bankRecords;
        this.billRecords = billRecords;

    }

    /**
     * Used for id 4, deposits.
     */
    public HistoryAdapter(List<Deposit> pendingRecords) {
        this.pendingRecords = pendingRecords;
        appState = AppState.getMyinstance();
    }



    /**
     * Used for id 5. The boolean is never read; it exists because List<Deposit> and
     * List<BankTransaction> erase to the same List type, so a second one-list constructor needs a
     * different signature.
     */
    public HistoryAdapter(List<BankTransaction> transactionRecords, boolean transfer){
        this.transactionRecords = transactionRecords;
        appState = AppState.getMyinstance();

    }


    /**
     * Used for ids 6 and 7. obj is not stored; the second List parameter only gives this overload
     * its own signature.
     */
    public HistoryAdapter(List<LedgerEntry> ledgerEntries, List<BillPaymentRecord> obj) {

        this.ledgerEntries = ledgerEntries;
        appState = AppState.getMyinstance();

    }



    /**
     * Used for id 8; as with the boolean above, i only separates this overload from the other
     * one-list constructors and is not read.
     */
    public HistoryAdapter(List<CommissionRecord> commissionRecords, int i){
        this.commissionRecords = commissionRecords;
        appState  = AppState.getMyinstance();
    }

    /**
     * Used for id 9; the String i is not read and only gives this overload a distinct signature.
     */
    public HistoryAdapter(List<SmsRecord> smsRecords, String i){
        this.smsRecords = smsRecords;
        appState  = AppState.getMyinstance();
    }



    public class HistoryViewHolder
            extends RecyclerView.ViewHolder {
        public TextView dateText, typeText, amountText, serialText, costText, pinText,
                operatorText, idText, lastAmountText, extraOneText, extraTwoText;

        /**
         * Looks up all eleven TextViews once per inflated row, so binding a recycled row does not
         * repeat the findViewById calls.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);

            idText = itemView.findViewById(R.id.idtext);
            pinText = itemView.findViewById(R.id.pintext);
            costText = itemView.findViewById(R.id.costtext);
            serialText = itemView.findViewById(R.id.serialtext);
            amountText = itemView.findViewById(R.id.amounttext);
            operatorText = itemView.findViewById(R.id.operatortext);
            typeText = itemView.findViewById(R.id.typetext);
            dateText = itemView.findViewById(R.id.dateText);
            lastAmountText = itemView.findViewById(R.id.lastamount);
            extraOneText = itemView.findViewById(R.id.extraone);
            extraTwoText = itemView.findViewById(R.id.extratwo);
        }


    }
}
