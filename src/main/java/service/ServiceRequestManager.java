/*
 * Each construction records itself as currentRequest and at once posts the body to the base URL
 * plus the service name on a shared Volley queue; Volley calls the listener or the error listener
 * on the main thread.
 */
package service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import config.AppConfig;

import org.json.JSONObject;

/**
 * Sends a JSON body to one of the bank's services and hands the answer to the caller's listeners.
 * The last request sent is kept in currentRequest.
 */
public final class ServiceRequestManager {
    public static ServiceRequestManager currentRequest;
    private static RequestQueue queue;
    private static Context queueContext;

    public final String serviceName;

    public ServiceRequestManager(Context context, String serviceName, JSONObject body,
                                 Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        this.serviceName = serviceName;
        currentRequest = this;
        Context appContext = context.getApplicationContext();
        // The queue is rebuilt whenever the application context changes, as it does between
        // Robolectric tests, so a queue is always bound to the current application.
        if (queue == null || queueContext != appContext) {
            queue = Volley.newRequestQueue(appContext);
            queueContext = appContext;
        }
        // listener::onResponse adapts the caller's Object listener to the JSONObject listener that
        // JsonObjectRequest expects.
        queue.add(new JsonObjectRequest(Request.Method.POST, AppConfig.getInstance().getBaseUrl() + serviceName,
                body, listener::onResponse, errorListener));
    }
}
