package com.callara.displaysdk.exception

/**
 * The ad could not be rendered.
 */
class AdRenderException(message: String) : RecoverableAdException(message)
