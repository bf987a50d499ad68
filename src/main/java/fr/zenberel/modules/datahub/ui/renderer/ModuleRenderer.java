/*
 * Reuses VideoRenderer's layout and binding for Module items; only getType differs, so type-based
 * lookup sends Module items here.
 */
package fr.zenberel.modules.datahub.ui.renderer;

import fr.zenberel.modules.datahub.core.model.Module;
import fr.zenberel.modules.datahub.ui.ViewHolderFactory;

public class ModuleRenderer extends VideoRenderer {

    ModuleRenderer(ViewHolderFactory viewHolderFactory) {
        super(viewHolderFactory);
    }

    @Override
    public Class getType() {
        return Module.class;
    }
}
