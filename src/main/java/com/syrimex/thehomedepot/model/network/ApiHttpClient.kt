/*
 * Builds OkHttp clients for API calls. One interceptor optionally adds a bearer token and buffers
 * each response body. A shared interceptor logs full bodies at verbose level with Authorization
 * redacted.
 */
package com.syrimex.thehomedepot.model.network

import com.syrimex.thehomedepot.utils.logs.Log
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object ApiHttpClient {

     private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor {
        Log.v("HTTP",it)
    }.apply {
        level = HttpLoggingInterceptor.Level.BODY
        // Keep the bearer token out of the logs.
        redactHeader("Authorization")
    }


     fun getClient(authorization:String? = null,isHttps:Boolean = false): OkHttpClient {
         val builder =  OkHttpClient.Builder()
             .addInterceptor {
                     chain ->
                 val request= if(authorization!= null && authorization.isNotEmpty()){
                     val  original = chain.request()
                     val requestBuilder = original.newBuilder()
                         .addHeader("Authorization","Bearer $authorization")
                     requestBuilder.build()
                 }else{
                     chain.request()
                 }
                 val response= chain.proceed(request)
                 // Requesting up to Long.MAX_VALUE bytes loads the whole body into memory before
                 // the response is returned.
                 response.body?.source()?.request(java.lang.Long.MAX_VALUE); // Buffer the entire body.
                 return@addInterceptor response

             }.addInterceptor(loggingInterceptor)

         // Only HTTPS clients swap in MSSLSocketFactory, paired with its
         // systemDefaultTrustManager.
         if(isHttps) {
             val factory = MSSLSocketFactory()
             builder.sslSocketFactory(factory, factory.systemDefaultTrustManager())
         }

         return builder
             .connectTimeout(60, TimeUnit.SECONDS)
             .readTimeout(60, TimeUnit.SECONDS)
             .writeTimeout(60, TimeUnit.SECONDS)
             .build()
    }

}
