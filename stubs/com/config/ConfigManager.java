package com.config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the maker's config library (not served by any registry): the app's config manager.
 * getData sends an HTTP GET to a host's base URL + endPoint, the params as the query string. The
 * base URL of each host name is the Java system property of that name, e.g.
 * -Dtranslater_host=http://localhost:8080/.
 */
public class ConfigManager {

    public interface OnNetworkCall {
        void onComplete(boolean success, String data);
    }

    /**
     * Calls back once, on the caller's thread: (true, body) for status 200, (false, null) for any
     * other status, an I/O error or a host with no base URL. callType is not used here.
     */
    public void getData(int callType, String hostName, String endPoint, Map<String, String> params, OnNetworkCall callback) {
        String baseUrl = System.getProperty(hostName);
        String body = null;
        try {
            if (baseUrl != null) {
                body = get(baseUrl + endPoint + query(params));
            }
        } catch (IOException e) {
            // reported below as a failure
        }
        callback.onComplete(body != null, body);
    }

    private static String query(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&')
                    .append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
