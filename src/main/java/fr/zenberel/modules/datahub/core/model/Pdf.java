/*
 * A PDF item with exactly Item's fields; its resource is the document's content.
 */
package fr.zenberel.modules.datahub.core.model;

public class Pdf extends Item {

    public Pdf(String id, String name, String resource, String thumbnail) {
        super(id, name, resource, thumbnail);
    }
}
