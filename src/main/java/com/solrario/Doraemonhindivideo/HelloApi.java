/*
 * Retrofit builds the implementation of this interface, and hello sends pkg and cc as query
 * parameters.
 */
package com.solrario.Doraemonhindivideo;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Communication definition with the API server.
 */
public interface HelloApi {
    /**
     * Because the method returns void and takes a Callback, Retrofit runs the request
     * asynchronously and delivers the JSON reply to cb.
     */
    @POST("/api/v1/hello")
    void hello(@Query("pkg") String pkg,
               @Query("cc") String cc,
               Callback<JsonElement> cb);
}
