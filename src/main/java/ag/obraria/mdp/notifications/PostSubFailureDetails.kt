/*
 * Empty class; its default toString appears in single-post error logs.
 */
package ag.obraria.mdp.notifications

internal class PostSubFailureDetails
