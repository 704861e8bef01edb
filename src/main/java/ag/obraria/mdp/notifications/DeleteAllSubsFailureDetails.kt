/*
 * Empty class; interpolated into logs it prints the default JVM toString.
 */
package ag.obraria.mdp.notifications

internal class DeleteAllSubsFailureDetails
