/*
 * Retrofit service that fetches an AppConfig from the given path on the service host.
 */
package com.renbevia.livecasino.interfaces;

import com.renbevia.livecasino.entities.AppConfig;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;

public interface IConfigGetter {
    @GET("/{path}")
    Call<AppConfig> getConfigJson(@Path("path") String path);
}
