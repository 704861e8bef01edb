/*
 * Checks that FirstTimeSlideAdapter renders each submitted instruction as one row, with header and
 * description carrying the text, size and color of the default instruction styles. Two items are
 * built from those styles with only the text changed, and the adapter is placed in a RecyclerView.
 * The list is measured and laid out at 800 by 1200 so rows exist without a window. Each row's
 * header and description are reduced to a "text/size/color" string and compared with the expected
 * lists.
 */
package com.ixsafen.blazesdk.first_time_slide

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.first_time_slide.models.PlayerFirstTimeSlideItem
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideAdapter
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The first-time slide: one row per instruction, with its header and description as styled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirstTimeSlideAdapterTest {

    @Test
    fun showsOneStyledRowPerInstruction() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Starts from the default header and description styles and changes only the text, so size
        // and color must come from the defaults.
        fun item(header: String, description: String) = PlayerFirstTimeSlideItem(
            header = BlazeFirstTimeSlideInstructionStyle.createHeaderTextStyle().copy(text = header),
            description = BlazeFirstTimeSlideInstructionStyle.createDescriptionTextStyle().copy(text = description),
            icon = android.R.drawable.ic_media_next,
        )
        val adapter = FirstTimeSlideAdapter()
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
        }
        adapter.submitList(listOf(item("Next", "Tap the right side"), item("Pause", "Hold anywhere")))
        // Without an explicit measure and layout the RecyclerView creates no child rows; the
        // height must fit both rows for both to be compared.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1200)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Joins text, text size in pixels and color so one list comparison covers all three;
        // textSize is a float, hence 22.0 and 16.0 in the expected strings.
        fun TextView.line() = "$text/$textSize/$currentTextColor"
        val headerColor = app.getColor(R.color.blaze_first_time_slide_header_text)
        val descriptionColor = app.getColor(R.color.blaze_first_time_slide_description_text)
        // Colors are read from the resources rather than written as numbers, so the check follows
        // the resource values.
        assertEquals(
            listOf("Next/22.0/$headerColor", "Pause/22.0/$headerColor"),
            rows.map { it.findViewById<TextView>(R.id.blazeFirstTimeSlideHeader).line() },
        )
        assertEquals(
            listOf("Tap the right side/16.0/$descriptionColor", "Hold anywhere/16.0/$descriptionColor"),
            rows.map { it.findViewById<TextView>(R.id.blazeFirstTimeSlideDescription).line() },
        )
    }
}
