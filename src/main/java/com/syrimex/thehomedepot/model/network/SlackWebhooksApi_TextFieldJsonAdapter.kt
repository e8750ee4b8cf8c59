/*
 * Converts the TextField model to and from JSON objects keyed "type" and "text", with one String
 * adapter shared by both values. While reading, only "type" is tracked in the bit mask. "text" is
 * required, and a missing-property error is thrown when it is absent, whichever constructor runs.
 * When "type" was read the plain constructor is used; otherwise a cached reflective constructor
 * lets TextField supply its own default for it.
 */
package com.syrimex.thehomedepot.model.network

import com.syrimex.thehomedepot.model.network.SlackWebhooksApi.TextField
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "PublicApiImplicitType", "LocalVariableName")
class SlackWebhooksApi_TextFieldJsonAdapter(moshi: Moshi) : JsonAdapter<TextField>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<TextField>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SlackWebhooksApi.TextField").append(')') }

  override fun fromJson(reader: JsonReader): TextField {
    var result0: String? = null
    var result1: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          // Unlike type, text clears no mask bit because it is always passed explicitly to either
          // constructor; a JSON null here fails at once.
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, meaning type was read. When the mask is still -1,
    // the branch below passes it on so that the default fills type.
    if (mask0 == 0xfffffffe.toInt()) {
      return TextField(
          type = result0 as String,
          text = result1 ?: throw Util.missingProperty("text", "text", reader)
      )
    } else {
      val localConstructor: Constructor<TextField> = this.constructorRef ?:
          TextField::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          result0,
          result1 ?: throw Util.missingProperty("text", "text", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TextField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
