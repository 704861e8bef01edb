/*
 * Holds heartbeat settings: whether heartbeats are on, the request used for periodic validation,
 * its interval in milliseconds, an optional cancel request, and either an initialize request or a
 * ticket. The builder collects values, and build picks one of two private constructors by mode.
 * Afterwards, the initializeRequest and ticket setters keep type in step with whichever of the two
 * was assigned last. Every interval setter, on the config or the builder, goes through
 * calculateRandomizedHeartbeatIntervalMs, so intervals are stored already converted to
 * milliseconds with any random offset added.
 */
package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.util.nextLongInRange
import java.util.Random
import java.util.concurrent.TimeUnit

class HeartbeatConfig private constructor(
    var enabled: Boolean,
    var validationRequest: HttpRequestDefinition,
    validationIntervalMs: Long,
    var cancelRequest: HttpRequestDefinition?,
) : Config<HeartbeatConfig> {
    /**
     * Writable only through the setValidationInterval methods, so every change passes through unit
     * conversion and the offset step.
     */
    var validationIntervalMs: Long = validationIntervalMs
        private set

    /**
     * Assigning either initializeRequest or ticket switches type, while the other field keeps its
     * old value.
     */
    var initializeRequest: HttpRequestDefinition? = null
        set(value) {
            field = value
            type = ValidationMode.DEFAULT
        }
    var ticket: String? = null
        set(value) {
            field = value
            type = ValidationMode.VALIDATE_ONLY
        }

    var type = ValidationMode.DEFAULT

    /**
     * Kotlin picks this constructor over the ticket one when the third argument is typed
     * HttpRequestDefinition?. The setter call below sets type to DEFAULT again.
     */
    private constructor(
        enabled: Boolean,
        validationRequest: HttpRequestDefinition,
        initializeRequest: HttpRequestDefinition?,
        validationIntervalMs: Long,
        cancelRequest: HttpRequestDefinition?,
    ) : this(enabled, validationRequest, validationIntervalMs, cancelRequest) {
        type = ValidationMode.DEFAULT
        this.initializeRequest = initializeRequest
    }

    private constructor(
        enabled: Boolean,
        validationRequest: HttpRequestDefinition,
        ticket: String?,
        validationIntervalMs: Long,
        cancelRequest: HttpRequestDefinition?,
    ) : this(enabled, validationRequest, validationIntervalMs, cancelRequest) {
        type = ValidationMode.VALIDATE_ONLY
        this.ticket = ticket
    }

    /**
     * For example, 30, 5 and SECONDS give 30000 plus a value from nextLongInRange(0, 5000); an
     * offset of zero or below adds nothing.
     */
    fun setValidationIntervalWithOffset(intervalTime: Long, randomOffsetMs: Int, timeUnit: TimeUnit) {
        validationIntervalMs = Companion.calculateRandomizedHeartbeatIntervalMs(intervalTime, randomOffsetMs, timeUnit)
    }

    fun setValidationIntervalWithUnit(intervalTime: Long, timeUnit: TimeUnit) {
        setValidationIntervalWithOffset(intervalTime, 0, timeUnit)
    }

    fun setValidationIntervalSeconds(intervalTimeSeconds: Long) {
        setValidationIntervalWithUnit(intervalTimeSeconds, TimeUnit.SECONDS)
    }

    /**
     * Defaults are disabled, 60000 ms, default-constructed validation and initialize requests, and
     * DEFAULT mode.
     */
    class HeartbeatConfigBuilder {
        private var enabled = false
        private var type: ValidationMode = ValidationMode.DEFAULT
        private var validationIntervalMs: Long = 60000L
        private var validationRequest: HttpRequestDefinition = HttpRequestDefinition()
        private var initializeRequest: HttpRequestDefinition? = HttpRequestDefinition()
        private var cancelRequest: HttpRequestDefinition? = null
        private var ticket: String? = null

        fun withEnabled(enabled: Boolean): HeartbeatConfigBuilder {
            this.enabled = enabled
            return this
        }

        fun withValidationUrl(validationUrl: String): HeartbeatConfigBuilder {
            this.validationRequest = HttpRequestDefinition(validationUrl)
            return this
        }

        /**
         * withInitializeUrl and withTicket exclude each other: the later call sets the mode and
         * clears the other's value.
         */
        fun withInitializeUrl(initializeUrl: String): HeartbeatConfigBuilder {
            this.type = ValidationMode.DEFAULT
            this.initializeRequest = HttpRequestDefinition(initializeUrl)
            this.ticket = null
            return this
        }

        fun withTicket(ticket: String): HeartbeatConfigBuilder {
            this.type = ValidationMode.VALIDATE_ONLY
            this.ticket = ticket
            this.initializeRequest = null
            return this
        }

        /**
         * The random offset is drawn here, once per call, and the result is stored as the
         * builder's millisecond interval.
         */
        fun withValidationIntervalWithOffset(
            validationInterval: Long,
            randomOffsetMs: Int,
            timeUnit: TimeUnit,
        ): HeartbeatConfigBuilder {
            validationIntervalMs = Companion.calculateRandomizedHeartbeatIntervalMs(validationInterval, randomOffsetMs, timeUnit)
            return this
        }

        fun withValidationIntervalWithUnit(validationInterval: Long, timeUnit: TimeUnit): HeartbeatConfigBuilder {
            withValidationIntervalWithOffset(validationInterval, 0, timeUnit)
            return this
        }

        fun withValidationIntervalSeconds(validationInterval: Long): HeartbeatConfigBuilder {
            withValidationIntervalWithUnit(validationInterval, TimeUnit.SECONDS)
            return this
        }

        fun withCancelUrl(cancelUrl: String): HeartbeatConfigBuilder {
            this.cancelRequest = HttpRequestDefinition(cancelUrl)
            return this
        }

        /**
         * The non-null assertions hold for builder-made state. DEFAULT mode always has an
         * initialize request, either the default or one from withInitializeUrl. VALIDATE_ONLY is
         * reached only through withTicket with a non-null ticket.
         */
        fun build(): HeartbeatConfig {
            return if (type == ValidationMode.DEFAULT) {
                HeartbeatConfig(enabled, validationRequest, initializeRequest!!, validationIntervalMs, cancelRequest)
            } else {
                HeartbeatConfig(enabled, validationRequest, ticket!!, validationIntervalMs, cancelRequest)
            }
        }
    }

    companion object {
        private fun calculateRandomizedHeartbeatIntervalMs(
            intervalMs: Long,
            randomOffset: Int,
            timeUnit: TimeUnit,
        ): Long {
            // Converting from a finer unit truncates, and values too large for milliseconds
            // saturate at Long.MAX_VALUE under TimeUnit.convert.
            val convertedIntervalMs = TimeUnit.MILLISECONDS.convert(intervalMs, timeUnit)
            val randomOffsetMs = if (randomOffset > 0) {
                Random().nextLongInRange(0L, TimeUnit.MILLISECONDS.convert(randomOffset.toLong(), timeUnit))
            } else {
                0L
            }

            return convertedIntervalMs + randomOffsetMs
        }
    }
}
