/*
 * Declares an empty file-private class without members or behavior.
 */
package ag.obraria.mdp.notifications

private class SubscriptionStateFailureDetails
