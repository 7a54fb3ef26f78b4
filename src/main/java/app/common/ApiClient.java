package app.common;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit for the API. Tests may point baseUrl at their own server.
 */
public class ApiClient {

    public static String baseUrl = System.getProperty("api.url", "http://127.0.0.1:8085/");

    private static Retrofit retrofit;

    public static Retrofit getInstance() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks go to the main looper, which Retrofit does not pick itself off a device.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
