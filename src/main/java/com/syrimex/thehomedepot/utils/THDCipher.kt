/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. A built-in master key and IV only unwrap a session key and IV, which synchronize
 * stores in shared mutable fields. The public encrypt and decrypt then use that stored pair, so
 * synchronize must succeed before them. Failures are swallowed and reported as an empty result or
 * false.
 */
package com.syrimex.thehomedepot.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object THDCipher {

    /**
     * Its string bytes become the AES key directly, so they must number 16, 24 or 32.
     */
    private const val key0 = "REPLACE_WITH_32_BYTE_AES_KEY_000"

    /**
     * Eight characters interleaved with zero bytes give 16 bytes, the AES block size that a CBC IV
     * must match.
     */
    private val iv0 = getUnicode("key0init")

    private var key1 = ""
    private var iv1 = byteArrayOf()

    fun synchronize(keyEncrypted: String, ivEncrypted: String) : Boolean {
        var result = false
        try {
            // Each value replaces the stored one only when decryption yields bytes; if the IV step
            // throws, key1 may already be updated while false is returned.
            decrypt(keyEncrypted, key0, iv0).also {
                if (it.isNotEmpty()) key1 = String(it)
            }
            decrypt(ivEncrypted, key0, iv0).also {
                if (it.isNotEmpty()) iv1 = getUnicode(String(it))
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun decrypt(cipherText: String) : String {
        var result = ""
        try {
            decrypt(cipherText, key1, iv1).also { result = String(it) }
        } catch (_: Exception) {}
        return result
    }

    fun encrypt(cipherText: String) : String {
        var result = ""
        try {
            // Trim drops the line break that Base64.DEFAULT appends at the end; breaks inside long
            // output remain.
            encrypt(cipherText, key1, iv1).also { result = String(it).trim() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Decrypts a Base64 encoded string and returns the plain bytes
     */
    @Throws(Exception::class)
    private fun decrypt(cipherText: String, key_value: String, initVectorBytes: ByteArray): ByteArray {

        val keys = key_value.toByteArray()
        val encrypted: ByteArray = cipherText.toByteArray()

        val cipher_stb = Cipher.getInstance("AES/CBC/PKCS5Padding")

        val plainKey = SecretKeySpec(keys, "AES")

        cipher_stb.init(Cipher.DECRYPT_MODE, plainKey, IvParameterSpec(initVectorBytes))

        return cipher_stb.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
    }

    /**
     * Encrypts a string and returns the result Base64 encoded
     */
    @Throws(Exception::class)
    private fun encrypt(textToCipher: String, key_value: String, initVectorBytes: ByteArray): ByteArray{
        val keys = key_value.toByteArray()
        val value: ByteArray = textToCipher.toByteArray()

        val cipher_stb = Cipher.getInstance("AES/CBC/PKCS5Padding")

        val plainKey = SecretKeySpec(keys, "AES")

        cipher_stb.init(Cipher.ENCRYPT_MODE, plainKey, IvParameterSpec(initVectorBytes))

        return Base64.encode(cipher_stb.doFinal(value), Base64.DEFAULT)
    }

    // Each UTF-8 byte of the text followed by a zero byte
    private fun getUnicode(text: String): ByteArray {
        var byte = byteArrayOf()
        text.toByteArray().forEach {
            byte += it
            byte += 0x00
        }
        return byte
    }
}
