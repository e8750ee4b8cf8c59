/*
 * Creates Retrofit services, one for the resource server and one for Slack webhooks, each with its
 * own client from ApiHttpClient.
 */
package com.syrimex.thehomedepot.model.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiRest {

     /**
      * urlServer needs a trailing slash because the DLL path is appended directly, and a
      * case-insensitive https prefix enables the custom socket factory.
      */
     fun getInstance(urlServer:String):ApiRequests{
        return Retrofit.Builder()
            .baseUrl(urlServer+"resourceserver/resourcehttpserver.dll/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(ApiHttpClient.getClient(isHttps = urlServer.startsWith("https",true)))
            .build()
            .create(ApiRequests::class.java)
    }
    /**
     * The slack.url system property can override the base URL, and Moshi serializes the message
     * body.
     */
    fun getSlackInstance() : SlackWebhooksApi {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("slack.url", "https://hooks.slack.com/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()))
            .client(ApiHttpClient.getClient())
            .build()
            .create(SlackWebhooksApi::class.java)
    }

}
