/*
 * Handles the server data request: on success it saves the raw response text and applies it, and
 * on failure it reuses the saved copy or, if none exists, loads the fallback config.
 */
package com.solrario.Doraemonhindivideo;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Callback for the request of data from the Server.
 */
class HelloCallback implements Callback<JsonElement> {
    final SplashActivity activity;

    HelloCallback(SplashActivity context) {
        activity = context;
    }

    public void handleResponse(JsonElement data, Response result) {

        TypedByteArray body = (TypedByteArray) result.getBody();
        // Uses the platform default charset to turn the bytes into text.
        String json = new String(body.getBytes());
        activity.saveData(json);
        activity.applyServerData(json);
    }

    @Override
    public void failure(RetrofitError error) {
        error.printStackTrace();
        String jsonString = activity.getData();
        // Null and empty saved data are treated alike.
        if (jsonString != null && !jsonString.isEmpty()) {
            activity.applyServerData(jsonString);
        } else {
            activity.loadFallbackConfig();
        }
    }

    @Override
    public void success(JsonElement data, Response response) {
        handleResponse(data, response);
    }
}
