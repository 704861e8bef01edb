/*
 * Reads an identifier from an XML node as a registry and value pair, with a check for usable
 * content and equality based on both fields.
 */
package com.callara.displaysdk.coresdkdisplay.vast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import org.w3c.dom.Node;

public class VastIdentifier implements VastElement {
    private static final String TAG = VastIdentifier.class.getSimpleName();

    @Nullable
    private String idRegistry;
    @Nullable
    private String idValue;

    public VastIdentifier(@NonNull Node node) {
        idRegistry = XmlUtils.getAttribute(node, "idRegistry");
        idValue = XmlUtils.getAttribute(node, "idValue");

        // Text content, when present, takes precedence over the idValue attribute
        String value = node.getTextContent().trim();
        // Whitespace-only text trims to empty, so the idValue attribute is kept.
        if (value.length() > 0) {
            idValue = value;
        }
    }

    @Nullable
    public String getIdRegistry() {
        return idRegistry;
    }

    @Nullable
    public String getIdValue() {
        return idValue;
    }

    /**
     * Both fields must be non-empty and the value must not be "unknown" in any case, so a value of
     * "UNKNOWN" fails.
     */
    public boolean isValid() {
        return idRegistry != null && idRegistry.length() > 0
                && idValue != null && idValue.length() > 0 && !"unknown".equalsIgnoreCase(idValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        VastIdentifier that = (VastIdentifier) o;
        // Objects.equals treats two nulls as equal, so identifiers missing the same fields still
        // match; hashCode uses the same two fields to stay consistent.
        return Objects.equals(idRegistry, that.idRegistry) && Objects.equals(idValue, that.idValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idRegistry, idValue);
    }
}
