package ag.obraria.sdk.model.internal.dto

/** Ids of the protobuf entities are Longs, as everywhere else in the stream's DTOs. */
typealias cupBlockIdType = Long
typealias matchIdType = Long
typealias teamIdType = Long
