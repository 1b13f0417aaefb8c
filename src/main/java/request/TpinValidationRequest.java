/*
 * Turns a BaseRequest for the given action and subaction into a JSONObject by serialising it with
 * Gson and parsing the result, so that fields can be added to it afterwards.
 */
package request;

import android.content.Context;

import com.google.gson.Gson;
import com.infra.kdcc.common.services.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A TPIN validation body built from the BaseRequest, with its inputParams filled by the caller.
 */
public final class TpinValidationRequest {
    /**
     * Static, and overwritten by every construction, so it holds the context of the latest
     * request.
     */
    public static Context appContext;

    public JSONObject requestBody;
    public JSONObject inputParams;

    public TpinValidationRequest(Context context, BaseRequest.SubAction subAction, BaseRequest.Action action) {
        appContext = context;
        try {
            requestBody = new JSONObject(new Gson().toJson(new BaseRequest(subAction, action)));
        } catch (JSONException je) {
        }
    }
}
