/*
 * Keeps VideoRenderer's layout, binding and tap-time resource check unchanged, and only reports
 * Configuration.Weather as the class it renders.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import fr.zenberel.modules.datahub.core.model.Configuration;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;

/**
 * The weather's picture and forecast; having no resource, it opens nothing.
 */
public class WeatherRenderer extends VideoRenderer {

    WeatherRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
    }

    @Override
    public Class getType() {
        return Configuration.Weather.class;
    }
}
