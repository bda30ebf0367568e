/*
 * Gson deserializer for List types that tolerates non-array JSON. A JSON array goes to
 * GsonUtils.fromJson with the requested list type. A null or any other element is logged and
 * becomes an empty immutable list instead of a parse error, so callers get an empty list rather
 * than a failure.
 */
package cn.com.elrotor.mobile.network.base.jsondeserializer;

import android.util.Log;

import cn.com.elrotor.mobile.base.util.GsonUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListAdapter implements JsonDeserializer<List<?>> {

    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            return GsonUtils.fromJson(json, typeOfT);
        } else {
            Log.e("CustomJsonDeserializer", (json.isJsonNull()) ? "null" : json.toString() + " is not array.");
            return Collections.emptyList();
        }
    }
}
