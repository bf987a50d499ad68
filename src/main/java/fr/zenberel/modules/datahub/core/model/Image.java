/*
 * An image item whose resource also serves as its thumbnail.
 */
package fr.zenberel.modules.datahub.core.model;

public class Image extends Item {

    public Image(String id, String name, String resource) {
        super(id, name, resource, resource);
    }
}
