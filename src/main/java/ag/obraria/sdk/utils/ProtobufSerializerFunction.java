/*
 * Function1 adapter that casts its argument to protobuf b and returns Serializer.configureProto
 * applied to it.
 */
package ag.obraria.sdk.utils;

import kotlin.jvm.functions.Function1;

public final class ProtobufSerializerFunction implements Function1 {
    public ProtobufSerializerFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        return Serializer.configureProto((kotlinx.serialization.protobuf.b) p0);
    }

    public ProtobufSerializerFunction(int i) {
    }
}
