package com.fenvanix.mobile.bean;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a field that the server sends either as a string or as a JSON value (object, array,
 * number or boolean) into a String: a string is kept as it is, any other value is kept as its
 * JSON text. Writes the string back as a plain JSON string.
 */
public class StringOrObjectAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case STRING:
            case NUMBER:
                return in.nextString();
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            default:
                return JsonParser.parseReader(in).toString();
        }
    }
}
