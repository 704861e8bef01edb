/*
 * Pairs a name and an interval with a suspend launcher that returns a Job, plus a slot for the
 * current Job.
 */
package com.ixsafen.blazesdk.utils.models

import kotlinx.coroutines.Job

internal data class PeriodicTask(
    val taskName: String,
    val taskExecuter: suspend (taskIntervalMs: Long) -> Job,
    val taskInterval: Long,
    var taskCurrentJob: Job? = null
)
