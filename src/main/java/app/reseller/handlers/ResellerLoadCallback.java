package app.reseller.handlers;

import app.common.DialogHelper;
import app.common.Reseller;

import com.belrora.reseller.ui.reseller.MyReseller;

import i.b_2;
import i.d_2;
import i.n;

import java.util.List;

/**
 * Fills the reseller list from the server reply. A failed reply or a thrown error shows a dialog
 * instead.
 */
public class ResellerLoadCallback implements d_2<List<Reseller>> {
    public final MyReseller reseller;
    @Override
    public void a(b_2<List<Reseller>> call, n<List<Reseller>> response) {
        if(!response.a()) {
            DialogHelper.msg(reseller,response.a.d+"Failed","Response");
            return;
        }
        // A null body leaves the current adapter and list as they were.
        if(response.b!= null) {
            reseller.resellerAdapter = new ResellerAdapter(response.b,reseller.resellerActionListener);

            reseller.resellerList.setAdapter(reseller.resellerAdapter);
        }
    }

    public ResellerLoadCallback(MyReseller reseller) {
        this.reseller = reseller;
    }

    @Override
    public void a(b_2<List<Reseller>> call, Throwable t) {
        DialogHelper.msg(reseller,t.toString(),"Failed");
    }
}
