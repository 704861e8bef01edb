package ag.obraria.android.livescore.stubs

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import org.junit.rules.ExternalResource

/**
 * Starts the local back-end stand-ins of `stubs/serve.py` (Python 3) for the given back ends and points the
 * system property `livescore.host.NAME` of each at it (`http://127.0.0.1:PORT`); stops them and restores the
 * properties afterwards. As a JUnit rule: `@get:Rule val cms = StubServers("cms")`. Port 0 (the default) picks a
 * free port, so tests don't clash with a running start command; [fixedPorts] uses the README's ports.
 */
class StubServers(
    vararg val names: String,
    private val data: File? = null,
    private val fixedPorts: Boolean = false,
    /** Where the stand-ins log each request they answer (default: this process's stderr). */
    private val log: File? = null,
) : ExternalResource() {

    private var process: Process? = null
    private val saved = mutableMapOf<String, String?>()
    private val urls = mutableMapOf<String, String>()

    /** The base URL (`http://127.0.0.1:PORT`) of a started stand-in. */
    fun url(name: String): String = urls[name] ?: error("stand-in '$name' not started")

    fun start(): StubServers {
        val serve = findServe() ?: error("stubs/serve.py not found above ${File(".").absolutePath}")
        val cmd = mutableListOf("python3", serve.path, "--stdin", "--only", names.joinToString(","))
        if (!fixedPorts) names.forEach { cmd += listOf("--port", "$it=0") }
        if (data != null) cmd += listOf("--data", data.absolutePath)
        val p = ProcessBuilder(cmd)
            .redirectError(log?.let { ProcessBuilder.Redirect.appendTo(it) } ?: ProcessBuilder.Redirect.INHERIT).start()
        process = p
        val out = BufferedReader(InputStreamReader(p.inputStream))
        while (true) {
            val line = out.readLine() ?: run {
                stop()
                error("stand-ins ended before they were ready: ${names.toList()}")
            }
            if (line == "ready") break
            val (name, url) = line.split(' ', limit = 2)
            urls[name] = url
            val key = "livescore.host.$name"
            if (key !in saved) saved[key] = System.getProperty(key)
            System.setProperty(key, url)
        }
        return this
    }

    fun stop() {
        process?.let { p ->
            runCatching { p.outputStream.close() }
            if (!p.waitFor(2, java.util.concurrent.TimeUnit.SECONDS)) p.destroy()
        }
        process = null
        saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        saved.clear()
        urls.clear()
    }

    override fun before() {
        start()
    }

    override fun after() = stop()

    companion object {
        /** `stubs/serve.py` of the checkout: searched from the working directory upwards (Maven runs in `app/`). */
        fun findServe(): File? {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/serve.py")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            return null
        }
    }
}
