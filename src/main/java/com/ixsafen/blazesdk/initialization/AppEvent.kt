/*
 * The app lifecycle changes the SDK reacts to: resume and pause.
 */
package com.ixsafen.blazesdk.initialization

enum class AppEvent { APP_RESUME, APP_PAUSE }
