/*
 * Builds a Retrofit client for the backend and offers org.json helpers that read one field from a
 * response string. A static session cookie is shared by every instance, and the single
 * CookieInterceptor adds it as a Cookie header on each request when it is non-empty. parseString
 * and parseJsonArray check the text with isJsonValid first and return null instead of throwing
 * when the text or the key does not fit.
 */
package com.solrario.Doraemonhindivideo;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Class for controlling API calls.
 */
public class ApiClient implements Serializable {
    /**
     * Static, so setting it once affects requests from every ApiClient; null or empty sends no
     * Cookie header.
     */
    static String sessionCookie;
    private static final RequestInterceptor cookieInterceptor = new CookieInterceptor();
    RestAdapter restAdapter = new RestAdapter.Builder()
            // FULL reads the body into the bytes that HelloCallback takes; Log.NONE keeps it and the cookie out of the device log
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .setLog(RestAdapter.Log.NONE)
            .setEndpoint(System.getProperty("api.endpoint", "http://api.backend.example/"))
            .setRequestInterceptor(cookieInterceptor)
            .build();

    /**
     * Field initializers run in order, so restAdapter is already built when create generates the
     * HelloApi implementation here.
     */
    HelloApi apiService = restAdapter.create(HelloApi.class);

    public String parseString(String jsonString, String key) {
        String data = null;
        // isJsonValid also accepts arrays, so "[1,2]" passes this check, then fails at new
        // JSONObject and is logged, leaving data null.
        if (isJsonValid(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                data = jsonObject.getString(key);
            } catch (JSONException e) {
                Log.e("Yparser Error", e.getMessage());
                e.printStackTrace();
            }
        }
        return data;
    }

    public boolean isJsonValid(String jsonString) {
        try {
            // Tries an object first, then an array; text such as "abc" fails both and gives false.
            new JSONObject(jsonString);
        } catch (JSONException e) {
            try {
                new JSONArray(jsonString);
            } catch (JSONException ne) {
                return false;
            }
        }
        return true;
    }

    public JSONArray parseJsonArray(String jsonString, String key) {
        JSONArray data = null;
        if (isJsonValid(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                data = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                Log.e("Yparser Error", e.getMessage());
                e.printStackTrace();
            }
        }
        return data;
    }
}
