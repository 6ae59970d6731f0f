/*
 * Builds one shared Retrofit client for the ad server on first use and hands out its AdApi
 * interface. Both calls post a body the caller builds and return the raw JSON, leaving parsing to
 * the caller.
 */
package com.sc.englishtohindigujdictionary.customutil;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.sc.englishtohindigujdictionary.GujratiTranslatorApp;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ad server's API. Its address is the system property adserver.url, which runs and tests point
 * at the local stand-in (stubs/adserver); the default is a placeholder.
 */
public class AdApiClient {
    /**
     * Read once, when the class loads. Retrofit requires a base URL that ends in a slash, so that
     * relative paths such as settings and hit resolve under it.
     */
    public static final String BASE_URL = System.getProperty("adserver.url", "https://adserver.example.com/");
    public static final String IMAGE_BASE_URL = BASE_URL + "images/";
    /**
     * Created lazily by instance and reused on every later call.
     */
    private static AdApi api;

    public interface AdApi {
        @POST("settings")
        Call<JsonElement> fetchAdSettings(@Body RequestBody body);

        @POST("hit")
        Call<JsonElement> sendHitCount(@Body RequestBody body);
    }

    /**
     * Synchronized so that parallel first calls build only one client. Needs
     * GujratiTranslatorApp.appContext to be set, because the main-thread executor is taken from
     * it.
     */
    public static synchronized AdApi instance() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the main thread, as Retrofit does by itself on a device.
                    .callbackExecutor(ContextCompat.getMainExecutor(GujratiTranslatorApp.appContext))
                    .build()
                    .create(AdApi.class);
        }
        return api;
    }
}
