package com.telvomex.netspay.business.retrofit;

/**
 * The second Retrofit service that App builds; the app calls none of its members.
 */
public interface NETSAPIService {
}
