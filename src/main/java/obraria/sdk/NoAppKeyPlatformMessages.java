/*
 * Builds the warning shown when no app key is configured, with one text per platform, and returns
 * the text for the current platform. Each text sits in a Kotlin lazy whose initializer is a
 * supplier object. That supplier calls this class's public static message method, which calls a
 * private builder, so a text is composed on its first getter call and cached after that. The
 * Android, iOS and JVM builders fill fixed text with names and defaults from ConfigParams and
 * strip the layout margins with trimMargin. The JS text is a literal.
 */
package obraria.sdk;

import ag.obraria.android.livescore.config.StringConcatBuilder;

import ag.obraria.sdk.utils.UtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class NoAppKeyPlatformMessages {

    @NotNull
    public static final NoAppKeyPlatformMessages INSTANCE = new NoAppKeyPlatformMessages();

    /**
     * Creating this lazy computes no text. LazyKt.lazy runs the supplier on the first getValue, in
     * Kotlin's default synchronized mode, and keeps the result for later calls.
     */
    @NotNull
    private static final Lazy androidDelegate = LazyKt.lazy(new AndroidMessageSupplier(0));

    @NotNull
    private static final Lazy iosDelegate = LazyKt.lazy(new IosMessageSupplier(0));

    @NotNull
    private static final Lazy jvmDelegate = LazyKt.lazy(new JvmMessageSupplier(0));

    @NotNull
    private static final Lazy jsDelegate = LazyKt.lazy(new JsMessageSupplier(0));

    private NoAppKeyPlatformMessages() {
    }

    /**
     * The JS text is a plain literal: it reads no ConfigParams entries and has no margin to trim.
     */
    private static final String jsMessage$lambda$0() {
        return "NO APP KEY PROVIDED!";
    }

    /**
     * Each direct call skips jsDelegate; only getJs caches the text.
     */
    public static String jsMessage() {
        return jsMessage$lambda$0();
    }

    /**
     * Every fixed piece starts its output line with spaces and a pipe, and trimMargin("|") removes
     * everything up to and including that pipe. trimMargin also drops the first and last lines
     * because they are blank, so the result starts at the first line of content.
     */
    private static final String buildAndroidMessage() {
        // Only the name of APP_KEY is read. Its value slot in the text is the fixed placeholder
        // YOUR_APP_KEY_HERE.
        String appKeyName = ConfigParams.APP_KEY.getAdrName();
        ConfigParams language = ConfigParams.DEFAULT_LANGUAGE;
        String languageName = language.getAdrName();
        Object languageDefault = language.getAdrDefault();
        ConfigParams logging = ConfigParams.LOGGING_ENABLED;
        String loggingName = logging.getAdrName();
        Object loggingDefault = logging.getAdrDefault();
        ConfigParams notifications = ConfigParams.INIT_WITH_NOTIFICATIONS;
        String notificationsName = notifications.getAdrName();
        Object notificationsDefault = notifications.getAdrDefault();
        ConfigParams appStart = ConfigParams.INIT_ON_APP_START;
        String appStartName = appStart.getAdrName();
        Object appStartDefault = appStart.getAdrDefault();
        // Assembly order: create starts the builder with text up to the language name. The chained
        // appends add the language, logging and notifications lines and the start of the app-start
        // line. appendPair then writes the app-start default and the closing lines and returns the
        // whole string. Each meta-data line takes a name and then a default, so swapping the
        // arguments would put a default where a name belongs.
        return StringsKt.trimMargin(MessageBuilder.appendPair(StringConcatBuilder.create("\n        |                                                                                      \n        |\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\n        |                                                                                      \n        |                     YOUR APP KEY IS NOT SET IN THE APP'S MANIFEST!                   \n        |                                                                                      \n        |   You need to add your app key as meta-data in the app's manifest to use the SRSDK.  \n        |   Set your app key by adding the following in the application scope of the manifest: \n        |   <meta-data android:name=\"",
                appKeyName,
                "\" android:value=\"YOUR_APP_KEY_HERE\" />\n        |                                                                                      \n        |   Other (optional) parameters that can be specified in the manifest are:             \n        |   <meta-data android:name=\"",
                languageName, "\" android:value=\"").append(languageDefault)
                .append("\" />\n        |   <meta-data android:name=\"").append(loggingName).append("\" android:value=\"")
                .append(loggingDefault).append("\" />\n        |   <meta-data android:name=\"").append(notificationsName)
                .append("\" android:value=\"").append(notificationsDefault)
                .append("\" />\n        |   <meta-data android:name=\"").append(appStartName).append("\" android:value=\""),
                appStartDefault,
                "\" />\n        |                                                                                      \n        |\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\n        |                                                                                      \n        "),
                "|");
    }

    /**
     * A direct call rebuilds the text each time; getAndroid reuses the cached copy.
     */
    public static String androidMessage() {
        return buildAndroidMessage();
    }

    /**
     * PARAMS_GROUPING_KEY names the enclosing dictionary and APP_KEY names the entry inside it.
     * The language and logging lines follow as name : default. Only the language default is
     * wrapped in quotes.
     */
    private static final String buildIosMessage() {
        String groupingKeyName = ConfigParams.PARAMS_GROUPING_KEY.getIosName();
        String appKeyName = ConfigParams.APP_KEY.getIosName();
        ConfigParams language = ConfigParams.DEFAULT_LANGUAGE;
        String languageName = language.getIosName();
        Object languageDefault = language.getIosDefault();
        ConfigParams logging = ConfigParams.LOGGING_ENABLED;
        String loggingName = logging.getIosName();
        Object loggingDefault = logging.getIosDefault();
        // This chain needs no appendPair, because every piece goes through create or append and
        // toString produces the text.
        return StringsKt.trimMargin(StringConcatBuilder.create("\n        |\n        |\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\n        |                                                                                  \n        |                    YOUR APP KEY IS NOT SET IN INFO.PLIST!                        \n        |                                                                                  \n        |  Add a dictionary key to your info.plist called \"",
                groupingKeyName, "\". Within it\n        |  add the key \"", appKeyName,
                "\" with the value set to your application key (String).\n        |                                                                                  \n        |  Other (optional) parameters that can be specified in the dictionary are:        \n        |  \"")
                .append(languageName).append("\" : \"").append(languageDefault).append("\"\n        |  \"").append(loggingName)
                .append("\" : ").append(loggingDefault)
                .append("\n        |                                                                                  \n        |\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\n        |                                                                                  \n        ")
                .toString(), "|");
    }

    public static String iosMessage() {
        return buildIosMessage();
    }

    /**
     * Produces properties-style lines: a parameter with name n and default d becomes the line n=d,
     * while the APP_KEY name appears in quotes.
     */
    private static final String buildJvmMessage() {
        String appKeyName = ConfigParams.APP_KEY.getJvmName();
        ConfigParams language = ConfigParams.DEFAULT_LANGUAGE;
        String languageName = language.getJvmName();
        Object languageDefault = language.getJvmDefault();
        ConfigParams logging = ConfigParams.LOGGING_ENABLED;
        String loggingName = logging.getJvmName();
        Object loggingDefault = logging.getJvmDefault();
        // create writes text up to the language equals sign, the appends add the language default
        // and the logging name, and appendPair writes the logging default and the closing lines.
        return StringsKt.trimMargin(MessageBuilder.appendPair(StringConcatBuilder.create("\n        |                                                                           \n        |\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\n        |                                                                           \n        |               YOUR APP KEY IS NOT SET IN CONFIG.PROPERTIES!               \n        |                                                                           \n        |  Add the key \"",
                appKeyName,
                "\" with the value set to your application key.\n        |                                                                           \n        |  Other (optional) parameters that can be specified in the config are:     \n        |  ",
                languageName, "=").append(languageDefault).append("\n        |  ").append(loggingName).append("="), loggingDefault,
                "\n        |                                                                           \n        |\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\ud83d\udca5\n        |                                                                           \n        "),
                "|");
    }

    public static String jvmMessage() {
        return buildJvmMessage();
    }

    /**
     * The first call triggers buildAndroidMessage and later calls return the cached text. The cast
     * holds because the supplier returns a String.
     */
    @NotNull
    public final String getAndroid() {
        return (String) androidDelegate.getValue();
    }

    @NotNull
    public final String getIos() {
        return (String) iosDelegate.getValue();
    }

    @NotNull
    public final String getJs() {
        return (String) jsDelegate.getValue();
    }

    @NotNull
    public final String getJvm() {
        return (String) jvmDelegate.getValue();
    }

    /**
     * Only the current platform's text is built on this path. On JVM, for example, this returns
     * getJvm() and the other three lazies stay unevaluated.
     */
    @NotNull
    public final String getResolved() {
        switch (UtilsKt.getPlatformType()) {
            case ANDROID -> {
                return getAndroid();
            }
            case IOS -> {
                return getIos();
            }
            case JVM -> {
                return getJvm();
            }
            case JS -> {
                return getJs();
            }
            // Reached only for a platform value that matches none of the four cases, so the method
            // throws instead of returning null.
            default -> throw new NoWhenBranchMatchedException();
        }
    }
}
