package com.ixsafen.blazesdk.external_modules

/** Cross-platform wrappers (React Native, Flutter) register here to report their SDK versions. */
object BlazeExternalModulesBinder {
    interface ReactNativeSDKHelper {
        fun getReactNativeSDKVersion(): String?
    }

    interface FlutterSDKHelper {
        fun getFlutterSDKVersion(): String?
    }

    var reactNativeSDKHelper: ReactNativeSDKHelper? = null
    var flutterSDKHelper: FlutterSDKHelper? = null
}
