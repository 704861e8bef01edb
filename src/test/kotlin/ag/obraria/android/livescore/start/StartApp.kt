package ag.obraria.android.livescore.start

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import java.util.Properties
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSigningInfo
import org.w3c.dom.Element

/**
 * The start command's runner (README, `./start.sh`): not a test, so its name does not end in Test and Surefire runs
 * it only when asked (`-Dtest=StartApp`). Starts the back-end stand-ins (stubs/serve.py) and points the
 * `livescore.host.*` properties at them, runs the app under Robolectric from its manifest (the Application, then the
 * launcher activity, or the activity given with its extras), lets it settle, prints the texts on the screen and writes
 * a PNG of the window; then taps the given texts in order, printing and screening again after each.
 * Options come from the file named by the system property `livescore.start.args` (written by start.sh), a
 * `key=value` a line: `data=DIR`, `out=DIR`, `activity=CLASS`, `extra=KEY[:int|long|bool|double]=VALUE`,
 * `tap=TEXT`, `settle=MILLISECONDS`, `app=CLASS`.
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class StartApp {

    /** Starts the stand-ins before Robolectric creates the Application, and runs it with the manifest's one. */
    class Runner(cls: Class<*>) : RobolectricTestRunner(
        cls,
        defaultInjector().bind(
            GlobalConfigProvider::class.java,
            GlobalConfigProvider { Config.Builder().setApplication(Args.load().applicationClass()).build() },
        ).build(),
    ) {

        override fun run(notifier: RunNotifier) {
            val args = Args.load()
            File(args.out, "screens.txt").delete()
            val log = File(args.out, "stubs.log").also { it.parentFile.mkdirs(); it.writeText("") }
            // The README's ports; when they are taken (another run), free ones, so no run calls the original hosts.
            val servers = runCatching { StubServers(*NAMES, data = args.data, fixedPorts = true, log = log).start() }
                .recoverCatching { StubServers(*NAMES, data = args.data, log = log).start() }
                .getOrElse { error("stand-ins not started, so the app is not run: ${it.message}") }
            NAMES.forEach { say("stand-in %-8s %s".format(it, System.getProperty("livescore.host.$it") ?: "-")) }
            try {
                super.run(notifier)
            } finally {
                servers.stop()
            }
        }

        /**
         * The platform starts the manifest's providers (androidx.startup: process lifecycle, the SDKs' startup
         * initializers) after the Application's attachBaseContext and before its onCreate; Robolectric does so when
         * its test environment is told to.
         */
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val env = (sandbox as AndroidSandbox).testEnvironment
            env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    private val args = Args.load()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var step = 0
    private var crashed: Throwable? = null

    @Test
    fun start() {
        // Frames come only as the looper's clock advances (settle() advances it): unpaused, a frame moved the clock
        // itself, so an endless animation's frames (a loading spinner) kept an idle running for ever.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // An installed app is signed; the sports SDK sends its certificate's fingerprint with its login.
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature("3082")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        say("application: ${app.javaClass.name}" +
            if (args.manifestApp != null && app.javaClass.name != args.manifestApp) {
                "  (the manifest's ${args.manifestApp} is not compiled yet)"
            } else "")
        val name = args.activity ?: args.launcher
        if (name == null) {
            say("no launcher activity in the manifest and no --activity given")
            return
        }
        val cls = loadActivity(name)
        if (cls == null) {
            say(if (args.activity == null) "launcher $name is not compiled yet (left out of the build); " +
                    "start a compiled activity with --activity CLASS" else "activity $name is not compiled")
            return
        }
        val intent = Intent(app, cls)
        args.extras.forEach { (k, v) -> putExtra(intent, k, v) }
        if (!launch(cls, intent)) return finish()
        show()
        for (text in args.taps) {
            val top = stack.lastOrNull() ?: break
            say("")
            say("tap \"$text\"")
            if (!tap(top.get(), text)) {
                say("  no view or node shows \"$text\"")
                continue
            }
            settle()
            if (!followStarted()) break
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                say("  ${done.get().javaClass.name} finished")
                runCatching { done.pause().stop().destroy() }
                stack.lastOrNull()?.let { prev -> runCatching { prev.restart().resume() }.onFailure(::report) }
                settle()
            }
            if (stack.isEmpty()) break
            show()
        }
        finish()
    }

    private fun finish() {
        crashed?.let { throw AssertionError("the app failed: $it", it) }
    }

    private fun loadActivity(name: String): Class<out Activity>? = try {
        Class.forName(name).asSubclass(Activity::class.java)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: NoClassDefFoundError) {
        null
    }

    private fun launch(cls: Class<out Activity>, intent: Intent): Boolean {
        say("start ${cls.name}" + (intent.extras?.let { e -> " " + e.keySet().joinToString { "$it=${e.get(it)}" } } ?: ""))
        return try {
            val below = stack.lastOrNull()?.pause()
            stack += Robolectric.buildActivity(cls, intent).setup()
            below?.stop()
            settle()
            true
        } catch (t: Throwable) {
            report(t)
            false
        }
    }

    /** An activity the last tap started is run and shown next; false when it failed. */
    private fun followStarted(): Boolean {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return true
        val target = started.component?.className
        if (target == null) {
            say("  started ${started.action ?: ""} ${started.data ?: ""} (outside the app)")
            return true
        }
        val cls = loadActivity(target)
        if (cls == null) {
            say("  started $target, which is not compiled yet")
            return true
        }
        return launch(cls, started)
    }

    private fun report(t: Throwable) {
        crashed = crashed ?: t
        say("  FAILED: $t")
        t.stackTrace.take(12).forEach { say("    at $it") }
        t.cause?.let { say("  caused by: $it") }
    }

    /**
     * Main looper idled and its clock advanced in small steps while background threads get real time; the windows are
     * drawn after each step. An endless animation's frames run until the settle time is up.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + args.settleMs
        try {
            while (System.currentTimeMillis() < end) {
                looper.idleFor(Duration.ofMillis(50))
                // Then the frames tasks and frames ask for, a frame delay apart (an endless animation's up to the end).
                while (ShadowChoreographer.getNextVsyncTime() != 0L && System.currentTimeMillis() < end) {
                    looper.idleFor(ShadowChoreographer.getFrameDelay())
                }
                drawFrame()
                Thread.sleep(25)
            }
            looper.idle()
            drawFrame()
        } catch (t: Throwable) {
            report(t)
        }
    }

    private var frame: Bitmap? = null

    /**
     * A device draws its windows at each frame and Robolectric draws none, but Compose measures and places changed
     * nodes when drawn (a lazy list composes its items then, an embedded view is laid out), and a drawn view is one
     * that an invalidate() schedules the next frame for: so the runner draws the top activity's windows (off screen).
     */
    private fun drawFrame() {
        val top = stack.lastOrNull()?.get() ?: return
        for (root in windowRoots(top)) {
            if (root.width <= 0 || root.height <= 0) continue
            val bmp = frame?.takeIf { it.width >= root.width && it.height >= root.height }
                ?: Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { frame = it }
            root.draw(Canvas(bmp))
        }
    }

    private fun show() {
        val activity = stack.last().get()
        step++
        say("")
        say("== screen $step: ${activity.javaClass.name}")
        val roots = windowRoots(activity)
        val lines = ArrayList<String>()
        roots.forEach { collect(it, lines) }
        if (lines.isEmpty()) say("  (no text)") else lines.forEach { say("  $it") }
        served()
        val png = File(args.out, "%02d-%s.png".format(step, activity.javaClass.simpleName))
        try {
            screenshot(roots, png)
            say("  screenshot: ${png.path}")
        } catch (t: Throwable) {
            say("  no screenshot: $t")
        }
    }

    private var logRead = 0

    /** The requests the stand-ins answered since the last screen (their log, out/stubs.log). */
    private fun served() {
        val all = File(args.out, "stubs.log").takeIf { it.isFile }?.readLines() ?: return
        all.drop(logRead).forEach { say("  served: $it") }
        logRead = all.size
    }

    /** The activity's window first, then the other windows (dialogs, popups) of the window manager. */
    private fun windowRoots(activity: Activity): List<View> {
        val decor = activity.window.decorView
        val others = runCatching {
            val wmg = Class.forName("android.view.WindowManagerGlobal")
            val global = wmg.getMethod("getInstance").invoke(null)
            val f = wmg.getDeclaredField("mViews").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            (f.get(global) as List<View>).toList()
        }.getOrDefault(emptyList())
        val i = others.indexOf(decor)
        return listOf(decor) + if (i < 0) emptyList() else others.drop(i + 1).filter { it.isShown }
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) {
            runCatching { semantics(v.semanticsOwner.unmergedRootSemanticsNode, out) }
        }
        if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
        if (v is WebView) {
            // Robolectric draws no web content: the address the view loaded stands for its page.
            val given = shadowOf(v).lastLoadDataWithBaseURL
            (v.url ?: given?.baseUrl?.let { "$it (page given as text)" })?.let { page ->
                val calls = bridges(v).flatMap { (name, bridge) -> bridgeMethods(bridge).map { "$name.${it.name}" } }
                out += "[web page] $page" + if (calls.isEmpty()) "" else "; its script calls ${calls.joinToString()}"
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        val c = node.config
        c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.takeIf { it.isNotBlank() }?.let { out += it }
        c.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let { out += "[input] $it" }
        if (c.getOrNull(SemanticsProperties.Text) == null) {
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.takeIf { it.isNotBlank() }
                ?.let { out += "[$it]" }
        }
        node.children.forEach { semantics(it, out) }
    }

    /** Clicks the first view or Compose node that shows [text] (exactly, else as a part), or its clickable parent. */
    private fun tap(activity: Activity, text: String): Boolean {
        for (exact in listOf(true, false)) {
            for (root in windowRoots(activity).reversed()) {
                if (tapIn(root, text, exact)) return true
            }
        }
        return callBridge(activity, text)
    }

    /** The JavaScript interfaces a web view's page may call, by name (Robolectric keeps them, and runs no script). */
    @Suppress("UNCHECKED_CAST")
    private fun bridges(v: WebView): Map<String, Any> = shadowOf(v).let { shadow ->
        shadow.javaClass.getDeclaredField("javascriptInterfaces").apply { isAccessible = true }.get(shadow) as Map<String, Any>
    }

    private fun bridgeMethods(bridge: Any) = bridge.javaClass.methods
        .filter { it.isAnnotationPresent(JavascriptInterface::class.java) && it.parameterCount == 0 }.sortedBy { it.name }

    private fun webViews(v: View): List<WebView> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is WebView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * `NAME.method` of a shown web page's script (the transcript lists them): a page's buttons are its script's, which
     * Robolectric does not run, so the runner makes the call the page would make on such a tap.
     */
    private fun callBridge(activity: Activity, text: String): Boolean {
        for (v in windowRoots(activity).flatMap(::webViews)) {
            for ((name, bridge) in bridges(v)) {
                val method = bridgeMethods(bridge).firstOrNull { "$name.${it.name}" == text } ?: continue
                say("  called $text, as the web page's script does")
                method.invoke(bridge)
                return true
            }
        }
        return false
    }

    private fun matches(s: CharSequence?, text: String, exact: Boolean) =
        s != null && if (exact) s.toString().trim() == text else s.toString().contains(text, ignoreCase = true)

    private fun tapIn(v: View, text: String, exact: Boolean): Boolean {
        if (v.visibility != View.VISIBLE) return false
        if (v is ViewRootForTest) {
            // The first node showing the text that a tap reaches (it or a parent takes clicks), else the first one.
            val nodes = findNodes(v.semanticsOwner.unmergedRootSemanticsNode, text, exact)
            for (node in nodes) {
                var n: SemanticsNode? = node
                while (n != null) {
                    val click = n.config.getOrNull(SemanticsActions.OnClick)
                    if (click?.action != null) {
                        say("  clicked Compose node \"${label(node)}\"")
                        click.action!!.invoke()
                        return true
                    }
                    n = n.parent
                }
            }
            if (nodes.isNotEmpty()) {
                say("  \"${label(nodes[0])}\" is not clickable")
                return true
            }
        }
        if (v is TextView && matches(v.text, text, exact) || matches(v.contentDescription, text, exact)) {
            var p: View? = v
            while (p != null && !p.isClickable) p = p.parent as? View
            say("  clicked ${(p ?: v).javaClass.simpleName} \"${(v as? TextView)?.text ?: v.contentDescription}\"")
            (p ?: v).performClick()
            return true
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) if (tapIn(v.getChildAt(i), text, exact)) return true
        return false
    }

    private fun label(n: SemanticsNode) =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") ?: ""

    private fun findNodes(node: SemanticsNode, text: String, exact: Boolean): List<SemanticsNode> {
        val c = node.config
        val shown = (c.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (c.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
            listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.text)
        if (shown.any { matches(it, text, exact) } || matches(shown.joinToString(" "), text, exact)) return listOf(node)
        return node.children.flatMap { findNodes(it, text, exact) }
    }

    private fun screenshot(roots: List<View>, file: File) {
        val decor = roots.first()
        val w = decor.width.coerceAtLeast(1)
        val h = decor.height.coerceAtLeast(1)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (r in roots.drop(1)) {
            canvas.save()
            canvas.translate(((w - r.width) / 2).toFloat(), ((h - r.height) / 2).toFloat())
            canvas.drawColor(0x66000000)
            r.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun putExtra(intent: Intent, key: String, value: String) {
        val (name, type) = key.split(':', limit = 2).let { it[0] to it.getOrNull(1) }
        when (type) {
            "int" -> intent.putExtra(name, value.toInt())
            "long" -> intent.putExtra(name, value.toLong())
            "bool" -> intent.putExtra(name, value.toBoolean())
            "double" -> intent.putExtra(name, value.toDouble())
            else -> intent.putExtra(name, value)
        }
    }

    /** The start options (see the class comment) and what the manifest names. */
    class Args(
        val data: File?, val out: File, val activity: String?, val extras: List<Pair<String, String>>,
        val taps: List<String>, val settleMs: Long, val app: String?, val manifestApp: String?, val launcher: String?,
    ) {
        fun applicationClass(): Class<out Application> {
            for (name in listOfNotNull(app, manifestApp)) {
                try {
                    return Class.forName(name, false, javaClass.classLoader).asSubclass(Application::class.java)
                } catch (e: ClassNotFoundException) {
                } catch (e: NoClassDefFoundError) {
                }
            }
            return Application::class.java
        }

        companion object {
            private var cached: Args? = null

            fun load(): Args = cached ?: read().also { cached = it }

            private fun read(): Args {
                val lines = System.getProperty("livescore.start.args")?.let { File(it) }?.takeIf { it.isFile }
                    ?.readLines() ?: emptyList()
                val kv = lines.filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }
                fun one(k: String) = kv.lastOrNull { it.first == k }?.second
                fun all(k: String) = kv.filter { it.first == k }.map { it.second }
                val (manifestApp, launcher) = manifest()
                return Args(
                    data = one("data")?.let { File(it) },
                    out = File(one("out") ?: "target/start"),
                    activity = one("activity"),
                    extras = all("extra").map { it.substringBefore('=') to it.substringAfter('=') },
                    taps = all("tap"),
                    settleMs = one("settle")?.toLong() ?: 4000L,
                    app = one("app"),
                    manifestApp = manifestApp,
                    launcher = launcher,
                )
            }

            /** The Application and the launcher activity that the app's manifest names. */
            private fun manifest(): Pair<String?, String?> {
                val props = Properties()
                StartApp::class.java.classLoader.getResourceAsStream("com/android/tools/test_config.properties")
                    ?.use { props.load(it) }
                val file = props.getProperty("android_merged_manifest")?.let { File(it) }
                    ?.takeIf { it.isFile } ?: return null to null
                val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                    .newDocumentBuilder().parse(file)
                val ns = "http://schemas.android.com/apk/res/android"
                val pkg = doc.documentElement.getAttribute("package")
                fun full(n: String) = if (n.startsWith(".")) pkg + n else n
                val app = (doc.getElementsByTagName("application").item(0) as? Element)
                    ?.getAttributeNS(ns, "name")?.takeIf { it.isNotEmpty() }?.let(::full)
                val acts = doc.getElementsByTagName("activity")
                for (i in 0 until acts.length) {
                    val a = acts.item(i) as Element
                    val cats = a.getElementsByTagName("category")
                    for (j in 0 until cats.length) {
                        if ((cats.item(j) as Element).getAttributeNS(ns, "name") == "android.intent.category.LAUNCHER") {
                            return app to full(a.getAttributeNS(ns, "name"))
                        }
                    }
                }
                return app to null
            }
        }
    }

    companion object {
        val NAMES = arrayOf("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")

        private val transcript: File by lazy {
            File(Args.load().out, "screens.txt").also { it.parentFile.mkdirs() }
        }

        /** A line for the user: printed and kept in out/screens.txt, which start.sh shows at the end. */
        fun say(line: String) {
            println(line)
            transcript.appendText(line + "\n")
        }
    }
}
