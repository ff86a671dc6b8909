/*
 * Retrofit service that requests /json with five query parameters and parses the reply into a
 * CMSItem. It takes the same parameters as the terms getter but calls a different endpoint.
 */
package com.renbevia.livecasino.interfaces;

import com.renbevia.livecasino.entities.CMSItem;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ICopyRightGetter {

    @GET("/json")
    Call<CMSItem> getJson(@Query("base_host") String base_host,
                          @Query("ssl") String ssl,
                          @Query("lang") String lang,
                          @Query("json") String json,
                          @Query("slug") String slug);
}
