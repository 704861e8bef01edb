/*
 * Protobuf-serializable continent record: numeric id, optional name, and a hash at tag 99.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class ContinentDTO(@ProtoNumber(1) val id:Long,
                        @ProtoNumber(2) val name:String? = null,
                        @Required @ProtoNumber(99) val hash:Int? = 0)
