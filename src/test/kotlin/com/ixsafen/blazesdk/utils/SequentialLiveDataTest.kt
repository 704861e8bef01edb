/*
 * Checks that an observer of SequentialLiveData receives every posted value, null included, in the
 * order the values were posted.
 */
package com.ixsafen.blazesdk.utils

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Posted values reach the observer one after another, in the order they were posted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SequentialLiveDataTest {

    @Test
    fun aPostedNullIsDeliveredAndTheValuesAfterItToo() {
        val liveData = SequentialLiveData<Boolean?>()
        val seen = mutableListOf<Boolean?>()
        liveData.observeForever { seen += it }

        liveData.postValue(true)
        liveData.postValue(null)
        liveData.postValue(false)
        // Runs the tasks queued on the paused main looper, so the posted values are delivered
        // before the assertion reads the list.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true, null, false), seen)
    }
}
