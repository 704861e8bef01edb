package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.core.events.Event

/**
 * @param events All the events for the contest.
 * */
public data class EventTimeline(val contest: Contest, val events: List<Event>)
