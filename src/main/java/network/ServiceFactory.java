/*
 * Wires Retrofit with Gson conversion and RxJava2 call adapters over a given OkHttpClient. Each
 * service gets its own Retrofit, but services made from the same client share that client's
 * connection pool.
 */
package network;

import android.content.Context;

import com.telvomex.netspay.business.App;
import com.telvomex.netspay.business.R;
import com.telvomex.netspay.business.retrofit.APIService;
import com.telvomex.netspay.business.retrofit.NETSAPIService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and the Retrofit services of the API server, whose base URL is the string
 * resource app_url.
 */
public final class ServiceFactory {

    public static OkHttpClient createClient(Context context) {
        // A default OkHttpClient with no interceptors and no custom timeouts.
        return new OkHttpClient();
    }

    public static APIService createApiService(OkHttpClient client) {
        return retrofit(client).create(APIService.class);
    }

    public static NETSAPIService createNetsApiService(OkHttpClient client) {
        return retrofit(client).create(NETSAPIService.class);
    }

    /**
     * Called from App.onCreate, after the instance is set.
     */
    private static Retrofit retrofit(OkHttpClient client) {
        // Retrofit requires the base URL to end in "/", so that the relative paths "devices" and
        // "version" resolve beneath it.
        return new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.app_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
