/*
 * Supplies identifiers for the running app and its device from an Android Context. The bundle id
 * is the package name. The certificate fingerprint comes from the first signer returned by
 * getSignatures: it is parsed as an X.509 certificate, its encoding is hashed with SHA-1, and the
 * digest is formatted as colon-separated hex. The device id is read from a key-value store under
 * "uniqueId". On first use it falls back to ANDROID_ID or a random UUID and is written back, so
 * later reads return the same value.
 */
package ag.obraria.sdk.utils

import obraria.mdp.utils.KeyValueStore
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.UUID

@Suppress("NULL_FIELD_ACCESS_VIOLATION", "unused")
class AndroidIdentifier(private val context: Context) {

    private val packageName get() = context.packageName

    private var dataStore: KeyValueStore = SharedPreferencesDataStore(context)

    val bundleId get() = context.packageName

    // Formats the bytes as colon-separated, upper-case hex pairs
    private fun byte2HexFormatted(arr: ByteArray): String {
        val str = StringBuilder(arr.size * 2)
        for (i in arr.indices) {
            // Negative bytes sign-extend to eight hex digits, so only the last two are kept; for
            // example -1 gives ffffffff, which becomes FF. A single digit such as a (for 10) is
            // padded to 0a.
            var h = Integer.toHexString(arr[i].toInt())
            val l = h.length
            if (l == 1) h = "0$h"
            if (l > 2) h = h.substring(l - 2, l)
            str.append(h.uppercase())
            if (i < arr.size - 1) str.append(':')
        }
        return str.toString()
    }
    private val packageManager get() = context.packageManager

    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    internal fun getSignatures(packageManager: PackageManager?, packageName: String?): Array<Signature> {
        return try {
            // API 33 added the PackageInfoFlags overload of getPackageInfo, and older releases
            // take plain int flags. A null manager or package name yields an empty array instead
            // of a lookup.
            if (Build.VERSION.SDK_INT < 33) {
                val packageInfo = packageName?.let {
                    packageManager?.getPackageInfo(
                            it,
                            PackageManager.GET_SIGNING_CERTIFICATES
                    )
                }
                packageInfo?.signingInfo?.apkContentsSigners ?: emptyArray()
            } else {
                val packageInfo = packageName?.let {
                    packageManager?.getPackageInfo(
                        it,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                    )
                }
                packageInfo?.signingInfo?.apkContentsSigners ?: emptyArray()
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            emptyArray()
        }
    }
    val certificateFingerprint: String
        get() {
            return try {
                val sigs = getSignatures(packageManager, packageName)
                // With no signer the fingerprint is an empty string. The signature bytes are fed
                // to the certificate parser below.
                val cf = (sigs.firstOrNull() ?: return "").toByteArray().inputStream()
                val f: CertificateFactory
                try {
                    f = CertificateFactory.getInstance("X509")
                } catch (e: CertificateException) {
                    return ""
                }
                // Any parsing or hashing failure returns an empty string rather than propagating.
                try {
                    val c = f.generateCertificate(cf) as X509Certificate
                    val md = MessageDigest.getInstance("SHA1")
                    val publicKey = md.digest(c.encoded)
                    return byte2HexFormatted(publicKey)
                } catch (e: Throwable) {
                    return ""
                }
            } catch (ex: PackageManager.NameNotFoundException) {
                ""
            }
        }

    @get:SuppressLint("HardwareIds")
    internal val UID get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    // Stored id, else ANDROID_ID, else a random UUID; the chosen value is stored
    val uniqueDeviceId: String
        get() {
            // A stored value wins, and nothing is written once one exists, so the first fallback
            // chosen stays fixed.
            var uniqueID = dataStore.getString("uniqueId")
            if (uniqueID == null) {
                uniqueID = UID ?: UUID.randomUUID().toString()
                dataStore.putString("uniqueId", uniqueID)
            }
            return uniqueID
        }
}
