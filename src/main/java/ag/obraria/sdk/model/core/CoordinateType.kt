/*
 * Maps lowercase text ids to coordinate kinds, falling back to OTHER for anything unrecognised.
 */
package ag.obraria.sdk.model.core

enum class CoordinateType(internal val id: String) {

    INNER_BOUNDARY("inner_boundary"),
    OUTER_BOUNDARY("outer_boundary"),
    TRACK_LEFT("track_left"),
    TRACK_RIGHT("track_right"),
    TRACK_CL("track_cl"),
    KERBS("kerbs"),
    PIT_LANE_LEFT("pitlane_left"),
    PIT_LANE_RIGHT("pitlane_right"),
    LOOP("loop"),
    POINT_ORIGIN("point_origin"),
    FIA_MARSHAL_LIGHT("fia_marshal_light"),
    OTHER("other");

    companion object {
        fun fromString(args: String?): CoordinateType {
            // The match ignores case, so "LOOP" gives LOOP, while null or unknown text gives OTHER
            // and never null.
            return values().find { it.id.equals(args, true) } ?: OTHER
        }
    }

}
