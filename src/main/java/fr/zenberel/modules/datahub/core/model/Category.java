/*
 * Immutable category with an id, a display name and a media reference, all set once in the
 * constructor.
 */
package fr.zenberel.modules.datahub.core.model;

public class Category {

    private final String id;
    private final String name;
    private final String media;

    public Category(String id, String name, String media) {
        this.id = id;
        this.name = name;
        this.media = media;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMedia() {
        return media;
    }
}
