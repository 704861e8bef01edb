package com.ixsafen.blazesdk.base_classes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.extentions.withLayoutDirection
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A basic activity which inflates the view provided it's [ViewBinding].
 *
 * Applies [BlazeSDK.forceLayoutDirection] to the base context.
 */
abstract class ViewBindingActivity(
    private val bindingInflater: (inflater: LayoutInflater) -> ViewBinding,
) :
    AppCompatActivity() {

    /**
     * Set only in onCreate; getBinding throws if called earlier or if inflation failed.
     */
    private lateinit var binding: ViewBinding

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the context before onCreate makes every view this activity inflates use the
        // forced layout direction.
        super.attachBaseContext(newBase.withLayoutDirection(BlazeSDK.forceLayoutDirection))
    }

    /**
     * Inflates the activity's content view, using the activity's [binding] instance.
     *
     * @param savedInstanceState Bundle, if previously saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            binding = bindingInflater.invoke(layoutInflater)
            setContentView(binding.root)
        } catch (e: Throwable) {
            // Errors are reported, not rethrown, so the activity may stay open with no content.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Returns the inflated instance of the [ViewBinding] corresponding to this [Activity]. */
    fun getBinding(): ViewBinding = binding
}
