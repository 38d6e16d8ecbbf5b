/*
 * Keeps an auth token and a PIN encrypted at rest with one AES-256 key held in the Android
 * Keystore under a fixed alias, storing each ciphertext and its IV as Base64 strings in a private
 * SharedPreferences file. Building an instance makes sure the key exists, so getSecretKey can load
 * it in every later call. saveToken and savePin encrypt with a fresh IV and write a ciphertext/IV
 * pair. getToken and restorePin read that pair back and decrypt it, returning null when either
 * half is missing. clearToken removes both pairs.
 */
package am.idram.library.util

import am.idram.library.authorization.data.response_model.AuthToken
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Creating an instance already touches the Keystore, so construction can throw the same Keystore
 * exceptions that getSecretKey declares.
 */
class TokenEncryptionManager(private val context: Context) {
    init {
        createKeyIfNeeded()
    }

    private fun createKeyIfNeeded() {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        // Returning early keeps the existing key. Generating a new key under this alias would
        // leave every stored ciphertext impossible to decrypt.
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return
        }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        // The key only allows GCM with no padding, so every Cipher in this class must ask for
        // "AES/GCM/NoPadding" or init will reject the key.
        val parameterSpec = KeyGenParameterSpec.Builder(KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        generator.init(parameterSpec)
        generator.generateKey()
    }

    /**
     * This removes the PIN pair as well as the token pair. Each apply() updates memory at once and
     * writes to disk in the background.
     */
    fun clearToken() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(TOKEN_KEY)
            .remove(IV_KEY)
            .apply()

        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(FINGERPRINT_AUTHENTICATION_VALUE)
            .remove(PIN_IV_KEY)
            .apply()
    }

    @Throws(
        CertificateException::class,
        IOException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        UnrecoverableKeyException::class
    )
    fun getSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        // The key must already exist, which the constructor ensures. getKey returns null for an
        // unknown alias, and the cast to a non-null SecretKey would then throw.
        return keyStore.getKey(KEY_ALIAS, null) as SecretKey
    }

    /**
     * Returns null only when the token or IV string is absent. A ciphertext that does not match
     * its IV or the key fails GCM's tag check in doFinal and throws.
     */
    fun getToken(): AuthToken? {
        val sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        val token = sharedPrefs.getString(TOKEN_KEY, null) ?: return null
        val iv = sharedPrefs.getString(IV_KEY, null) ?: return null

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // 128 is the GCM tag length in bits. The IV must be the exact one saved alongside this
        // ciphertext.
        val spec = GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT))
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec)

        // Decoding uses the default charset, as saveToken's encoding does. The plaintext is the
        // Gson JSON of AuthToken.
        val stringToken = String(cipher.doFinal(Base64.decode(token, Base64.DEFAULT)), Charset.defaultCharset())
        return Gson().fromJson(stringToken, AuthToken::class.java)
    }

    /**
     * Follows the same steps as getToken but returns the raw string. The PIN is stored under its
     * own keys, so it has an IV separate from the token's.
     */
    fun restorePin(): String? {
        val sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        val pinValue = sharedPrefs.getString(FINGERPRINT_AUTHENTICATION_VALUE, null) ?: return null
        val iv = sharedPrefs.getString(PIN_IV_KEY, null) ?: return null

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT))
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec)

        return String(cipher.doFinal(Base64.decode(pinValue, Base64.DEFAULT)), Charset.defaultCharset())
    }

    fun savePin(pin: String) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is supplied, so the provider creates a new random one on each call. It is read
        // back from cipher.iv because decryption cannot work without it.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
        val iv = cipher.iv
        val ciphertext = cipher.doFinal(pin.toByteArray(Charset.defaultCharset()))

        val sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Ciphertext and IV go into one editor, so a single apply() writes the pair together.
        sharedPrefs.edit()
            .putString(FINGERPRINT_AUTHENTICATION_VALUE, Base64.encodeToString(ciphertext, Base64.DEFAULT))
            .putString(PIN_IV_KEY, Base64.encodeToString(iv, Base64.DEFAULT))
            .apply()
    }

    /**
     * Each save replaces the previous token pair. Calling it twice leaves only the newest
     * ciphertext and its IV.
     */
    fun saveToken(token: AuthToken) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
        val iv = cipher.iv
        val ciphertext = cipher.doFinal(Gson().toJson(token).toByteArray(Charset.defaultCharset()))

        val sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPrefs.edit()
            .putString(TOKEN_KEY, Base64.encodeToString(ciphertext, Base64.DEFAULT))
            .putString(IV_KEY, Base64.encodeToString(iv, Base64.DEFAULT))
            .apply()
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"

        private const val KEY_ALIAS = "idram_release"
        private const val PREFS_NAME = "secure_prefs"
        private const val TOKEN_KEY = "auth_token"
        private const val IV_KEY = "auth_token_iv"
        private const val FINGERPRINT_AUTHENTICATION_VALUE = "pin_key"
        private const val PIN_IV_KEY = "pin_token_iv"
    }
}
