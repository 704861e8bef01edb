/*
 * Empty marker class; logs print it through the default toString.
 */
package ag.obraria.mdp.notifications

internal class DeleteBulkSubsFailureDetails
