/*
 * Builds a three-block Slack message and enqueues it on the Slack Retrofit client. The blocks are
 * a bold header with the app label and version name, a field block with user, handheld and device,
 * and a link to the logs in Slack's <url|text> form.
 */
package com.syrimex.thehomedepot.utils

import android.content.Context
import com.syrimex.thehomedepot.BuildConfig
import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.SlackWebhooksApi
import com.syrimex.thehomedepot.utils.extensions.getDeviceModelFormatted
import com.syrimex.thehomedepot.utils.logs.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tells the Slack channel that a handheld uploaded its logs, with the link to the uploaded file.
 */
class SlackWebhookUtils(
    private val context: Context,
    private val authSettings: AuthSettings,
    private val logsUrl: String
) {
    companion object {
        private const val TAG = "SlackWebhookUtils"
    }

    /** Posts the message in the background; the result is only logged. */
    fun send() {
        // The label shown for the app on the device, not its package name.
        val appName = context.applicationInfo.loadLabel(context.packageManager)
        val message = SlackWebhooksApi.MessageBody(
            listOf(
                SlackWebhooksApi.Block(text = SlackWebhooksApi.TextField(text = "*$appName ${BuildConfig.VERSION_NAME}: logs uploaded*")),
                SlackWebhooksApi.Block(
                    fields = listOf(
                        SlackWebhooksApi.TextField(text = "*User:* ${authSettings.userName}"),
                        SlackWebhooksApi.TextField(text = "*Handheld:* ${authSettings.handheldName}"),
                        SlackWebhooksApi.TextField(text = "*Device:* ${getDeviceModelFormatted()}"),
                    )
                ),
                SlackWebhooksApi.Block(text = SlackWebhooksApi.TextField(text = "<$logsUrl|Download logs>")),
            )
        )
        // enqueue returns at once, so send never blocks or reports an outcome. onResponse also
        // runs for HTTP error statuses, which show up only as the logged code; onFailure covers
        // requests that got no response.
        ApiRest.getSlackInstance().sendMessage(message).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                Log.d(TAG, "slack message sent: ${response.code()}")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e(TAG, "slack message failed: ${t.message}")
            }
        })
    }
}
