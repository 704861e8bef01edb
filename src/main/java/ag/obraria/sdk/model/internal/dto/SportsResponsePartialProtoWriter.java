/*
 * Adds one element with the given name and optional flag to the descriptor. It then calls
 * descriptor.s with a SportsResponse annotation object holding protoNumber, so that call always
 * follows the new element.
 */
package ag.obraria.sdk.model.internal.dto;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SportsResponsePartialProtoWriter {

    public static void write(PluginGeneratedSerialDescriptor descriptor, String name, boolean isOptional, int protoNumber) {
        descriptor.addElement(name, isOptional);
        descriptor.s(new SportsResponse$$serializer$annotationImpl$kotlinx_serialization_protobuf_ProtoNumber$0(protoNumber));
    }

}
