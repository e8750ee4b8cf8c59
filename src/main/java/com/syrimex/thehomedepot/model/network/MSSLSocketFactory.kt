/*
 * Builds one TLS socket factory when the object is constructed and forwards every SSLSocketFactory
 * call to it unchanged. The only setup is the trust manager, which comes from the platform's
 * default certificate store. No client key managers are supplied, and the default random source is
 * used.
 */
package com.syrimex.thehomedepot.model.network

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Socket factory for https servers: hands every call to the platform's TLS context, which trusts
 * the system certificates given by systemDefaultTrustManager().
 */
class MSSLSocketFactory : SSLSocketFactory() {

    /**
     * Built once per instance, so every socket from one factory shares the same context.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply {
        init(null, arrayOf(systemDefaultTrustManager()), null)
    }.socketFactory

    /**
     * Initialising with a null KeyStore makes the factory load the platform's default certificate
     * store. first() throws NoSuchElementException if no X509TrustManager is returned.
     */
    fun systemDefaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(s, host, port, autoClose)

    override fun createSocket(host: String, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort)
}
