/*
 * There are no setters: Gson's reflective field writes are the only source of values, and absent
 * keys leave 0 or null.
 */
package letest.ncertbooks.result.model;

/**
 * Parsed by Gson from the server's JSON: {"id", "title"}.
 */
public class CategoryResult {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
