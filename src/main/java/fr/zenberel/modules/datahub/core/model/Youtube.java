/*
 * A YouTube video, distinct from Video only by its class.
 */
package fr.zenberel.modules.datahub.core.model;

public class Youtube extends Video {

    public Youtube(String id, String name, String resource, String thumbnail) {
        super(id, name, resource, thumbnail);
    }
}
