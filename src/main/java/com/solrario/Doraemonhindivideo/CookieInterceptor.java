package com.solrario.Doraemonhindivideo;

import retrofit.RequestInterceptor;

/**
 * Interceptor for the API calls that sends the stored session cookie.
 */
final class CookieInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {

        if (ApiClient.sessionCookie != null && ApiClient.sessionCookie.length() > 0) {
            request.addHeader("Cookie", ApiClient.sessionCookie);
        }
    }
}
