/*
 * Lets any view open MyReseller.startOtpChooser for the screen given at construction. Which view
 * was clicked plays no part.
 */
package app.reseller.handlers;

import android.view.View;

import com.belrora.reseller.ui.reseller.MyReseller;

/**
 * Forwards every click to MyReseller.startOtpChooser with the held screen.
 */
public class ResellerClickListener implements View.OnClickListener {
    public final MyReseller reseller;

    public ResellerClickListener(MyReseller reseller) {
        this.reseller = reseller;
    }

    @Override
    public void onClick(View view) {
        MyReseller.startOtpChooser(reseller);

    }


}
