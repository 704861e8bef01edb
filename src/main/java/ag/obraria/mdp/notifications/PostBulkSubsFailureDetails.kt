/*
 * Empty class whose default toString is logged when a bulk post fails.
 */
package ag.obraria.mdp.notifications

internal class PostBulkSubsFailureDetails
