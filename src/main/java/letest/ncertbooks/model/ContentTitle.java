/*
 * Gson sets fields by name, so an absent key leaves id at 0 and title null.
 */
package letest.ncertbooks.model;

/**
 * Parsed by Gson from the server's JSON: {"id", "title"}.
 */
public class ContentTitle {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
