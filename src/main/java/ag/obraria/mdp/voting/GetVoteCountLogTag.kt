/*
 * Empty class whose default toString labels failed vote-count fetch logs.
 */
package ag.obraria.mdp.voting

class GetVoteCountLogTag
