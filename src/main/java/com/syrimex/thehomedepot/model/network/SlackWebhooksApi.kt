/*
 * Models a Slack webhook message: blocks default to section type and carry optional text or
 * fields, whose entries default to mrkdwn.
 */
package com.syrimex.thehomedepot.model.network

import com.squareup.moshi.JsonClass
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface  SlackWebhooksApi {

    @JsonClass(generateAdapter = true)
    data class MessageBody(val blocks: List<Block>)

    @JsonClass(generateAdapter = true)
    data class Block(val type: String = "section", val text: TextField? = null, val fields:List<TextField>? = null)

    @JsonClass(generateAdapter = true)
    data class TextField(val type: String = "mrkdwn" ,val text: String)

    /**
     * Returns a Call that the caller must execute or enqueue, and the response has no body.
     */
    @POST("services/WORKSPACE_ID_PLACEHOLDER/CHANNEL_ID_PLACEHOLDER/WEBHOOK_TOKEN_PLACEHOLDER")
    fun sendMessage(@Body messageBody: MessageBody ): Call<Void>
}
