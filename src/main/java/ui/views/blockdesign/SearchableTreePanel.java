/*
 * Search panel whose filter target is LayersPanel's layerTree, read again on every getFilterable
 * call, so a tree assigned later is picked up.
 */
package ui.views.blockdesign;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class SearchableTreePanel extends AbstractSearchablePanel {

    final LayersPanel owner;

    SearchableTreePanel(LayersPanel owner, HResource title) {
        super(title);
        this.owner = owner;
    }

    @Override
    public Filterable getFilterable() {
        return owner.layerTree;
    }
}
