/*
 * Calls descriptor.s with an annotation object holding protoNumber, then adds the named element,
 * then calls s again with one holding nextProtoNumber.
 */
package ag.obraria.sdk.model.internal.dto;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SportDtoProtoWriter {

    public static void write(int protoNumber, PluginGeneratedSerialDescriptor descriptor, String name, boolean isOptional, int nextProtoNumber) {
        // Callers rely on this order: the two numbers bracket the addElement call, unlike the
        // partial writer, which calls s only after adding.
        descriptor.s(new SportDTO$$serializer$annotationImpl$kotlinx_serialization_protobuf_ProtoNumber$0(protoNumber));
        descriptor.addElement(name, isOptional);
        descriptor.s(new SportDTO$$serializer$annotationImpl$kotlinx_serialization_protobuf_ProtoNumber$0(nextProtoNumber));
    }

}
