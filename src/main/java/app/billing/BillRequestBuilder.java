/*
 * Builds org.json request bodies for account, device, beneficiary and biller service calls. The
 * constructor turns a BaseRequest into request by a Gson round trip. Each build method then makes
 * a new inputParam from fixed values, AppConfig entries, a device id and its arguments, stores it
 * under "inputParam" in that same request and returns request. Since one request is reused,
 * top-level keys a build writes stay for later builds on the same builder, and all returned
 * references are the same object.
 */
package app.billing;

import android.content.Context;

import com.google.gson.Gson;

import config.AppConfig;
import crypto.CredentialCrypto;
import device.DeviceIdProvider;

import com.infra.kdcc.common.services.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillRequestBuilder {

    /**
     * Static, so every instance uses the context given to the most recently constructed builder
     * when a build method asks DeviceIdProvider for a device id.
     */
    public static Context appContext;

    /**
     * Each build call adds to and returns this one object, so an earlier return value sees its
     * inputParam replaced by the next call.
     */
    public JSONObject request;
    public JSONObject inputParam;

    public JSONObject spareJsonC;
    public JSONObject spareJsonD;
    public JSONObject spareJsonE;
    public JSONObject spareJsonF;

    public BillRequestBuilder(Context context, BaseRequest.SubAction subAction, BaseRequest.Action action) {
        appContext = context;
        try {
            // Gson serializes BaseRequest and org.json parses the string back, so BaseRequest's
            // serialized fields become the top-level keys the build methods add to.
            request = new JSONObject(new Gson().toJson(new BaseRequest(subAction, action)));
        } catch (JSONException je) {
        }
    }

    /**
     * customerId is read from AppConfig key THMD on each call, not cached, while both account
     * fields come from the caller.
     */
    public final JSONObject buildAccountQuery(String mobileNo, String accNum) {
        inputParam = new JSONObject();
        try {
            inputParam.put("mobileNo", mobileNo);
            inputParam.put("accNum", accNum);
            inputParam.put("language", "en_US");
            inputParam.put("customerId", AppConfig.getInstance().getValue("THMD"));
            request.put("entityId", "HDCB");
            request.put("inputParam", inputParam);
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * entityId goes both into inputParam and onto request itself, as in several other build
     * methods.
     */
    public final JSONObject buildBiometricRequest(String isBioMetric) {
        inputParam = new JSONObject();
        try {
            inputParam.put("entityId", "HDCB");
            // mobileNo comes from the config key FKDC. isBioMetric is sent unchanged.
            inputParam.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            inputParam.put("language", "en_US");
            inputParam.put("isBioMetric", isBioMetric);
            request.put("entityId", "HDCB");
            request.put("inputParam", inputParam);
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * Mixes config values (FKDC as mobileNo, THMD as customerId), the device id for the static
     * appContext and the caller's otp, with serviceId fixed to AddBeneficiary.
     */
    public final JSONObject buildAddBeneficiary(String otp) {
        inputParam = new JSONObject();
        try {
            inputParam.put("entityId", "HDCB");
            inputParam.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            inputParam.put("language", "en_US");
            inputParam.put("customerId", AppConfig.getInstance().getValue("THMD"));
            inputParam.put("deviceId", DeviceIdProvider.getDeviceId(appContext));
            inputParam.put("otp", otp);
            inputParam.put("serviceId", "AddBeneficiary");
            request.put("inputParam", inputParam);
            request.put("entityId", "HDCB");
        } catch (JSONException je) {
        }
        return request;
    }

    public final JSONObject buildMobileRequest(String mobileNo) {
        inputParam = new JSONObject();
        try {
            inputParam.put("language", "en_US");
            inputParam.put("mobileNo", mobileNo);
            request.put("inputParam", inputParam);
            request.put("entityId", "HDCB");
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * Writes no top-level entityId, so request has one only from the constructor's serialized
     * BaseRequest or an earlier build on this builder; calling buildMobileRequest first, for
     * example, leaves entityId HDCB in place.
     */
    public final JSONObject buildServiceDisable(String mobileNo, String credential) {
        inputParam = new JSONObject();
        try {
            inputParam.put("entityId", "HDCB");
            inputParam.put("language", "en_US");
            inputParam.put("mobileNo", mobileNo);
            inputParam.put("disableService", "MBANKING");
            inputParam.put("channelName", "MBANKING");
            // credData carries the encoded form of credential, not the raw argument.
            inputParam.put("credData", CredentialCrypto.encrypt(credential));
            request.put("inputParam", inputParam);
        } catch (JSONException je) {
        }
        return request;
    }

    public final JSONObject buildCustomerRequest(String mobileNo, String customerId) {
        inputParam = new JSONObject();
        try {
            inputParam.put("entityId", "HDCB");
            inputParam.put("language", "en_US");
            inputParam.put("mobileNo", mobileNo);
            inputParam.put("customerId", customerId);
            request.put("inputParam", inputParam);
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * mobileNo, deviceId and sessionId also go on request beside inputParam; no other build method
     * removes them, so they stay in requests built later with this builder.
     */
    public final JSONObject buildDeviceRequest() {
        inputParam = new JSONObject();
        try {
            inputParam.put("entityId", "HDCB");
            inputParam.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            request.put("inputParam", inputParam);
            request.put("entityId", "HDCB");
            request.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            request.put("deviceId", DeviceIdProvider.getDeviceId(appContext));
            request.put("sessionId", "");
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * action and subAction are literal strings inside inputParam only; paymentMode is fixed to
     * Cash and amount passes through as the caller's string, unparsed.
     */
    public final JSONObject buildBillAmountFetch(String billerId, String amount) {
        inputParam = new JSONObject();
        try {
            inputParam.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            inputParam.put("language", "en_US");
            inputParam.put("entityId", "HDCB");
            inputParam.put("action", "FetchBillService");
            inputParam.put("subAction", "GetCCF");
            inputParam.put("billerId", billerId);
            inputParam.put("paymentMode", "Cash");
            inputParam.put("amount", amount);
            request.put("inputParam", inputParam);
            request.put("entityId", "HDCB");
        } catch (JSONException je) {
        }
        return request;
    }

    public final JSONObject buildDeviceInfo() {
        inputParam = new JSONObject();
        try {
            inputParam.put("entityId", "HDCB");
            inputParam.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            inputParam.put("language", "en_US");
            inputParam.put("deviceId", DeviceIdProvider.getDeviceId(appContext));
            request.put("inputParam", inputParam);
            request.put("entityId", "HDCB");
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * action and subAction are put as BaseRequest.Action constants rather than string literals.
     */
    public final JSONObject buildBillerCategories(String mobileNo) {
        inputParam = new JSONObject();
        try {
            inputParam.put("mobileNo", mobileNo);
            inputParam.put("language", "en_US");
            inputParam.put("action", BaseRequest.Action.FetchBill);
            inputParam.put("subAction", BaseRequest.Action.GetBillerCategories);
            inputParam.put("entityId", "HDCB");
            request.put("entityId", "HDCB");
            request.put("inputParam", inputParam);
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * Also writes no top-level entityId; mobileNo is read from config FKDC and categoryId comes
     * from the caller.
     */
    public final JSONObject buildBillerLocations(String categoryId) {
        inputParam = new JSONObject();
        try {
            inputParam.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            inputParam.put("language", "en_US");
            inputParam.put("action", "BBPSUtilityService");
            inputParam.put("subAction", "GetLocations");
            inputParam.put("entityId", "HDCB");
            inputParam.put("categoryId", categoryId);
            request.put("inputParam", inputParam);
        } catch (JSONException je) {
        }
        return request;
    }

    /**
     * No action key is set in inputParam.
     */
    public final JSONObject buildBillers(String location, String categoryId) {
        inputParam = new JSONObject();
        try {
            inputParam.put("mobileNo", AppConfig.getInstance().getValue("FKDC"));
            inputParam.put("language", "en_US");
            inputParam.put("subAction", "GetBillers");
            inputParam.put("entityId", "HDCB");
            // On Android, JSONObject.put with a null value removes the key, so a null categoryId
            // or location leaves that key out rather than sending null.
            inputParam.put("categoryId", categoryId);
            inputParam.put("location", location);
            request.put("inputParam", inputParam);
        } catch (JSONException je) {
        }
        return request;
    }
}
