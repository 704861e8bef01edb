/*
 * Wraps one period-started event type as a single item.
 */
package ag.obraria.android.livescore.mvvm.models

class PeriodItem(val type: PeriodStartedEventType)
