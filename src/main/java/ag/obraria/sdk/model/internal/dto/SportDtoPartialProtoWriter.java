/*
 * Adds one element with the given name and optional flag to the descriptor. It then calls
 * descriptor.s with an annotation object holding protoNumber, so that call always comes after the
 * element is added.
 */
package ag.obraria.sdk.model.internal.dto;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SportDtoPartialProtoWriter {

    public static void write(PluginGeneratedSerialDescriptor descriptor, String name, boolean isOptional, int protoNumber) {
        descriptor.addElement(name, isOptional);
        descriptor.s(new SportDTO$$serializer$annotationImpl$kotlinx_serialization_protobuf_ProtoNumber$0(protoNumber));
    }

}
