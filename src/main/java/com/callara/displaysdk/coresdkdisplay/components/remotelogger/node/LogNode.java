package com.callara.displaysdk.coresdkdisplay.components.remotelogger.node;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import org.json.JSONObject;

public abstract class LogNode {

    public LogNode() {}

    // The argument is ignored.
    public LogNode(int i) {}

    /**
     * The type of the log node
     *
     * @return the type of the log node
     */
    @NonNull
    public abstract String getType();

    /**
     * Representation of this log into a JSONObject
     *
     * @return the JSON representation of the node
     */
    @Nullable
    public abstract JSONObject getJsonNode();

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof LogNode)) return false;
        LogNode that = (LogNode) o;
        // Nodes are equal only when both type and serialized JSON text match. Two null nodes count
        // as equal, and a null node never equals a non-null one.
        boolean jsonNodesEqual =
                getJsonNode() != null
                        ? that.getJsonNode() != null
                                && getJsonNode().toString().equals(that.getJsonNode().toString())
                        : that.getJsonNode() == null;
        return getType().equals(that.getType()) && jsonNodesEqual;
    }

    @Override
    public int hashCode() {
        JSONObject jsonNode = getJsonNode();
        // This hashes the same type and JSON text that equals() compares, which keeps the two
        // consistent. A null node contributes a null element.
        return Arrays.hashCode(new Object[] {getType(), jsonNode != null ? jsonNode.toString() : null});
    }
}
