/*
 * Runs a lambda under a lock on each execute call until it returns true; after that, execute does
 * nothing.
 */
package com.callara.displaysdk.util.deferredtask

class DeferredTask(
    private val executionLambda: () -> Boolean
) {

    private val lock = Any()
    private var isCompleted: Boolean = false

    fun execute() {
        synchronized(lock) {
            if (isCompleted)
                return

            isCompleted = executionLambda()
        }
    }
}
