/*
 * Carries a feed's display options, which cannot change once built, and nests the Weather item
 * type.
 */
package fr.zenberel.modules.datahub.core.model;

/**
 * What the app sets for a feed: whether likes are shown, and the placeholder picture of articles.
 */
public class Configuration {

    private final boolean like;
    private final String placeholderUrl;

    public Configuration(boolean like, String placeholderUrl) {
        this.like = like;
        this.placeholderUrl = placeholderUrl;
    }

    public boolean isLike() {
        return like;
    }

    public String getPlaceholderUrl() {
        return placeholderUrl;
    }

    /**
     * The weather of the day: its thumbnail is the weather's picture, its name the forecast.
     */
    public static class Weather extends Item {

        public Weather(String id, String name, String thumbnail) {
            // Weather has no resource, only a thumbnail.
            super(id, name, null, thumbnail);
        }

        @Override
        public boolean supportFavorite() {
            // Weather entries cannot be favorites, unlike the default Item.
            return false;
        }
    }
}
