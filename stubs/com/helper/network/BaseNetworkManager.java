package com.helper.network;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the maker's helper library (not served by any registry): parses a server answer
 * with Gson into the given type.
 */
public class BaseNetworkManager {

    public interface ParserConfigDataSimple {
        void onSuccess(Object data);

        void onFailure(Exception e);
    }

    /**
     * Calls onSuccess with the parsed value, or onFailure with the parse error; never both.
     */
    public static void parseConfigData(String data, Type type, ParserConfigDataSimple callback) {
        Object parsed;
        try {
            parsed = new Gson().fromJson(data, type);
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(parsed);
    }
}
