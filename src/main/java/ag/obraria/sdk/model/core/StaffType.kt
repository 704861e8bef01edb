/*
 * Defines the SDK's public staff roles and converts the internal DTO enum into them. The
 * conversion works either from a DTO value directly or from a numeric id, by finding the DTO entry
 * that has that id and then mapping it.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.internal.dto.StaffType as StaffTypeDTO

enum class StaffType {
    PLAYER,
    REFEREE,
    TEAM_1_MANAGER,
    TEAM_2_MANAGER,
    MANAGER,
    TIMEKEEPER,
    SECRETARY,
    TEAM_1_OFFICIAL,
    TEAM_2_OFFICIAL,
    SUPERVISOR;
    companion object{
        /**
         * The `when` has no `else`, so it must list every DTO entry; adding a DTO entry stops this
         * compiling until it is mapped. DTO names such as TEAM1_MANAGER map to the underscored
         * TEAM_1_MANAGER.
         */
        fun StaffTypeDTO.toPublic(): StaffType{
            return when(this) {
                StaffTypeDTO.PLAYER -> StaffType.PLAYER
                StaffTypeDTO.REFEREE -> StaffType.REFEREE
                StaffTypeDTO.TEAM1_MANAGER -> StaffType.TEAM_1_MANAGER
                StaffTypeDTO.TEAM2_MANAGER -> StaffType.TEAM_2_MANAGER
                StaffTypeDTO.MANAGER -> StaffType.MANAGER
                StaffTypeDTO.TIMEKEEPER -> StaffType.TIMEKEEPER
                StaffTypeDTO.SECRETARY -> StaffType.SECRETARY
                StaffTypeDTO.TEAM1_OFFICIAL -> StaffType.TEAM_1_OFFICIAL
                StaffTypeDTO.TEAM2_OFFICIAL -> StaffType.TEAM_2_OFFICIAL
                StaffTypeDTO.SUPERVISOR -> StaffType.SUPERVISOR
            }
        }

        fun toPublicStaffType(id: Int): StaffType?{
            // Linear search over all DTO entries; if two entries shared an id, the first declared
            // would win.
            val internalType = StaffTypeDTO.values().find { it.id == id }
            if(internalType!=null){
                return internalType.toPublic()
            }
            // An id that no DTO entry carries gives null rather than an exception.
            return null
        }
    }
}
