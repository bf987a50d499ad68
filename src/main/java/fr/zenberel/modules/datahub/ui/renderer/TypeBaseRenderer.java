/*
 * Dispatches rendering to per-type renderers, keyed by the class each one reports from getType.
 * The constructor registers seven renderers. getViewType, onBindViewHolder and fillViewHolders
 * then forward to the renderer matching the item's exact runtime class, so subclasses of a
 * registered type find no match.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import android.util.SparseArray;

import fr.zenberel.modules.common.menu.BaseClickableViewHolder;
import fr.zenberel.modules.datahub.R;
import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * this renderer only build renderer based on a type.
 */
public class TypeBaseRenderer extends BaseRenderer<Object, BaseClickableViewHolder> {

    /**
     * Registering two renderers for the same class keeps the later one.
     */
    private final Map<Class, BaseRenderer> typeRenderers = new HashMap<>();

    public TypeBaseRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
        addRenderer(new ImageRenderer(viewHolderFactory));
        addRenderer(new RssRenderer(viewHolderFactory));
        addRenderer(new WeatherRenderer(viewHolderFactory));
        addRenderer(new YoutubeRenderer(viewHolderFactory));
        addRenderer(new VideoRenderer(viewHolderFactory));
        addRenderer(new ModuleRenderer(viewHolderFactory));
        addRenderer(new PdfRenderer(viewHolderFactory));
    }

    private void addRenderer(TypeRendererInterface renderer) {
        typeRenderers.put(renderer.getType(), (BaseRenderer) renderer);
    }

    @Override
    public int getViewType(Object item) {
        BaseRenderer builder = typeRenderers.get(item.getClass());
        if (builder != null) {
            return builder.getViewType(item);
        }
        // Unknown types get this fallback layout, and onBindViewHolder then leaves the holder
        // untouched because no renderer is found.
        return R.layout.lp_common_navbar_icon;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseClickableViewHolder baseViewHolder, Object item, Configuration configuration) {
        BaseRenderer builder = typeRenderers.get(item.getClass());
        if (builder != null) {
            builder.onBindViewHolder(baseViewHolder, item, configuration);
        }
    }

    @Override
    public void fillViewHolders(SparseArray<Class<? extends BaseClickableViewHolder>> map) {
        // Every registered renderer adds its layout-to-holder entries to the shared map.
        for (BaseRenderer builder : typeRenderers.values()) {
            builder.fillViewHolders(map);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public BaseRenderer getRenderer(Class type) {
        // Returns null for classes with no registered renderer.
        return typeRenderers.get(type);
    }
}
