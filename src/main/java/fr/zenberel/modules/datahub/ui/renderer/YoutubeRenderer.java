/*
 * Same layout, binding and click as VideoRenderer; only getType differs, so the dispatcher sends
 * Youtube items here.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import fr.zenberel.modules.datahub.core.model.Youtube;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;

public class YoutubeRenderer extends VideoRenderer {

    YoutubeRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
    }

    @Override
    public Class getType() {
        return Youtube.class;
    }
}
