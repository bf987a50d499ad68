/*
 * Holds the immutable id and name that every displayable item shares; being Serializable lets
 * items travel in intent extras.
 */
package fr.zenberel.modules.common.model.item;

import java.io.Serializable;

/**
 * What the app shows and keeps as favorites, keyed by its id.
 */
public abstract class BaseItem implements Serializable {

    private final String id;
    private final String name;

    protected BaseItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
