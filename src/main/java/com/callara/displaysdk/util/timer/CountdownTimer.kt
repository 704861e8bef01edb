/*
 * Counts a fixed duration down in milliseconds on a background java.util.Timer, calling
 * onTickLambda with the time left on each tick and onFinishLambda once it reaches zero. start
 * schedules one periodic task. pause only changes status, which the task checks on the timer
 * thread so that it skips ticks, and a later start resumes. Once the countdown ends or is
 * canceled, the Timer stops for good.
 */
package com.callara.displaysdk.util.timer

import java.util.Timer
import java.util.TimerTask

/**
 * Custom ticker and timer.
 */
class CountdownTimer(
    private val countDownDuration: Long,
    private val tickDuration: Long = 250,
    private val onTickLambda : (timeLeftBeforeFinish : Long) -> Unit,
    private val onFinishLambda : () -> Unit
) {
    private var timeLeftBeforeFinish : Long = 0
    var status: TimerStatus = TimerStatus.NOT_STARTED
        private set
    private val timer = Timer()

    enum class TimerStatus {
        NOT_STARTED,
        RUNNING,
        PAUSED,
        ENDED,
        CANCELED
    }

    fun cancel() {
        status = TimerStatus.CANCELED
        timer.cancel()
    }

    fun pause() {
        if(status == TimerStatus.RUNNING)
            status = TimerStatus.PAUSED
    }

    fun start() {
        if (status == TimerStatus.PAUSED)
            status = TimerStatus.RUNNING

        // Timers that were resumed, ended or canceled return here, so the task is scheduled at
        // most once.
        if (status != TimerStatus.NOT_STARTED) return

        status = TimerStatus.RUNNING
        timeLeftBeforeFinish = countDownDuration

        timer.schedule(timerTaskFactory(), tickDuration, tickDuration)
    }

    private fun timerTaskFactory(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // While paused the timer keeps firing but the countdown does not advance
                if (status == TimerStatus.PAUSED) return

                timeLeftBeforeFinish -= tickDuration
                // With 1000 and 250, the ticks report 750, 500 and 250, and the fourth run
                // finishes.
                if(timeLeftBeforeFinish > 0) {
                    onTickLambda(timeLeftBeforeFinish)
                } else {
                    status = TimerStatus.ENDED
                    onFinishLambda()
                    timer.cancel()
                }
            }
        }
    }
}
