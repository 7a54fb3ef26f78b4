/*
 * Static helpers that show the app's dialogs and toasts from any Context, each built and shown in
 * one call. PinDialog is the only one that touches shared state: it clears the PIN-accepted flag
 * on the AppState singleton before showing the dialog, and it hands back the PIN field so the
 * caller's click listener can read what was typed. The other helpers return nothing, so results
 * reach callers only through the listeners they pass in.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belrora.reseller.R;

import java.util.List;

public class DialogHelper {

    /**
     * Returns the PIN EditText rather than the Dialog, so listener, which runs when the pay button
     * is tapped, can read the entered text through the returned reference.
     */
    public static EditText PinDialog(Context ctx, View.OnClickListener listener) {

        Dialog dialog = new Dialog(ctx);
        dialog.setContentView(R.layout.pindialog);


        EditText pintext = dialog.findViewById(R.id.pinbox);
        Button buttontopay = dialog.findViewById(R.id.buttonpin);

        UserSession.getInstance();
        AppState myinstance = AppState.getMyinstance();

        // Setting pinokay to false before the dialog opens means a true value left by an earlier
        // PIN entry does not carry over into this one.
        myinstance.setPinokay(false);

        buttontopay.setOnClickListener(listener);


        dialog.show();
        return pintext;
    }


    /**
     * The dialog is not cancelable, so Okay is the only way out, and it always runs listener.
     */
    public static void alert(Context ctx, String msg, String topic, DialogInterface.OnClickListener listener) {

        new AlertDialog.Builder(ctx).setTitle(topic).setMessage(msg).setCancelable(false).
                setPositiveButton("Okay", listener).show();


    }

    public static void itemlist(Context ctx, String title, List<String> items, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setIcon(R.drawable.ic_menu_send);
        builder.setTitle(title);

        // The single-choice row layout draws each entry with a choice marker, and entries are
        // added in list order, so row n of the dialog is items.get(n).
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ctx, android.R.layout.select_dialog_singlechoice);

        for (int i = 0; i < items.size(); i++) {
            arrayAdapter.add(items.get(i));
        }


        // Cancel only dismisses the dialog; listener is never called for it.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });


        // listener gets the tapped row's index in items as its which argument.
        builder.setAdapter(arrayAdapter, listener);


        builder.show();


    }

    public static void msg(Context ctx, String msg, String title) {

        // The Okay handler is empty because AlertDialog buttons dismiss the dialog on their own;
        // unlike alert, this dialog stays cancelable and reports nothing back.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg).
                setPositiveButton("Okay", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    public static void tost(Context ctx, String msg) {
        // Shown for the platform's short toast duration, with no callback.
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();

    }



}
