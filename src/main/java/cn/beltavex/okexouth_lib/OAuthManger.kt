/*
 * Opens an OAuth authorization deep link, calls the OAuth HTTP endpoints and generates the
 * PKCE-style values those calls carry. init must run before getTermId, because that method reads
 * the stored context. Each network method resolves OAuthService through ServiceLocator with its
 * default config, runs the request on the IO scheduler and reports to the given listener on the
 * Android main thread. The four generator methods lock on the HttpApiFactory class, so they run
 * one at a time with each other and with any other code holding that lock.
 */
package cn.beltavex.okexouth_lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import app.network.service.ServiceLocator
import app.network.service.api.OAuthService
import app.network.service.util.HttpApiFactory

import cn.beltavex.okexouth_lib.bean.OAuthSdkBean.RevokeTokenBody
import cn.beltavex.okexouth_lib.bean.OAuthSdkBean.TokenBody
import cn.beltavex.okexouth_lib.listener.DownloadPageListener
import cn.beltavex.okexouth_lib.listener.RevokeTokenListener
import cn.beltavex.okexouth_lib.listener.TokenListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID

object OAuthManger {

    /**
     * Set only by init; getTermId dereferences it with !!, so calling that method first throws a
     * NullPointerException.
     */
    var context: Context? = null
    var baseUrl: String? = null
    /**
     * A null or empty baseUrl leaves the earlier value in place, so a second call with an empty
     * string keeps the URL from the first call, while the context is always replaced.
     */
    fun init(mContext: Context, baseUrl: String?) {
        context = mContext;
        if (!TextUtils.isEmpty(baseUrl)) {
            OAuthManger.baseUrl = baseUrl
        }
    }

    fun bindingOkexOAuthApply(
        activity: Activity,
        response_type: String,
        access_type: String,
        client_id: String,
        redirect_uri: String,
        scope: String,
        state: String,
        code_challenge: String,
        code_challenge_method: String
    ) {
        val intent = Intent()
        intent.data =
            Uri.parse("exchange://oauth_page?" +
                    "response_type=$response_type&" +
                    "access_type=$access_type&" +
                    "client_id=$client_id&" +
                    "redirect_uri=$redirect_uri&" +
                    "scope=$scope&" +
                    "state=$state&" +
                    "code_challenge=$code_challenge&" +
                    "code_challenge_method=$code_challenge_method")
        activity.startActivity(intent)
    }

    /**
     *
     * OAuth 下载页面
     *
     */
    fun okOuthDownloadPage(downloadPageListener: DownloadPageListener) {
        // A null from resolveApi survives the nullable cast and then fails on !!, so the error is
        // thrown here before any request is made.
        val downloadPageApi = ServiceLocator.resolveApi(OAuthService::class) as OAuthService?
        downloadPageApi!!.getPages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (data.code == 0) {
                    // Only code 0 counts as success, and the listener gets the inner data field
                    // rather than the wrapper.
                    downloadPageListener.downloadSuccess(data.data)
                } else {
                    // Non-zero codes arrive here with the server's msg; thrown errors also reach
                    // downloadFaild, with the exception message, which can be null.
                    downloadPageListener.downloadFaild(data.msg)
                }
            }) { e -> downloadPageListener.downloadFaild(e.message) }
    }

    /**
     *
     * Revoke
     *
     */
    fun okOuthRevoke(token: String, term_id: String, revokeTokenListener: RevokeTokenListener) {
        // Unlike the download page call, the whole revoke response goes to revokeSuccess with no
        // check of its code field, so the listener must inspect it.
        val body = RevokeTokenBody()
        body.token = token
        body.term_id = term_id
        val revokeTokenApi = ServiceLocator.resolveApi(OAuthService::class) as OAuthService?
        revokeTokenApi!!.revokeToken(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                revokeTokenListener.revokeSuccess(data)
            }) { e -> revokeTokenListener.revokeFaild(e.message) }
    }

    /**
     *
     * 获取 Token
     *
     */
    fun okOuthToken(
        grant_type: String,
        client_id: String,
        client_secret: String?,
        code_verifier: String?,
        code: String?,
        refresh_token: String?,
        term_id: String?,
        tokenListener: TokenListener
    ) {
        // Every field is copied as given, nulls included; nothing here checks which optional
        // values the chosen grant_type needs.
        val body = TokenBody()
        body.grant_type = grant_type
        body.client_id = client_id
        body.client_secret = client_secret
        body.code_verifier = code_verifier
        body.code = code
        body.refresh_token = refresh_token
        body.term_id = term_id
        val tokenApi = ServiceLocator.resolveApi(OAuthService::class) as OAuthService?
        tokenApi!!.getToken(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> tokenListener.tokenSuccess(data) }
            ) { e -> tokenListener.tokenFaild(e.message) }
    }

    fun getCodeVerifier(): String {
        synchronized(HttpApiFactory::class.java) {
            val builder = StringBuilder()
            val random = SecureRandom()
            // 0..39 is inclusive, so there are 40 iterations, each adding one digit or letter.
            for (i in 0..39) {
                // Each step picks one of three character classes with equal chance: a decimal
                // digit, an uppercase ASCII letter or a lowercase ASCII letter, all drawn from a
                // SecureRandom created for this call.
                val index = random.nextInt(3)
                when (index) {
                    0 -> {
                        builder.append(random.nextInt(10))
                    }
                    1 -> {
                        builder.append((random.nextInt(25) + 65).toChar())
                    }
                    2 -> {
                        builder.append((random.nextInt(25) + 97).toChar())
                    }
                }
            }
            // Result is 40 random characters plus the last three millisecond digits, 43 in total;
            // a clock ending in 456 adds "456".
            val timeStamp = System.currentTimeMillis().toString()
            val subTimeStamp = timeStamp.substring(timeStamp.length - 3)
            // Both the full timestamp and its three-digit suffix are written to logcat at debug
            // level on every call.
            Log.d("timeStamp=>", timeStamp)
            Log.d("subTimeStamp=>", subTimeStamp)
            return builder.toString() + subTimeStamp
        }
    }

    /**
     * Returns 11 random characters plus the last three millisecond digits.
     */
    fun getState(): String {
        // Builds the value exactly as getCodeVerifier does, only with the shorter loop; with a
        // clock ending in 007, the result is 11 random characters followed by "007", 14 characters
        // in all.
        synchronized(HttpApiFactory::class.java) {
            val builder = StringBuilder()
            val random = SecureRandom()
            for (i in 0..10) {
                val index = random.nextInt(3)
                when (index) {
                    0 -> {
                        builder.append(random.nextInt(10))
                    }
                    1 -> {
                        builder.append((random.nextInt(25) + 65).toChar())
                    }
                    2 -> {
                        builder.append((random.nextInt(25) + 97).toChar())
                    }
                }
            }
            val timeStamp = System.currentTimeMillis().toString()
            val subTimeStamp = timeStamp.substring(timeStamp.length - 3)
            Log.d("timeStamp=>", timeStamp)
            Log.d("subTimeStamp=>", subTimeStamp)
            return builder.toString() + subTimeStamp
        }
    }

    fun getTermId(): String {
        synchronized(HttpApiFactory::class.java) {
            // The id is kept in a private preferences file and under a key that are both named
            // PREF_DEVICE_ID; a missing or empty value is replaced by a new random UUID, which
            // later calls return.
            val sharedPrefs: SharedPreferences =
                context!!.getSharedPreferences("PREF_DEVICE_ID", Context.MODE_PRIVATE)
            var uniqueID: String? = sharedPrefs.getString("PREF_DEVICE_ID", null)
            if (TextUtils.isEmpty(uniqueID)) {
                uniqueID = UUID.randomUUID().toString()
                val editor: SharedPreferences.Editor = sharedPrefs.edit()
                editor.putString("PREF_DEVICE_ID", uniqueID)
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new id, so an immediate second call returns the same value.
                editor.apply()
            }
            return uniqueID!!
        }
    }

    fun getCodeChallenge(codeVerifier: String): String {
        synchronized(HttpApiFactory::class.java) {
            var codeChallenge: String? = null
            try {
                // The challenge is the SHA-256 digest of the verifier's UTF-8 bytes, passed
                // through HttpApiFactory.encode; every exception is only printed, which leaves
                // codeChallenge null.
                val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(codeVerifier.toByteArray(charset("UTF-8")))
                codeChallenge = HttpApiFactory.encode(messageDigest.digest())
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 计算失败时抛出空指针异常
            return codeChallenge!!
        }
    }

}
