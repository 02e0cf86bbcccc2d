package app.network.service.util

import android.util.Base64

/**
 * Helpers for building OAuth requests.
 */
object HttpApiFactory {

    /**
     * URL-safe Base64 without padding or line breaks, the form a PKCE code challenge takes.
     */
    fun encode(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
