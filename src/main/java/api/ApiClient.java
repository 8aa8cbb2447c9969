/*
 * Builds the one shared Retrofit instance lazily and replaces it only when the configured address
 * differs from the one it was built with.
 */
package api;

import config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit with Gson on AppConfig.baseUrl, rebuilt when that address changes.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Retrofit requires a base URL that ends in "/", so the slash is added here, and the
        // comparison below uses the same normalised form.
        String baseUrl = AppConfig.baseUrl.endsWith("/") ? AppConfig.baseUrl : AppConfig.baseUrl + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
