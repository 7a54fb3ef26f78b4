/*
 * Does the recharge screen's network work: it loads countries and operators into pick dialogs, and
 * sends a recharge followed by a balance refresh. Its callbacks hold no fragment reference. They
 * fetch AppState's global recharge listener, which RechargeFragment sets to itself, and cast it to
 * RechargeFragment. The send reads every parameter from the shared RechargeRequest, which
 * RechargeClickListener fills just before calling it.
 */
package app.recharge.ui;

import androidx.lifecycle.ViewModel;

import app.network.api.ApiService;
import app.common.ApiClient;
import app.common.AppState;
import app.common.Country;
import app.common.DialogHelper;
import app.common.Operator;
import app.common.RechargeRequest;
import app.common.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RechargeViewModel extends ViewModel {
    public ApiService api;
    public Retrofit retrofit;
    public UserSession session;
    public AppState controller;
    /**
     * Set again from the singleton at each submitRecharge, so it always refers to the request most
     * recently filled.
     */
    public RechargeRequest request;

    public RechargeViewModel() {
        retrofit = ApiClient.getInstance();
        api = retrofit.create(ApiService.class);
        controller = AppState.getMyinstance();
        session = UserSession.getInstance();
    }

    /**
     * getGlobalOperators takes only the country code; no session credentials are sent with this
     * call.
     */
    public void loadOperators(String countryCode) {
        Call<List<Operator>> call = api.getGlobalOperators(countryCode);
        call.enqueue(new Callback<List<Operator>>() {
            @Override
            public void onResponse(Call<List<Operator>> call, Response<List<Operator>> response) {
                if (!response.isSuccessful()) {
                    controller.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                    return;
                }
                List<Operator> operators = response.body();
                // The fragment is looked up when the reply arrives, so the instance registered at
                // that moment receives the dialog.
                RechargeFragment fragment = (RechargeFragment) controller.getGlobalRechargeListener();
                // The field is enabled again before the empty check, so an empty operator list
                // also leaves it usable for another long press.
                fragment.operatorText.setEnabled(true);

                if (operators.isEmpty()) {
                    DialogHelper.msg(fragment.getActivity(), "No Operator Found!!", "Warning!!");
                    return;
                }

                List<String> opnames = new ArrayList<>();
                // Names keep the order of operators, so a picker index maps to the same Operator.
                for (int i = 0; i < operators.size(); i++) {
                    opnames.add(operators.get(i).getOp_name());
                }
                OperatorPickListener listener = new OperatorPickListener(fragment, opnames, operators);
                DialogHelper.itemlist(fragment.getActivity(), "Operators", opnames, listener);
            }

            @Override
            public void onFailure(Call<List<Operator>> call, Throwable t) {
                controller.getMyinterface().showError(t.toString());
            }
        });
    }

    public void loadCountries() {
        // Countries come from getCountries. Their names are collected in list order for the
        // same index mapping.
        Call<List<Country>> call = api.getCountries();
        call.enqueue(new Callback<List<Country>>() {
            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                if (!response.isSuccessful()) {
                    controller.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                    return;
                }
                List<Country> countries = response.body();
                RechargeFragment fragment = (RechargeFragment) controller.getGlobalRechargeListener();
                // Enabled again here for the same reason as the operator field in loadOperators.
                fragment.countryText.setEnabled(true);

                if (countries.isEmpty()) {
                    DialogHelper.msg(fragment.getActivity(), "No Operator Found!!", "Warning!!");
                    return;
                }

                List<String> names = new ArrayList<>();
                for (int i = 0; i < countries.size(); i++) {
                    names.add(countries.get(i).getCountry_name());
                }
                CountryPickListener listener = new CountryPickListener(fragment, names, countries);
                DialogHelper.itemlist(fragment.getActivity(), "Operators", names, listener);
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                controller.getMyinterface().showError(t.toString());
            }
        });
    }

    /**
     * Every argument comes from the RechargeRequest singleton, so RechargeClickListener must fill
     * it before this runs.
     */
    public void submitRecharge() {
        request = RechargeRequest.getInstance();
        Call<ResponseBody> call = api.sendGlobalRecharge(request.getUser(), request.getKey(),
                request.getNumber(), request.getAmount(),
                request.getType(), request.getOpcode());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    controller.getMyinterface().showError("RESPONSE NOT SUCCESS!!" + response.raw().message());
                    return;
                }
                try {
                    // The body is read once into a string, and string() may throw IOException,
                    // which is caught below and shown as an error.
                    String res = response.body().string();
                    controller.getMyinterface().showResponse(res);
                    // The match is case-sensitive and by substring: "Recharge Success" triggers
                    // the refresh, while "success" does not.
                    if (res.contains("Success")) {
                        // Refresh the balance after a successful recharge
                        Call<String> callbalance = api.getBalance(session.getUsername(), session.getPassword());
                        // The balance query uses session credentials, and RechargeCallback passes
                        // the returned string to updateBalance.
                        callbalance.enqueue(new RechargeCallback(RechargeViewModel.this));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    controller.getMyinterface().showError(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                controller.getMyinterface().showError(t.toString());
            }
        });
    }
}
