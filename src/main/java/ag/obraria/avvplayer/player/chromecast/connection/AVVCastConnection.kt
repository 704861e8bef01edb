/*
 * Keeps one process-wide listener on the Cast session manager and passes session events and
 * receiver messages on to registered listeners. When a session starts or resumes, it subscribes
 * three custom message namespaces; on start failure, resume failure or end, it removes them.
 * Stream position messages update currentCastProgress, which the seek methods use to turn relative
 * positions into absolute ones by adding timelineStart. Every listener list is copied before
 * dispatch, so a listener may add or remove listeners while it is being notified.
 */
package ag.obraria.avvplayer.player.chromecast.connection

import ag.obraria.avvplayer.util.DateUtil
import ag.obraria.avvplayer.util.Logger
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import org.json.JSONObject
import kotlin.jvm.JvmStatic

class AVVCastConnection private constructor() : SessionManagerListener<CastSession> {

	/**
	 * Null when CastContext.getSharedInstance() gives null. In that case no listener is
	 * registered, seeks do nothing, and the getters fall back to "" or false.
	 */
	val sessionManager: SessionManager? = CastContext.getSharedInstance()?.sessionManager
	private val castConnectionListeners = ArrayList<CastConnectionCallbacks>()
	private val castMediaProgressListeners = ArrayList<CastSessionListener>()
	private val castHeartbeatListeners = ArrayList<CastReadyListener>()
	private val castErrorListeners = ArrayList<CastStatusListener>()

	/**
	 * Starts as a default CastProgress and is replaced only by a successfully parsed stream
	 * position message, so seeks made before the first message use the default values.
	 */
	var currentCastProgress :CastProgress = CastProgress()

	private fun getCastDeviceName(session: CastSession): String {
		val castDevice = session.castDevice
		return castDevice?.friendlyName ?: ""
	}

	/**
	 * This is a getter, so each access builds a new callback. The namespace check drops messages
	 * from any other channel.
	 */
	private val errorMessageCallback: Cast.MessageReceivedCallback
		get() = Cast.MessageReceivedCallback { _, namespace, message ->
			when (namespace) {
				"urn:x-cast:avvpl.error" -> {
					val errorCode = ErrorCodeParser().parse(message)
					castErrorListeners.toList().forEach { castErrorListener-> castErrorListener.onStatusCode(errorCode) }
				}
			}
		}

	private val heartbeatMessageCallback: Cast.MessageReceivedCallback
		get() = Cast.MessageReceivedCallback { _, namespace, message ->
			when (namespace) {
				"urn:x-cast:avvpl.heartbeat" -> {
					Logger.debug("AVVCastConnection", message)
					castHeartbeatListeners.toList().forEach { castHeartbeatListener -> castHeartbeatListener.onReady() }
				}
			}
		}

	private val streamPositionMessageCallback: Cast.MessageReceivedCallback
		get() = Cast.MessageReceivedCallback { _, namespace, message ->
			when (namespace) {
				"urn:x-cast:avvpl.streamPositionData" -> {
					Logger.info("AVVCastConnection", message)
					// A message the parser cannot turn into a CastProgress leaves
					// currentCastProgress unchanged and notifies no listener.
					CastStatusParser().parse(message)?.let {
						currentCastProgress = it
						castMediaProgressListeners.toList().forEach { castMediaProgressListener ->
							castMediaProgressListener.onSessionUpdate(currentCastProgress)
						}
					}
				}
			}
		}

	/**
	 * Removes the three namespaces that subscribeMessageChannels sets. It runs after the
	 * connection listeners have been notified.
	 */
	private fun unsubscribeMessageChannel(castSession: CastSession) {
		castSession.apply {
			removeMessageReceivedCallbacks("urn:x-cast:avvpl.streamPositionData")
			removeMessageReceivedCallbacks("urn:x-cast:avvpl.heartbeat")
			removeMessageReceivedCallbacks("urn:x-cast:avvpl.error")
		}
	}

	override fun onSessionStarting(session: CastSession) {}
	override fun onSessionStartFailed(
		session: CastSession,
		error: Int,
	) {
		castConnectionListeners.toList().forEach { it.onSessionStarted(session) }
		unsubscribeMessageChannel(session)
	}

	override fun onSessionStarted(
		session: CastSession,
		sessionId: String,
	) {
		castConnectionListeners.toList().forEach { it.onSessionMessage(session, connectedDeviceName) }
		subscribeMessageChannels(session)
	}

	override fun onSessionEnding(session: CastSession) {}
	override fun onSessionEnded(
		session: CastSession,
		error: Int,
	) {
		castConnectionListeners.toList().forEach { it.onSessionStarted(session) }
		unsubscribeMessageChannel(session)
	}

	override fun onSessionResumed(
		session: CastSession,
		wasSuspended: Boolean,
	) {
		castConnectionListeners.toList().forEach { cb -> cb.onSessionMessage(session, connectedDeviceName) }
		subscribeMessageChannels(session)
	}

	override fun onSessionResumeFailed(
		session: CastSession,
		error: Int,
	) {
		castConnectionListeners.toList().forEach { it.onSessionStarted(session) }
		unsubscribeMessageChannel(session)
	}

	override fun onSessionSuspended(
		session: CastSession,
		reason: Int,
	) {}

	override fun onSessionResuming(
		session: CastSession,
		sessionId: String,
	) {}

	fun seekBackward(timeInMillis: Long) {
		// The position is relative to timelineStart, and seekTo adds timelineStart back. Example:
		// timelineStart 1000, position 5000, seekBackward(2000) gives seekTo(3000), which seeks to
		// 4000.
		seekTo(currentCastProgress.position - timeInMillis)
	}

	/**
	 * Like seekBackward, the target is relative to timelineStart. For example, position 5000 with
	 * 2000 ms gives seekTo(7000).
	 */
	fun seekForward(timeInMillis: Long) {
		seekTo(currentCastProgress.position + timeInMillis)
	}

	fun seekTo(currentTime: Long) {
		// Long.MAX_VALUE is passed through unchanged because adding timelineStart to it would
		// overflow.
		val newPositionInMillis = if (currentTime < Long.MAX_VALUE) (currentCastProgress.timelineStart + currentTime) else Long.MAX_VALUE
		sessionManager?.currentCastSession?.remoteMediaClient?.seek(
			MediaSeekOptions.Builder()
				.setPosition(newPositionInMillis)
				.build(),
		)
	}

	/**
	 * Sends a seek request that sets no position, only custom data holding the timestamp formatted
	 * by DateUtil.formatTimestamp under the key "date".
	 */
	fun sendDate (date: Long) {
		sessionManager?.currentCastSession?.remoteMediaClient?.seek(
			MediaSeekOptions.Builder().setCustomData(JSONObject().apply { put ("date", DateUtil.formatTimestamp(date)) }).build()
		)
	}

	/**
	 * Runs on every session start and resume, and each time registers newly built callbacks for
	 * the three namespaces.
	 */
	fun subscribeMessageChannels(castSession: CastSession) {
		castSession.let {
			it.setMessageReceivedCallbacks("urn:x-cast:avvpl.streamPositionData", streamPositionMessageCallback)
			it.setMessageReceivedCallbacks("urn:x-cast:avvpl.heartbeat", heartbeatMessageCallback)
			it.setMessageReceivedCallbacks("urn:x-cast:avvpl.error", errorMessageCallback)
		}
	}

	/**
	 * Adding a listener that is already in the list does nothing, so each listener is notified at
	 * most once per event; the other add methods follow the same rule.
	 */
	fun addCastConnectionListener(castConnectionListener: CastConnectionCallbacks) {
		if (!castConnectionListeners.contains(castConnectionListener)) {
			castConnectionListeners.add(castConnectionListener)
		}
	}

	fun addCastErrorListener(castConnectionListener: CastStatusListener) {
		if (!castErrorListeners.contains(castConnectionListener)) {
			castErrorListeners.add(castConnectionListener)
		}
	}

	@Deprecated("Will be removed. Heartbeat Errors will be delivered over CastErrorListener ")
	fun addCastHeartbeatListener(castConnectionListener: CastReadyListener) {
		if (!castHeartbeatListeners.contains(castConnectionListener)) {
			castHeartbeatListeners.add(castConnectionListener)
		}
	}

	fun addCastMediaProgressListener(castMediaProgressListener: CastSessionListener) {
		if (!castMediaProgressListeners.contains(castMediaProgressListener)) {
			castMediaProgressListeners.add(castMediaProgressListener)
		}
	}

	/**
	 * Removing a listener that is not registered has no effect.
	 */
	fun removeCastConnectionListener(castConnectionListener: CastConnectionCallbacks) {
		castConnectionListeners.remove(castConnectionListener)
	}

	fun removeCastErrorListener(castConnectionListener: CastStatusListener) {
		castErrorListeners.remove(castConnectionListener)
	}

	@Deprecated("Will be removed. Heartbeat Errors will be delivered over CastErrorListener ")
	fun removeCastHeartbeatListener(castConnectionListener: CastReadyListener) {
		castHeartbeatListeners.remove(castConnectionListener)
	}

	fun removeCastMediaProgressListener(castMediaProgressListener: CastSessionListener) {
		castMediaProgressListeners.remove(castMediaProgressListener)
	}

	/**
	 * Detaches this instance from the session manager. Nothing registers it again, because
	 * registration happens only in the init block of the single instance.
	 */
	fun unregister() {
		sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
	}

	/**
	 * Empty when there is no current session or its device is null.
	 */
	val connectedDeviceName: String get() = sessionManager?.currentCastSession?.let { getCastDeviceName(it) } ?: ""
	/**
	 * Any missing link, from the session down to the key's value, yields an empty string.
	 */
	fun getMetadataString(key: String): String = sessionManager?.currentCastSession?.remoteMediaClient?.mediaInfo?.metadata?.getString(key) ?: ""
	val isSessionActive: Boolean get() = sessionManager?.currentCastSession?.let { it.isConnected || it.isConnecting } ?: false

	/**
	 * The single instance is created when the companion object is initialized, and getInstance
	 * returns that same object for Java callers.
	 */
	companion object {
		@JvmField
		val instance = AVVCastConnection()

		@JvmStatic
		fun getInstance(): AVVCastConnection = instance
	}

	/**
	 * The init block comes after all property initializers, so the listener lists already exist
	 * when the session manager can call back into this instance.
	 */
	init {
		sessionManager?.addSessionManagerListener(this, CastSession::class.java)
	}
}
