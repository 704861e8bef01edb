package obraria.sdk;

public final class R {

    private R() {
    }
}
