/*
 * Gson fills the fields reflectively without setters. A key absent from the JSON leaves id at 0
 * and the strings null.
 */
package letest.ncertbooks.model;

/**
 * One content item, parsed by Gson from the server's JSON: {"id", "title", "description"}.
 */
public class ContentItem {

    private int id;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
