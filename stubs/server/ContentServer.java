package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the content server behind the app's translater_host and leaderboard_host, which
 * can't be had here. Answers NcertApi's endpoints on the loopback address from stubs/server/content.json
 * (read from the project folder): its categories (id, parent_id, title) and contents (id,
 * category_id, title, description). Run alone: java ... server.ContentServer PORT
 */
public class ContentServer {

    static class Category {
        int id;
        int parent_id;
        String title;
    }

    static class Content {
        int id;
        int category_id;
        String title;
        String description;
    }

    static class Data {
        List<Category> categories;
        List<Content> contents;
    }

    private static final Gson GSON = new Gson();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Starts the server on the port (0 for any free one) and returns it running. */
    public static HttpServer start(int port) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/content.json"))) {
            data = GSON.fromJson(reader, Data.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(data, exchange));
        server.start();
        return server;
    }

    private static void answer(Data data, HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        Object answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/get-ncrt-content":
                answer = contents(data, query, false);
                break;
            case "/get-ncert-unique-title-by-cat-id":
                answer = contents(data, query, true);
                break;
            case "/get-sub-cats-titles-with-ids":
                answer = subCategories(data, Integer.parseInt(query.get("id")));
                break;
            case "/get-sub-categories-by-category-id":
                answer = subCategories(data, Integer.parseInt(query.get("parent_id")));
                break;
            case "/get-content-by-id":
                answer = contentById(data, Integer.parseInt(query.get("id")));
                break;
            case "/get-result-by-category-id":
                answer = categoryById(data, Integer.parseInt(query.get("category_id")));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Contents of category id with an id above max_content_id, by id; one per title if unique. */
    private static List<Map<String, Object>> contents(Data data, Map<String, String> query, boolean unique) {
        int categoryId = Integer.parseInt(query.get("id"));
        int maxContentId = Integer.parseInt(query.get("max_content_id"));
        List<Content> found = new ArrayList<>();
        for (Content content : data.contents) {
            if (content.category_id == categoryId && content.id > maxContentId) {
                found.add(content);
            }
        }
        found.sort((a, b) -> Integer.compare(a.id, b.id));
        Set<String> titles = new HashSet<>();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Content content : found) {
            if (titles.add(content.title) || !unique) {
                answer.add(item(content.id, content.title));
            }
        }
        return answer;
    }

    private static List<Map<String, Object>> subCategories(Data data, int parentId) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Category category : data.categories) {
            if (category.parent_id == parentId) {
                answer.add(item(category.id, category.title));
            }
        }
        return answer;
    }

    private static List<Map<String, Object>> contentById(Data data, int id) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Content content : data.contents) {
            if (content.id == id) {
                Map<String, Object> item = item(content.id, content.title);
                item.put("description", content.description);
                answer.add(item);
            }
        }
        return answer;
    }

    private static Map<String, Object> categoryById(Data data, int id) {
        for (Category category : data.categories) {
            if (category.id == id) {
                return item(category.id, category.title);
            }
        }
        return null;
    }

    private static Map<String, Object> item(int id, String title) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("title", title);
        return item;
    }
}
