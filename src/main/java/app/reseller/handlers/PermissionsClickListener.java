/*
 * Requests the permissions list using the logged-in session's username and password, and hands the
 * asynchronous reply to a PermissionsCallback for the same screen.
 */
package app.reseller.handlers;

import android.view.View;

import com.belrora.reseller.ui.reseller.MyReseller;

public class PermissionsClickListener implements View.OnClickListener {
    public final MyReseller reseller;

    public PermissionsClickListener(MyReseller reseller) {
        this.reseller = reseller;
    }

    @Override
    public void onClick(View view) {
        reseller.apiService.getPermissions(reseller.userSession.getUsername(),reseller.userSession.getPassword()).enqueue(new PermissionsCallback(reseller));
    }
}
