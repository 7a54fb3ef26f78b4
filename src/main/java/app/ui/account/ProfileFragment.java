/*
 * Shows the account profile form on the fragment_myprofile layout, prefilled from UserSession with
 * a disabled username field plus editable full name, mobile number and email. onCreateView creates
 * the Retrofit service, looks up the views, loads the AppState and UserSession singletons, fills
 * the fields, and then attaches ProfileSubmitListener. That listener and ProfileUpdateCallback
 * read the public fields directly, so the fields are valid only after onCreateView.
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

public class ProfileFragment extends Fragment {

    public View rootView;
    public UserSession userSession;
    public EditText fullNameEdit;
    public EditText numberEdit;
    public EditText emailEdit;
    public Button submitButton;
    public AppState appSettings;
    public EditText userNameEdit;
    public ApiService accountApi;
    public Retrofit retrofit;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.belrora.reseller.R.layout.fragment_myprofile, container, false);
        retrofit = ApiClient.getInstance();
        accountApi = retrofit.create(ApiService.class);
        userNameEdit = rootView.findViewById(com.belrora.reseller.R.id.UserName);
        fullNameEdit = rootView.findViewById(com.belrora.reseller.R.id.FullName);
        emailEdit = rootView.findViewById(com.belrora.reseller.R.id.EmailText);
        numberEdit = rootView.findViewById(com.belrora.reseller.R.id.Number);
        submitButton = rootView.findViewById(com.belrora.reseller.R.id.SubmitButton);
        appSettings = AppState.getMyinstance();
        userSession = UserSession.getInstance();

        // Disabled because the submit listener sends userSession.getUsername() rather than this
        // field's text, so edits here would have no effect.
        userNameEdit.setEnabled(false);
        userNameEdit.setText(userSession.getUsername());
        // Prefilled so that an unchanged form resubmits the stored values; an empty stored value
        // leaves a blank field, which the submit check rejects.
        fullNameEdit.setText(userSession.getName());
        numberEdit.setText(userSession.getMobile());
        emailEdit.setText(userSession.getEmail());

        submitButton.setOnClickListener(new ProfileSubmitListener(this));

        return rootView;
    }
}
