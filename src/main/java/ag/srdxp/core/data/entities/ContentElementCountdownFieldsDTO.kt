package ag.srdxp.core.data.entities

/**
 * A countdown carries no fields the app reads.
 */
class ContentElementCountdownFieldsDTO
