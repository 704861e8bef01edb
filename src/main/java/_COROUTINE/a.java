/*
 * Builds a StackTraceElement by creating a fresh Exception here and passing it, with the simple
 * name of class c or d, to b.a.
 */
package _COROUTINE;

public final class a {

    public a() {
    }

    @org.jetbrains.annotations.l
    public final StackTraceElement a() {
        // The Exception is never thrown; creating it records the current call stack for b.a to
        // search.
        Exception exception = new Exception();
        String simpleName = c.class.getSimpleName();
        return b.a(exception, simpleName);
    }

    @org.jetbrains.annotations.l
    public final StackTraceElement b() {
        Exception exception = new Exception();
        String simpleName = d.class.getSimpleName();
        return b.a(exception, simpleName);
    }

    public a(int i) {
    }
}
