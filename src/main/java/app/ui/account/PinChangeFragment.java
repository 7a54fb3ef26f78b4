/*
 * Builds a password-change form by reusing the fragment_pinchange layout's UserName, FullName and
 * Number fields as the old, new and confirm password inputs, relabelled through hints.
 * onCreateView creates the Retrofit service, looks up the views, fetches the AppState and
 * UserSession singletons, and then attaches PinChangeSubmitListener. The fields are public because
 * that listener and PinChangeCallback read them directly, so they hold values only after
 * onCreateView has run.
 */
package app.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.network.api.ApiService;
import app.common.ApiClient;
import app.common.AppState;
import app.common.UserSession;

import retrofit2.Retrofit;

public class PinChangeFragment extends Fragment {



        public View rootView;
        public UserSession userSession;
        public EditText newPasswordEdit;
        public EditText confirmPasswordEdit;

        public Button submitButton;
        public AppState appSettings;
        public EditText oldPasswordEdit;
        public ApiService accountApi;
        public Retrofit retrofit;
        /**
         * Shown by the submit listener when a request is queued, and hidden by PinChangeCallback
         * on both response and failure.
         */
        public ProgressBar progressBar;
        @Override
        public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.belrora.reseller.R.layout.fragment_pinchange, container, false);
        retrofit = ApiClient.getInstance();
        accountApi = retrofit.create(ApiService.class);
        oldPasswordEdit = rootView.findViewById(com.belrora.reseller.R.id.UserName);
        newPasswordEdit = rootView.findViewById(com.belrora.reseller.R.id.FullName);
        confirmPasswordEdit = rootView.findViewById(com.belrora.reseller.R.id.Number);
        submitButton = rootView.findViewById(com.belrora.reseller.R.id.SubmitButton);
            progressBar = rootView.findViewById(com.belrora.reseller.R.id.progressBar);

            // The layout ids name other data, so the hints are what tell the user each field's
            // role.
            oldPasswordEdit.setHint("Old Password");
            newPasswordEdit.setHint("New Password");
            confirmPasswordEdit.setHint("Confirm Password");
        appSettings = AppState.getMyinstance();
        userSession = UserSession.getInstance();



        // Registered last, once every field the listener reads has been assigned.
        submitButton.setOnClickListener(new PinChangeSubmitListener(this));

        return rootView;
        }

}
