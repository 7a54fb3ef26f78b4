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

/**
 * One adapter serves every history screen. The AppState history id picks the list, and it must
 * name a list this instance was built with, because the others stay null and would throw.
 */
public class HistoryAdapter
        extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public List<CardHistoryRecord> cardRecords;
    public List<BankAccountRecord> bankRecords;
    public List<BillPaymentRecord> billRecords;

    public List<Deposit> pendingRecords;
    public List<CommissionRecord> commissionRecords;
    public List<SmsRecord> smsRecords;

    public List<LedgerEntry> ledgerEntries;
    public List<BankTransaction> transactionRecords;
    public AppState appState;

    // The current history id decides which record list backs the adapter.
    @Override
    public int getItemCount() {

        // The id is read fresh on every call, so the count always follows the current id.
        appState = AppState.getMyinstance();
        int historyid = appState.getHistoryid();
        switch (historyid) {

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
            // Ids 6 and 7 both read ledgerEntries.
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
            // Any other id gives one row. onBindViewHolder has no branch for it, so that row keeps
            // the text it was inflated or recycled with.
            default:
                return 1;
        }


    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {

        CardHistoryRecord cardRecord;
        final HistoryAdapter.HistoryViewHolder holder1 = holder;
        String tag;

        // This must be the same id getItemCount used, or position may index past the end of a
        // different list.
        int historyid = appState.getHistoryid();

        switch (historyid) {

            case 1:

                cardRecord = cardRecords.get(position);


                holder1.lastAmountText.setText("Last Bal: " + cardRecord.getLast_balance());
                // Both extras are hidden first. A recycled holder may still show extraTwoText from
                // id 2, and only extraOneText is shown again below.
                holder1.extraOneText.setVisibility(View.GONE);
                holder1.extraTwoText.setVisibility(View.GONE);
                holder1.dateText.setText("Date: " + cardRecord.getDate());
                holder1.typeText.setText("Type:" + cardRecord.getType());
                holder1.amountText.setText("Amount: " + cardRecord.getAmount());
                holder1.serialText.setText("Serial: " + cardRecord.getSerial());
                holder1.pinText.setText("Pin: " + cardRecord.getPIN());
                holder1.costText.setText("Cost :" + cardRecord.getCost());
                holder1.idText.setText("ID: " + cardRecord.getId());
                holder1.operatorText.setText("Operator:" + cardRecord.getOp());
                holder1.extraOneText.setVisibility(View.VISIBLE);


                tag = cardRecord.getStatus();

                // Only "1" counts as Success; "0", "2" or any other value shows Pending. A null
                // status throws.
                if (!tag.equals("1")) {
                    tag = "Pending";

                } else {
                    tag = "Success";

                }

                holder1.extraOneText.setText("Status:" + tag);


                break;

            case 3:

                BankAccountRecord bankAccountRecord = bankRecords.get(position);
                String holderName = bankAccountRecord.getHoldername();

                holder1.serialText.setText("Name: " + holderName);
                holder1.pinText.setText("Account: " + bankAccountRecord.getAccount());
                holder1.amountText.setText("Amount: " + bankAccountRecord.getBalance());
                holder1.costText.setText("Cost :" + bankAccountRecord.getCost());
                holder1.dateText.setText("Date: " + bankAccountRecord.getDate());
                holder1.idText.setText("Id: " + bankAccountRecord.getId());
                holder1.operatorText.setText("Bank: " + bankAccountRecord.getBank_name());
                String type = bankAccountRecord.getType();
                // Only "1" maps to Saving; every other value shows Current.
                if (type.equals("1")) {
                    type = "Saving";
                } else {
                    type = "Current";
                }
                holder1.typeText.setText("Type: " + type);


                tag = bankAccountRecord.getStatus();

                if (tag.equals("0")) {
                    tag = "Pending";
                    holder1.extraOneText.setTextColor(Color.RED);
                } else if (tag.equals("1")) {
                    tag = "Success";
                    holder1.extraOneText.setTextColor(Color.GREEN);
                } else if (tag.equals("2")) {
                    tag = "Canceled";
                    holder1.extraOneText.setTextColor(Color.RED);
                } else {
                    // An unknown status shows an empty label, and no color is set, so extraOneText
                    // keeps whatever color this holder last had.
                    tag = "";
                }


                holder1.lastAmountText.setText("Pre Bal: " + bankAccountRecord.getPrebal());

                holder1.extraOneText.setVisibility(View.VISIBLE);
                holder1.extraOneText.setText("Status: " + tag);
                holder1.extraTwoText.setVisibility(View.GONE);

                break;

            case 2:

                BillPaymentRecord billPaymentRecord = billRecords.get(position);

                tag = billPaymentRecord.getStatus();

                if (tag.equals("0")) {
                    tag = "Pending";
                    // Status here is colored and shown on idText, not extraOneText as in id 3.
                    holder1.idText.setTextColor(Color.RED);
                } else if (tag.equals("1")) {
                    tag = "Success";
                    holder1.idText.setTextColor(Color.GREEN);
                } else if (tag.equals("2")) {
                    tag = "Canceled";
                    holder1.idText.setTextColor(Color.RED);
                } else {
                    tag = "";
                }


                holder1.lastAmountText.setText("Cost: " + billPaymentRecord.getCost());
                holder1.extraOneText.setVisibility(View.VISIBLE);
                holder1.dateText.setText("Date: " + billPaymentRecord.getIdate());
                holder1.typeText.setText("Phone :" + billPaymentRecord.getPhone());
                holder1.amountText.setText("Amount: " + billPaymentRecord.getAmount());
                holder1.serialText.setText("AC Name: " + billPaymentRecord.getAc_name());
                holder1.pinText.setText("Bill No: " + billPaymentRecord.getBill_no());
                holder1.costText.setText("Provider :" + billPaymentRecord.getOp());
                holder1.idText.setText("Status: " + tag);
                holder1.operatorText.setText("Area:" + billPaymentRecord.getArea());
                holder1.extraOneText.setText("Trnxid: " + String.valueOf(billPaymentRecord.getTrxid()));
                holder1.extraTwoText.setVisibility(View.VISIBLE);
                holder1.extraTwoText.setText("Mon: " + billPaymentRecord.getMonth() + " Year: " + billPaymentRecord.getYear());

                break;
            case 4:

                Deposit deposit = pendingRecords.get(position);


                holder1.lastAmountText.setText("Cost: " + deposit.getCost());
                holder1.extraOneText.setVisibility(View.VISIBLE);
                holder1.dateText.setText("Date: " + deposit.getSubmitted_date());
                holder1.typeText.setText("Phone :" + deposit.getPhone());
                holder1.amountText.setText("Amount: " + deposit.getBalance());
                holder1.serialText.setText("Service: " + deposit.getService());
                holder1.pinText.setText("Sender: " + deposit.getSender());
                holder1.costText.setText("Status :" + deposit.getStatus());

                // Status text is compared literally and case-sensitively, and "Cancelled" has two
                // l's here. Any other value leaves costText in its previous color.
                if (deposit.getStatus().equals("Pending")) {
                    holder1.costText.setTextColor(Color.RED);
                } else if (deposit.getStatus().equals("Success")) {
                    holder1.costText.setTextColor(Color.GREEN);
                } else if (deposit.getStatus().equals("Cancelled")) {
                    holder1.costText.setTextColor(Color.RED);
                }

                holder1.idText.setText("ID: " + deposit.getId());
                holder1.operatorText.setText("Operator:" + deposit.getOperator());
                holder1.extraOneText.setVisibility(View.VISIBLE);
                holder1.extraOneText.setText("Type: " + deposit.getType());

                break;

            case 5:

                BankTransaction bankTransaction = transactionRecords.get(position);


                holder1.lastAmountText.setText("Sender: " + bankTransaction.getSender());
                holder1.extraOneText.setVisibility(View.VISIBLE);
                holder1.dateText.setText("Date: " + bankTransaction.getUpdate_time());
                holder1.typeText.setText("Tranx ID :" + bankTransaction.getTransid());
                holder1.amountText.setText("Cost: " + bankTransaction.getCost());
                holder1.serialText.setText("Number: " + bankTransaction.getNumber());
                holder1.pinText.setText("Amuont: " + bankTransaction.getAmount());
                holder1.costText.setText("Status :" + bankTransaction.getStatus());
                // Same literal status matching as id 4. Unmatched values keep the holder's earlier
                // color.
                if (bankTransaction.getStatus().equals("Pending")) {
                    holder1.costText.setTextColor(Color.RED);
                } else if (bankTransaction.getStatus().equals("Success")) {
                    holder1.costText.setTextColor(Color.GREEN);
                } else if (bankTransaction.getStatus().equals("Cancelled")) {
                    holder1.costText.setTextColor(Color.RED);
                }

                holder1.idText.setText("Service: " + bankTransaction.getService());
                holder1.operatorText.setText("Bal:" + bankTransaction.getBalance());
                holder1.extraOneText.setVisibility(View.VISIBLE);
                holder1.extraOneText.setText("Type: " + bankTransaction.getType());
                break;
            case 6:
                LedgerEntry ledgerEntry = ledgerEntries.get(position);


                // Cleared rather than hidden, so a recycled holder shows no leftover balance. The
                // extras and colors are not touched in ids 6 to 9 and keep their recycled state.
                holder1.lastAmountText.setText("");
                holder1.dateText.setText("Date: " + ledgerEntry.getDate());
                holder1.typeText.setText("Type: " + ledgerEntry.getType());
                holder1.amountText.setText("Account: " + ledgerEntry.getAccount());
                holder1.serialText.setText(ledgerEntry.getRemark());
                holder1.pinText.setText("Credit: " + ledgerEntry.getCredit());
                holder1.costText.setText("Debit :" + ledgerEntry.getDebit());

                holder1.idText.setText("ID: " + ledgerEntry.getId());
                holder1.operatorText.setText(ledgerEntry.getDescr());
                break;

            case 7:
                // Bound exactly like id 6, from the same ledgerEntries list.
                LedgerEntry ledgerEntry1 = ledgerEntries.get(position);


                holder1.lastAmountText.setText("");
                holder1.dateText.setText("Date: " + ledgerEntry1.getDate());
                holder1.typeText.setText("Type: " + ledgerEntry1.getType());
                holder1.amountText.setText("Account: " + ledgerEntry1.getAccount());
                holder1.serialText.setText(ledgerEntry1.getRemark());
                holder1.pinText.setText("Credit: " + ledgerEntry1.getCredit());
                holder1.costText.setText("Debit :" + ledgerEntry1.getDebit());

                holder1.idText.setText("ID: " + ledgerEntry1.getId());
                holder1.operatorText.setText(ledgerEntry1.getDescr());
                break;

            case 8:
                CommissionRecord commissionRecord = commissionRecords.get(position);


                holder1.lastAmountText.setText("Rate: " + commissionRecord.getRate());
                holder1.dateText.setText("Commision : " + commissionRecord.getCommision());
                holder1.typeText.setText("Type: " + commissionRecord.getType());
                holder1.amountText.setText("Charge: " + commissionRecord.getCharge());
                holder1.serialText.setText(commissionRecord.getModuleId());
                holder1.pinText.setText("Operator : " + commissionRecord.getOperator());
                holder1.costText.setText("Status :" + commissionRecord.getStatus());
                holder1.idText.setText("Prefix: " + commissionRecord.getPrefix());
                // Cleared so text from another id does not linger on a recycled holder.
                holder1.operatorText.setText("");

                break;

            case 9:

                SmsRecord smsRecord = smsRecords.get(position);


                holder1.lastAmountText.setText("SMS Size: " + smsRecord.getCount());
                holder1.dateText.setText("Date : " + smsRecord.getDate());
                holder1.amountText.setText("Sender: " + smsRecord.getSender());
                holder1.typeText.setText("MSG : " + smsRecord.getSmstext());
                holder1.serialText.setText("Reseller :" + smsRecord.getReseller());
                holder1.pinText.setText("Number : " + smsRecord.getNumber());
                holder1.costText.setText("Status :" + smsRecord.getStatus());
                holder1.idText.setText("ID : " + smsRecord.getId());
                // Cleared for the same recycling reason as id 8.
                holder1.operatorText.setText("");

                break;
        }


    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every history id uses the same row layout, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardhistory, parent, false);

        return new HistoryViewHolder(view);
    }


    /**
     * Used for ids 1 to 3. The other lists stay null.
     */
    public HistoryAdapter(List<CardHistoryRecord> cardRecords, List<BankAccountRecord> bankRecords, List<BillPaymentRecord> billRecords) {


        appState = AppState.getMyinstance();

        this.cardRecords = cardRecords;
        this.bankRecords = bankRecords;
        this.billRecords = billRecords;

    }

    public HistoryAdapter(List<Deposit> pendingRecords) {
        this.pendingRecords = pendingRecords;
        appState = AppState.getMyinstance();
    }



    /**
     * The boolean only selects this overload; its value is never read. Used for id 5.
     */
    public HistoryAdapter(List<BankTransaction> transactionRecords, boolean transfer){
        this.transactionRecords = transactionRecords;
        appState = AppState.getMyinstance();

    }


    /**
     * obj only selects this overload and is never read. Used for ids 6 and 7.
     */
    public HistoryAdapter(List<LedgerEntry> ledgerEntries, List<BillPaymentRecord> obj) {

        this.ledgerEntries = ledgerEntries;
        appState = AppState.getMyinstance();

    }



    /**
     * i only selects this overload and is never read. Used for id 8.
     */
    public HistoryAdapter(List<CommissionRecord> commissionRecords, int i){
        this.commissionRecords = commissionRecords;
        appState  = AppState.getMyinstance();
    }

    /**
     * i only selects this overload and is never read. Used for id 9.
     */
    public HistoryAdapter(List<SmsRecord> smsRecords, String i){
        this.smsRecords = smsRecords;
        appState  = AppState.getMyinstance();
    }



    /**
     * Looks up every row view once per holder, so binding can set text without repeated
     * findViewById calls.
     */
    public class HistoryViewHolder
            extends RecyclerView.ViewHolder {
        public TextView dateText, typeText, amountText, serialText, costText, pinText,
                operatorText, idText, lastAmountText, extraOneText, extraTwoText;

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
