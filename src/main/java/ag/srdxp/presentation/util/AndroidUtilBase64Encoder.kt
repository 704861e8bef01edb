/*
 * Encodes a string's UTF-8 bytes as Base64 with NO_WRAP, so the output contains no line breaks.
 */
package ag.srdxp.presentation.util

import ag.srdxp.domain.common.EncodeToBase64UseCase
import android.util.Base64

class AndroidUtilBase64Encoder : EncodeToBase64UseCase {
  override fun encode(string: String): String {
    val byteArray = string.toByteArray()
    return Base64.encodeToString(
      byteArray,
      Base64.NO_WRAP
    )
  }

}
