// Stand-in for the Facebook SDK's GraphResponse: the raw JSON body, parsed on request; never an error.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphResponse {
    private final String rawResponse;

    GraphResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public FacebookRequestError getError() {
        return null;
    }

    public JSONObject getJSONObject() {
        try {
            return new JSONObject(rawResponse);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getRawResponse() {
        return rawResponse;
    }
}
