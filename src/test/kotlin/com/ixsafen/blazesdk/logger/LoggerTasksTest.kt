/*
 * Runs the remote logger against a local server from StubServers. The companion copies the stories
 * data set into a temp directory, lists KEY as its only API key, and starts the ClassRule server
 * on it with a request log file. The test stores the key, injects a configuration with logging
 * enabled into AppConfigs by reflection, and rebuilds the logger API on the server's URL. It then
 * writes one info and one error log, polls until the POST shows in the request log and the logs
 * table is empty, and checks that exactly one post was made.
 */
package com.ixsafen.blazesdk.logger

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.AppConfigurationsDto
import com.ixsafen.blazesdk.app_configurations.models.toAppConfigurations
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.logger.apis.BlazeLoggerApi
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.ApiKeyStore
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The remote log: an error log is stored in the blaze_logs table, the flush it starts sends the batch to the
 * `stories` stand-in and removes what was sent; a log below the configured level is not stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerTasksTest {
    companion object {
        private const val KEY = "logger-test-key"

        /**
         * Copying into a temp directory lets the test rewrite api-keys.json without changing the
         * data set found next to what findServe returns.
         */
        private val data: File = Files.createTempDirectory("stories-logs").toFile().also { dir ->
            File(StubServers.findServe()!!.parentFile, "data/stories").copyRecursively(File(dir, "stories"))
            // The key file holds a JSON array with KEY only, so requests must carry this key.
            File(dir, "stories/api-keys.json").writeText("[\"$KEY\"]")
        }

        /**
         * The server appends its requests to this file; the test reads it to see whether the
         * upload was sent.
         */
        private val requests: File = File.createTempFile("stories-log-requests", ".log")

        /**
         * As a class rule the server starts once before the test and stops after it, so data and
         * requests must already exist when the companion initializes.
         */
        @get:ClassRule
        @JvmStatic
        val stubs = StubServers("stories", data = data, log = requests)
    }

    @Test
    fun storedLogsAreSentAndRemoved() = runBlocking {
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())
        ApiKeyStore.write(KEY)
        // Logging is switched on by replacing the isEnabled text in the copied configuration
        // before it is parsed.
        val config = File(data, "stories/app-configuration.json").readText()
            .replace("\"isEnabled\": \"false\"", "\"isEnabled\": \"true\"")
        // As a fetch of the configuration would set it (the logger's back end is set below).
        AppConfigs::class.java.getDeclaredField("appConfig").apply { isAccessible = true }
            .set(AppConfigs, ApiClientHolder.gson.fromJson(config, AppConfigurationsDto::class.java).toAppConfigurations())
        ApiClientHolder.loggerApi = ApiClientHolder.createService(
            BlazeLoggerApi::class.java, stubs.url("stories") + "/", ApiClientHolder.httpClient.value,
        )
        // The same database the logger writes to is read here to see what stays stored.
        val dao = BlazeDatabase.instance()!!.loggerDao

        // Logged at info level, this entry should fall below the configured level and never be
        // stored.
        BlazeLogger.info(LoggerLogId.BULK_REMOTE_ERROR) { "below the level" }
        BlazeLogger.error(LoggerLogId.BULK_REMOTE_ERROR) { "sent" }

        val deadline = System.currentTimeMillis() + 10_000
        // Waits for a POST to /Logs carrying the key in its query; removal follows the send, so
        // this wait comes first.
        while (requests.readLines().none { "POST /Logs?ApiKey=$KEY" in it } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        // Uses the same deadline, so both waits share ten seconds in total.
        while (dao.getLogs(10).orEmpty().isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        // Exactly one POST shows the error log went in one batch and the info log added no
        // request.
        assertEquals(1, requests.readLines().count { "POST /Logs" in it })
        assertTrue(dao.getLogs(10).orEmpty().isEmpty())
    }
}
