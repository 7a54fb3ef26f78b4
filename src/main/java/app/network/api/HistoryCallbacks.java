/*
 * Receives the loaded list for each history request, one method per element type.
 */
package app.network.api;

import app.common.BankAccountRecord;
import app.common.BankTransaction;
import app.common.BillPaymentRecord;
import app.common.CardHistoryRecord;
import app.common.CommissionRecord;
import app.common.Deposit;
import app.common.LedgerEntry;
import app.common.SmsRecord;

import java.util.List;

public interface HistoryCallbacks {
    void onAllHistoryLoaded(List<BankTransaction> transactions);
    void onPendingLoaded(List<Deposit> transactions);
    void onBillHistoryLoaded(List<BillPaymentRecord> transactions);
    /**
     * Takes LedgerEntry lists, the type returned by both getPaymentHistory and receivePayment in
     * ApiService, so either reply fits here.
     */
    void onPaymentHistoryLoaded(List<LedgerEntry> transactions);
    void onBankHistoryLoaded(List<BankAccountRecord> transactions);
    void onRateLoaded(List<CommissionRecord> transactions);
    void onSmsHistoryLoaded(List<SmsRecord> transactions);
    void onCardHistoryLoaded(List<CardHistoryRecord> transactions);
}
