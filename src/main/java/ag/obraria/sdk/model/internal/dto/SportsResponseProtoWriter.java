/*
 * Calls descriptor.s with a SportsResponse annotation object holding protoNumber, then adds the
 * named element, then calls s again with one holding nextProtoNumber.
 */
package ag.obraria.sdk.model.internal.dto;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SportsResponseProtoWriter {

    public static void write(int protoNumber, PluginGeneratedSerialDescriptor descriptor, String name, boolean isOptional, int nextProtoNumber) {
        // The two s calls bracket addElement, which differs from the partial writer, where s runs
        // only after the element is added.
        descriptor.s(new SportsResponse$$serializer$annotationImpl$kotlinx_serialization_protobuf_ProtoNumber$0(protoNumber));
        descriptor.addElement(name, isOptional);
        descriptor.s(new SportsResponse$$serializer$annotationImpl$kotlinx_serialization_protobuf_ProtoNumber$0(nextProtoNumber));
    }

}
