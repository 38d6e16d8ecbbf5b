package am.idram.library.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.MessageDigest
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256/CBC/PKCS5 with a key and an IV given as text, as the auth token carries them
 * ("key-iv"). The key is the SHA-256 of the key text; the IV is the first 16 bytes of the IV text,
 * padded with zeros. Cipher text is Base64 (with line breaks, so callers trim it). The legacy layer
 * (PreferenceUtil, ApiManager) uses it too; @Throws lets its Java callers catch the cipher errors.
 */
class CryptLib {

    @Throws(
        NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class,
        InvalidAlgorithmParameterException::class, IllegalBlockSizeException::class, BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    fun encrypt(plainText: String, key: String, iv: String): String {
        val cipher = cipher(Cipher.ENCRYPT_MODE, key, iv)
        return Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    @Throws(
        NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class,
        InvalidAlgorithmParameterException::class, IllegalBlockSizeException::class, BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    fun decrypt(cipherText: String, key: String, iv: String): String {
        val cipher = cipher(Cipher.DECRYPT_MODE, key, iv)
        return String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), Charsets.UTF_8)
    }

    private fun cipher(mode: Int, key: String, iv: String): Cipher {
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        val ivBytes = iv.toByteArray(Charsets.UTF_8).copyOf(IV_LENGTH)
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ivBytes))
        }
    }

    companion object {
        private const val IV_LENGTH = 16
    }
}
