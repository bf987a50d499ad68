/*
 * ModuleRenderer draws these items with VideoRenderer's code; otherwise they keep Item's defaults.
 */
package fr.zenberel.modules.datahub.core.model;

/**
 * A link to a module of the app: its resource is the module's address.
 */
public class Module extends Item {

    public Module(String id, String name, String resource, String thumbnail) {
        super(id, name, resource, thumbnail);
    }
}
