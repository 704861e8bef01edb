/*
 * Describes a POST request whose body is one of three kinds fixed at construction: form fields
 * sent as multipart, a JSON object stored as text, or raw text with a caller-chosen content type.
 * requestBody rebuilds the OkHttp body from current state on each read, so fields or JSON changed
 * through the transform methods appear in later requests. bodyText renders the same data as
 * readable text.
 */
package ag.obraria.avvplayer.task.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PostRequestData : RequestData {

    @JvmOverloads
    constructor(
        headers : Map<String, String> = LinkedHashMap()
    ) : super(headers) {
        bodyType = BodyType.MULTIPART
        contentType = bodyType.typeName
        postParams = LinkedHashMap()
        postBody = null
    }

    constructor(
        headers : Map<String, String> = LinkedHashMap(),
        params : MutableMap<String, String> = LinkedHashMap(),
    ) : super(headers) {
        bodyType = BodyType.MULTIPART
        contentType = bodyType.typeName
        postParams = params
        postBody = null
    }

    constructor(
        headers : Map<String, String> = LinkedHashMap(),
        body : JSONObject,
    ) : super(headers) {
        bodyType = BodyType.JSON
        contentType = bodyType.typeName
        postParams = LinkedHashMap()
        postBody = body.toString()
    }

    constructor(
        headers : Map<String, String> = LinkedHashMap(),
        contentType : String,
        body : String,
    ) : super(headers) {
        bodyType = BodyType.OTHER
        this.contentType = contentType
        postParams = LinkedHashMap()
        postBody = body
    }

    val bodyType : BodyType
    override val contentType : String?
    override val method : String = "POST"

    private var postParams : MutableMap<String, String>
    private var postBody : String?

    override val requestBody : RequestBody?
        get() = buildRequestBody()

    override val bodyText : String
        get() = when (bodyType) {
            // Multipart fields are rendered as "key: value" lines; for example, {a=1, b=2} gives
            // "a: 1\nb: 2\n".
            BodyType.MULTIPART -> encodeParams(postParams)
            BodyType.JSON      -> postBody ?: ""
            BodyType.OTHER     -> postBody ?: ""
        }

    private fun buildRequestBody() : RequestBody? = when (bodyType) {
        BodyType.MULTIPART -> buildMultipartBody()
        BodyType.JSON      -> buildOtherBody()
        BodyType.OTHER     -> buildOtherBody()
    }

    private fun buildMultipartBody() : RequestBody {
        // With no fields, the body is empty text without a media type rather than an empty
        // multipart form.
        if (postParams.isEmpty()) return "".toRequestBody()

        val builder = MultipartBody.Builder()

        builder.setType(MultipartBody.FORM)
        for (entry in postParams) {
            builder.addFormDataPart(entry.key, entry.value)
        }

        return builder.build()
    }

    private fun buildOtherBody() : RequestBody? {
        if (postBody == null) return null

        // A content type that does not parse, such as one without a slash, gives a null media type
        // instead of an exception.
        val mediaType : MediaType? = if (contentType == null) null else contentType!!.toMediaTypeOrNull()

        return postBody!!.toRequestBody(mediaType)
    }

    @Deprecated("use #editMultiPartPostBody instead")
    fun addPostParams(params : Map<String, String>) {
        // This call does nothing for JSON and OTHER bodies; for multipart, keys that already exist
        // get the new values.
        if (bodyType == BodyType.MULTIPART) {
            postParams.putAll(params)
        }
    }

    fun transformJsonBody(callback : JsonBodyTransformer) {
        if (bodyType == BodyType.JSON) {
            // The stored text is parsed back into a JSONObject and replaced by whatever string the
            // callback returns, which is then sent as is.
            postBody = callback.transform(JSONObject(postBody))
        }
    }

    fun transformMultipartParams(callback : MultipartParamsTransformer) {
        if (bodyType == BodyType.MULTIPART) {
            // The callback receives the current map and may return it or a new one; the returned
            // map becomes the live field store.
            postParams = callback.transform(postParams)
        }
    }

    fun interface JsonBodyTransformer {
        fun transform(json : JSONObject) : String
    }

    fun interface MultipartParamsTransformer {
        fun transform(params : Map<String, String>) : MutableMap<String, String>
    }

    enum class BodyType(val typeName : String) {
        MULTIPART("multipart/form-data"),
        JSON("application/json"),
        /**
         * OTHER has no fixed type name; its constructor stores the caller's content type instead.
         */
        OTHER("")
    }
}
