/*
 * An RSS entry with a description, optional event dates and attached media items. It overrides
 * getBaseItem so that the article carries the description.
 */
package fr.zenberel.modules.datahub.core.model;

import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.model.item.BaseItem;

import org.joda.time.DateTime;

import java.util.List;

/**
 * An RSS entry: its description, event dates and media; its resource is its website.
 */
public class Rss extends Item {

    private final String description;
    private final DateTime startEventDate;
    private final DateTime endEventDate;
    /**
     * Child items, which may be of any Item subtype.
     */
    private final List<Item> medias;

    public Rss(String id, String name, String description, DateTime startEventDate, DateTime endEventDate,
               List<Item> medias, String website) {
        // The thumbnail is always null here, since the website takes the resource slot.
        super(id, name, website, null);
        this.description = description;
        this.startEventDate = startEventDate;
        this.endEventDate = endEventDate;
        this.medias = medias;
    }

    public String getDescription() {
        return description;
    }

    public DateTime getStartEventDate() {
        return startEventDate;
    }

    public DateTime getEndEventDate() {
        return endEventDate;
    }

    public List<Item> getMedias() {
        return medias;
    }

    public String getWebsite() {
        return getResource();
    }

    /**
     * @return the full article
     */
    @Override
    public BaseItem getBaseItem() {
        // Since getThumbnail is null, the Article's getPicture returns whatever placeholder is set
        // on it later.
        return new Article(getId(), getName(), description, getThumbnail());
    }
}
