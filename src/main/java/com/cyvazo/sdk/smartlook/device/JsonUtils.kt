package com.cyvazo.sdk.smartlook.device

import android.os.Bundle
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.json.JSONArray
import org.json.JSONObject

internal object JsonUtils {

    /**
     * Gson writes and reads a JSONObject as the JSON object it holds.
     */
    val jsonObjectAdapter: TypeAdapter<JSONObject> = object : TypeAdapter<JSONObject>() {
        // jsonValue writes the text as it stands, so the object appears nested rather than as a
        // quoted string.
        override fun write(out: JsonWriter, value: JSONObject) {
            out.jsonValue(value.toString())
        }

        // Goes through Gson's tree and its text into a JSONObject; a value that is not an object
        // throws JSONException.
        override fun read(reader: JsonReader) = JSONObject(JsonParser.parseReader(reader).toString())
    }.nullSafe()

    fun fromBundle(bundle: Bundle): JSONObject = JSONObject().apply {
        // wrap turns collections, arrays and maps into JSON values; a value it cannot wrap comes
        // back null, and put with null leaves the key out.
        bundle.keySet().forEach { put(it, JSONObject.wrap(bundle.get(it))) }
    }

    /**
     * Merges left to right, so later objects win unless immutable is set (see merge).
     */
    fun mergeAll(objects: List<JSONObject?>, immutable: Boolean): JSONObject? =
        objects.fold(null as JSONObject?) { merged, next -> merge(merged, next, immutable) }

    /**
     * A copy of base with the keys of update put over it; with immutable set, keys base already
     * holds keep their values. Null only when both are null.
     */
    fun merge(base: JSONObject?, update: JSONObject?, immutable: Boolean): JSONObject? {
        // Null only here: a single non-null side still yields a copy.
        if (base == null && update == null) return null
        // Copied through its text, so the caller's base is never changed.
        val merged = JSONObject(base?.toString() ?: "{}")
        // E.g. base {a:1} with update {a:2, b:3} gives {a:2, b:3}, or {a:1, b:3} with immutable
        // set.
        update?.keys()?.forEach { if (!immutable || !merged.has(it)) merged.put(it, update.get(it)) }
        return merged
    }

    /**
     * Flattens the values to one level: nested objects and arrays become their JSON text.
     */
    fun normalize(properties: JSONObject): JSONObject = JSONObject().apply {
        // E.g. {a:{b:1}, c:2} becomes {a:"{\"b\":1}", c:2}.
        properties.keys().forEach { key ->
            val value = properties.get(key)
            put(key, if (value is JSONObject || value is JSONArray) value.toString() else value)
        }
    }
}
