/*
 * Appends the throwable's text and then message to the builder, and returns its whole content,
 * including any earlier text.
 */
package ag.obraria.android.livescore.mvvm.viewmodels;

public final class ThrowableMessageBuilder {

  public static String buildMessage(StringBuilder builder, Throwable throwable, String message) {
    builder.append(throwable).append(message);
    return builder.toString();
  }
}
