/*
 * Maps feed comment and fun-fact records onto core Comment and FunFact models, and a comment with
 * no linked event gets a null eventId.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Comment
import ag.obraria.sdk.model.core.FunFact
import ag.obraria.sdk.model.internal.FishnetComment
import ag.obraria.sdk.model.internal.feed.FishnetMatchFunFacts

fun FishnetComment.make() = Comment(
    id = _id,
    message = sentence,
    eventId = event?._id
)

fun FishnetMatchFunFacts.Doc.Data.Fact.make() = FunFact(
    id = _id,
    message = sentence
)
