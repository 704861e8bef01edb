/*
 * Enumerates four ad states: not available, loading, ready and showing.
 */
package com.callara.displaysdk.model;

public enum AdState {
    NOT_AVAILABLE,
    LOADING,
    READY,
    SHOWING
}
