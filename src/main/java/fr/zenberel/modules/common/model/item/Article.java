/*
 * Holds an article's text and picture on top of BaseItem's id and name. getPicture falls back to a
 * placeholder that is set after construction.
 */
package fr.zenberel.modules.common.model.item;

import fr.zenberel.modules.common.utils.StringUtils;

/**
 * Content shown in-app: a name, a picture and a description.
 */
public class Article extends BaseItem {

    private final String description;
    private final String picture;
    /**
     * Mutable, and null until setPlaceholderPicture is called.
     */
    private String placeholderPicture;

    public Article(String id, String name, String description, String picture) {
        super(id, name);
        this.description = description;
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return the picture, else the placeholder picture
     */
    public String getPicture() {
        // Example: a null or empty picture with a placeholder set returns the placeholder; with no
        // placeholder set it returns null.
        return StringUtils.hasLength(picture) ? picture : placeholderPicture;
    }

    public void setPlaceholderPicture(String placeholderPicture) {
        this.placeholderPicture = placeholderPicture;
    }
}
