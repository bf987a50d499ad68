/*
 * Base feed item. Its id, name, resource and thumbnail are fixed at construction, while
 * categories, date and like count are set later. getBaseItem converts it to the common Article
 * that the UI and favorites use, and subclasses override it or supportFavorite to change that.
 */
package fr.zenberel.modules.datahub.core.model;

import fr.zenberel.modules.common.model.item.Article;
import fr.zenberel.modules.common.model.item.BaseItem;

import org.joda.time.DateTime;

import java.util.List;

/**
 * A feed item: its resource is the URL of its content, its thumbnail that of its picture.
 */
public class Item {

    private final String id;
    private final String name;
    private final String resource;
    private final String thumbnail;
    /**
     * These stay null, and likes stays 0, until their setters are called.
     */
    private List<String> categories;
    private DateTime date;
    private int likes;

    public Item(String id, String name, String resource, String thumbnail) {
        this.id = id;
        this.name = name;
        this.resource = resource;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResource() {
        return resource;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        // DataHubManager.toggleLike stores the count returned by the API here.
        this.likes = likes;
    }

    /**
     * @return what the app shows and keeps as a favorite for this item
     */
    public BaseItem getBaseItem() {
        // The description is null and the thumbnail becomes the article picture; the id is kept,
        // so the favorite key is the item id.
        return new Article(id, name, null, thumbnail);
    }

    public boolean supportFavorite() {
        return true;
    }
}
