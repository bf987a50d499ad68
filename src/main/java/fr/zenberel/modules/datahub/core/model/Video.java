/*
 * A video item with Item's fields; Youtube specialises it.
 */
package fr.zenberel.modules.datahub.core.model;

public class Video extends Item {

    public Video(String id, String name, String resource, String thumbnail) {
        super(id, name, resource, thumbnail);
    }
}
