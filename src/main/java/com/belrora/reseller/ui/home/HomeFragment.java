/*
 * Builds the home screen: four cards leading to request, recharge and prepaid-card flows, a banner
 * ad, and a notice dialog shown once. onCreateView inflates the layout, wires every card to this
 * fragment's onClick, takes the navigation callbacks from the shared AppState and loads the ad.
 * onClick then either records a request id in AppState and asks that navigator to show a fragment,
 * or opens an option list handled by HomeOptionsListener.
 */
package com.belrora.reseller.ui.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.network.api.ScreenCallbacks;
import app.common.AppState;
import app.common.DialogHelper;
import app.common.NoticeRecord;
import app.ui.home.HomeOptionsListener;
import app.recharge.ui.RechargeFragment;
import app.recharge.request.RequestFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belrora.reseller.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
    public AppState appState;
    public View rootView;
    public CardView offerCard,flexiloadCard,packageCard,prepaidCardCard;
    public ScreenCallbacks fragmentNavigator;
    public NoticeRecord noticeManager;
    public AdView adView;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        noticeManager=NoticeRecord.getInstance();
        flexiloadCard = rootView.findViewById(R.id.Flexiload);
        offerCard = rootView.findViewById(R.id.Offer);
        prepaidCardCard = rootView.findViewById(R.id.PrepaidCard);
        appState=AppState.getMyinstance();
        packageCard = rootView.findViewById(R.id.Package);
        flexiloadCard.setOnClickListener(this);
        offerCard.setOnClickListener(this);
        prepaidCardCard.setOnClickListener(this);
        adView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        packageCard.setOnClickListener(this);
        // onClick uses the navigator AppState held at this moment; a later change in AppState
        // isn't seen by this view.
        fragmentNavigator=appState.getMyinterface();

        PackageInfo pInfo = null;
        String version = "";
        try {
            // If the package lookup throws, version stays the empty string; it is used only for
            // the log line below.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("MyApp","PackageManager Catch : "+e.toString());
        }
        Log.e("HomeFragment", "InitializeCompotnents: "+version );

        // Show the pending notice only once
        if((noticeManager.getNoticetext()!=null) && (noticeManager.isIstoshow())) {
            DialogHelper.msg(getActivity(), noticeManager.getNoticetext(), "NOTICE !!!");
            noticeManager.setIstoshow(false);
       }

        return rootView;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Flexiload:
                // Flexiload and Package open the same RequestFragment class; the request id
                // written to AppState first (0 here, 1 for Package) is the only difference between
                // the two branches.
                appState.setRequestId(0);
                fragmentNavigator.showFragment(new RequestFragment());
                break;
            case R.id.PrepaidCard: {
                List<String> options = new ArrayList<>();
                options.add("Buy Prepaid Card");
                options.add("Prepaid-Card History");

                // The listener gets this fragment and the same options list the dialog shows, so
                // it can act on the chosen entry.
                HomeOptionsListener listener = new HomeOptionsListener(this,options);
                DialogHelper.itemlist(getActivity(), "Choose An Option", options,listener);
                break;

            }

            case R.id.Offer:
                fragmentNavigator.showFragment(new RechargeFragment());
                break;
            case R.id.Package: {

                appState.setRequestId(1);
                fragmentNavigator.showFragment(new RequestFragment());
                break;
            }

        }

    }



}
