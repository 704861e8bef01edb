/*
 * Empty class whose default toString labels failed vote-deletion logs.
 */
package ag.obraria.mdp.voting

class DeleteVoteLogTag
