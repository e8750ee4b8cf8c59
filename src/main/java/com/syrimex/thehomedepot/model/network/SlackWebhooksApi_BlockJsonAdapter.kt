/*
 * Converts the Block model to and from JSON objects keyed "type", "text" and "fields" through
 * Moshi. Reading walks the object once, keeps each known value and clears one mask bit for each
 * name found. If all three names appeared, the plain constructor is used. Otherwise the mask goes
 * to a reflective constructor, so Block fills the missing values with its own defaults; that
 * constructor is looked up once and cached. Writing emits all three names in fixed order through
 * the same child adapters.
 */
package com.syrimex.thehomedepot.model.network

import com.syrimex.thehomedepot.model.network.SlackWebhooksApi.Block
import com.syrimex.thehomedepot.model.network.SlackWebhooksApi.TextField
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "PublicApiImplicitType", "LocalVariableName")
class SlackWebhooksApi_BlockJsonAdapter(moshi: Moshi) : JsonAdapter<Block>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is type, 1 is text and 2 is
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableTextFieldAdapter: JsonAdapter<TextField?> =
      moshi.adapter(TextField::class.java, emptySet(), "text")

  private val nullableListOfTextFieldAdapter: JsonAdapter<List<TextField>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TextField::class.java),
      emptySet(), "fields")

  @Volatile
  private var constructorRef: Constructor<Block>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlackWebhooksApi.Block").append(')') }

  override fun fromJson(reader: JsonReader): Block {
    var result0: String? = null
    var result1: TextField? = null
    var result2: List<TextField>? = null
    // The mask starts with every bit set. Bits 0, 1 and 2 are cleared when type, text and fields
    // are read, even if text or fields is an explicit null. For example, reading only type leaves
    // 0xfffffffe, so text and fields take Block's defaults.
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
          result1 = nullableTextFieldAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          result2 = nullableListOfTextFieldAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so all three names were present.
    if (mask0 == 0xfffffff8.toInt()) {
      return Block(
          type = result0 as String,
          text = result1,
          fields = result2
      )
    } else {
      val localConstructor: Constructor<Block> = this.constructorRef ?:
          Block::class.java.getDeclaredConstructor(String::class.java, TextField::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Block?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("text")
    nullableTextFieldAdapter.toJson(writer, value_.text)
    writer.name("fields")
    nullableListOfTextFieldAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }
}
