package ag.srdxp.core.data.entities

/**
 * A sport widget carries no fields the app reads; the widget URL is built from the page and id.
 */
class ContentElementSportsWidgetFieldsDTO
