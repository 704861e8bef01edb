/*
 * Holds a status code and optional body text, and turns the body into a parsed value through a
 * TextParser, either directly or as a one-shot Observable.
 */
package ag.obraria.avvplayer.task.http

import ag.obraria.avvplayer.task.parser.TextParser
import io.reactivex.rxjava3.core.Observable

class HttpResponse(
    val status: Int,
    val body: String?
) {
    fun <OUT> parseBody(parser: TextParser<OUT>): OUT? {
        if (body != null) return parser.parse(body)
        return null
    }

    /**
     * Only exactly 200 counts as success; 201 or 204 do not.
     */
    val isSuccess: Boolean
        get() = status == 200

    fun <OUT : Any> toObservable(parser: TextParser<OUT>): Observable<OUT> {
        return Observable.create { emitter ->
            val result = parseBody(parser)
            if (!emitter.isDisposed) {
                if (result != null) {
                    emitter.onNext(result)
                    emitter.onComplete()
                } else {
                    // A null body and a null parse result both end in this error, which names the
                    // parser class.
                    emitter.onError(Throwable("${parser.javaClass.simpleName} returns null"))
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Kotlin's nullable equals lets two responses with the same status and both bodies null
        // compare equal.
        return other is HttpResponse && status == other.status && body.equals(other.body)
    }

    override fun hashCode(): Int {
        return status * 31 + (body?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Response: code- $status, body- $body "
    }
}
