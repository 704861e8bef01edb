package ag.srdxp.content;

public final class R {
    private R() { }
}
