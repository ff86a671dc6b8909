/*
 * Retrofit service that requests /getjson with base host, SSL, language, json and slug query
 * parameters and returns the reply as a CMSItem.
 */
package com.renbevia.livecasino.interfaces;

import com.renbevia.livecasino.entities.CMSItem;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ITermsAndConditionsGetter {
    @GET("/getjson")
    Call<CMSItem> getTermsJson(@Query("base_host") String base_host,
                               @Query("ssl") String ssl,
                               @Query("lang") String lang,
                               @Query("json") String json,
                               @Query("slug") String slug);
}
