package app.send;

import a.o.p;
import a.o.u;

import androidx.lifecycle.LiveData;

public class SendViewModel extends u {

    public p<String> text;

    /**
     * The text starts as a fixed string, which getText exposes.
     */
    public SendViewModel() {
        text = new p<>();
        text.a("This is send fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
