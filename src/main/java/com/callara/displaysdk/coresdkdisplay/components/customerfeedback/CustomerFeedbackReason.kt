/*
 * Holds a feedback reason's id and message, with a fixed-prefix toString.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback

data class CustomerFeedbackReason(val id: Int, val message: String) {
    override fun toString(): String {
        return "SCSCustomerFeedbackReason(id=$id, message=$message)"
    }
}
