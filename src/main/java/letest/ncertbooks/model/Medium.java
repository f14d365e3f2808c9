/*
 * Every field is set once in the constructor and only read afterwards. image and background hold
 * drawable resource ids, not images, which callers such as BookCatalogTest resolve through
 * Resources.
 */
package letest.ncertbooks.model;

/**
 * A textbook medium as BookCatalog lists it: its id, display title, icon drawable and list
 * background drawable.
 */
public class Medium {

    private int id;
    private String title;
    private int image;
    private int background;
    /**
     * This is fixed at construction, since no setter exists to change it.
     */
    private boolean selected;

    public Medium(int id, String title, int image, int background, boolean selected) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.background = background;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public int getBackground() {
        return background;
    }

    public boolean isSelected() {
        return selected;
    }
}
