/*
 * Converts the MessageBody model to and from a JSON object whose only known name is "blocks",
 * handing each list element to the Block adapter resolved from Moshi. Unknown names are skipped
 * while reading. "blocks" is required: an explicit null fails at once, while a missing name fails
 * only after the whole object has been consumed.
 */
package com.syrimex.thehomedepot.model.network

import com.syrimex.thehomedepot.model.network.SlackWebhooksApi.Block
import com.syrimex.thehomedepot.model.network.SlackWebhooksApi.MessageBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "PublicApiImplicitType", "LocalVariableName")
class SlackWebhooksApi_MessageBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MessageBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("blocks")

  private val listOfBlockAdapter: JsonAdapter<List<Block>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Block::class.java), emptySet(),
      "blocks")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SlackWebhooksApi.MessageBody").append(')') }

  override fun fromJson(reader: JsonReader): MessageBody {
    var result0: List<Block>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = listOfBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocks", "blocks", reader)
        }
      }
    }
    reader.endObject()
    // result0 is still null here only when "blocks" never appeared, since a null value has already
    // thrown inside the loop.
    return MessageBody(
        blocks = result0 ?: throw Util.missingProperty("blocks", "blocks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("blocks")
    // blocks is a non-null list, so the name is always written; an empty list becomes an empty
    // JSON array.
    listOfBlockAdapter.toJson(writer, value_.blocks)
    writer.endObject()
  }
}
