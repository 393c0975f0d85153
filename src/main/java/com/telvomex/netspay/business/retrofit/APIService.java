/*
 * Retrofit interface for the API server; each call returns a cold Observable that sends its
 * request when subscribed to.
 */
package com.telvomex.netspay.business.retrofit;

import com.telvomex.netspay.business.json.CheckVersionConstants;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The API server's calls, relative to the base URL app_url.
 */
public interface APIService {

    /**
     * The Response wrapper lets callers read non-2xx statuses instead of getting an error.
     */
    @POST("devices")
    Observable<Response<ResponseBody>> registerInstance(@Body RequestBody body);

    @GET("version")
    Observable<CheckVersionConstants> checkVer();
}
