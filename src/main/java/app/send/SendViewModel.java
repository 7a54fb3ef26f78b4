/*
 * Holds a single text value for a screen, set to a fixed string on construction and exposed
 * read-only to observers through getText.
 */
package app.send;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.LiveData;

public class SendViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public SendViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is send fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
