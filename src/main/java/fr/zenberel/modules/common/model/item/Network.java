/*
 * Uses the URL as the item id, so getUrl returns the id and a page's favorite key is its URL.
 */
package fr.zenberel.modules.common.model.item;

/**
 * A web page, keyed by its URL. It opens in a web view whether or not it is external.
 */
public class Network extends BaseItem {

    public Network(String name, String url, boolean external) {
        super(url, name);
    }

    public String getUrl() {
        return getId();
    }
}
