/*
 * Keeps every added task and reruns them all on each addTask or runPendingTasks call.
 */
package com.callara.displaysdk.util.deferredtask

class DeferredTaskExecutor {

    private var tasksList: MutableList<DeferredTask> = mutableListOf()

    fun addTask(task: DeferredTask) {
        tasksList.add(task)
        runPendingTasks()
    }

    fun runPendingTasks() {
        // Iterating over a copy lets a running task add tasks without breaking this loop.
        tasksList.toList().forEach { it.execute() }
    }
}
