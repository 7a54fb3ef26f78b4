/*
 * Builds a PIN-change form on the fragment_myprofile layout by hiding its email field and
 * relabelling the UserName, FullName and Number fields as old, new and confirm PIN. onCreateView
 * looks up the views and fetches the AppState, UserSession and Retrofit singletons. It then
 * creates the ApiService and finally attaches PinSubmitListener. That listener and
 * PinUpdateCallback read these public fields directly. Unlike the password form, this one has no
 * progress bar field.
 */
package app.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.network.api.ApiService;
import app.common.ApiClient;
import app.common.AppState;
import app.common.UserSession;

import retrofit2.Retrofit;

public class PinProfileFragment  extends Fragment {

    public View rootView;
    public UserSession userSession;
    public EditText newPinEdit;
    public EditText confirmPinEdit;
    public EditText emailEdit;
    public Button submitButton;
    public AppState appSettings;
    public EditText oldPinEdit;
    public ApiService accountApi;
    public Retrofit retrofit;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.belrora.reseller.R.layout.fragment_myprofile, container, false);
        emailEdit = rootView.findViewById(com.belrora.reseller.R.id.EmailText);
        // GONE removes the email field from the layout entirely, so it takes no space among the
        // three PIN inputs.
        emailEdit.setVisibility(View.GONE);
        oldPinEdit = rootView.findViewById(com.belrora.reseller.R.id.UserName);
        newPinEdit = rootView.findViewById(com.belrora.reseller.R.id.FullName);
        confirmPinEdit = rootView.findViewById(com.belrora.reseller.R.id.Number);
        submitButton = rootView.findViewById(com.belrora.reseller.R.id.SubmitButton);
        appSettings = AppState.getMyinstance();
        userSession = UserSession.getInstance();
        retrofit = ApiClient.getInstance();
        oldPinEdit.setHint("Old Pin");
        newPinEdit.setHint("New Pin");
        confirmPinEdit.setHint("Confirm Pin");

        // Created before the listener is attached, since PinSubmitListener calls changePin on this
        // service.
        accountApi = retrofit.create(ApiService.class);
        submitButton.setOnClickListener(new PinSubmitListener(this));

        return rootView;
    }
}
