/*
 * Builds the row that shows which remote device the app is casting to, by inflating a layout and
 * filling in its label.
 */
package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class CastDeviceRowFactory : CastView {

    override fun createView(parent: ViewGroup, remoteDeviceName: String): View {
        // The parent supplies layout parameters, but attachToRoot is false, so the caller must add
        // the returned view itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.cast_remote_device, parent, false).apply {
            val textView: TextView = findViewById(R.id.remote_device_name)
            // The device name fills the format argument of the casting_to_device string.
            textView.text = parent.resources.getString(R.string.casting_to_device, remoteDeviceName)
        }
    }
}
