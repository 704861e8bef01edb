/*
 * Wraps a map of measurements as a "measure" log node, converting it to JSON once in the
 * constructor and keeping the result for getJsonNode.
 */
package com.callara.displaysdk.coresdkdisplay.components.remotelogger.node;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.JsonUtils;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An internal log node to carry some measurement information.
 */
public class MeasureNode extends LogNode {

    @Nullable private JSONObject jsonNode;

    @Override
    @Nullable
    public JSONObject getJsonNode() {
        return jsonNode;
    }

    @Override
    @NonNull
    public String getType() {
        return "measure";
    }

    public MeasureNode(@NonNull Map<String, Object> measurements) {
        super(0);
        try {
            JSONObject jsonNode = JsonUtils.toJsonObject(measurements);
            // A result with no entries leaves jsonNode null rather than empty, so LogNode.equals
            // treats two such nodes as equal.
            if (jsonNode.length() > 0) {
                this.jsonNode = jsonNode;
            }
        } catch (JSONException e) {
            SdkLogger.getInstance()
                    .debugTagged("SCSLogMeasureNode", "Error while creating the SCSLogMeasureNode");
        }
    }
}
