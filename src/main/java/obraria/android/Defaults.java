/*
 * Holds a single shared integer constant whose value is zero.
 */
package obraria.android;

public class Defaults {

    public static final int ZERO_VALUE = 0;

}
