package ui.views.vioprobes;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

/**
 * The VIO probes tree table of a VioProbesTreePanel.
 */
class VioProbesTreeTable extends HTreeTable {

    final VioProbesTreePanel panel;

    VioProbesTreeTable(VioProbesTreePanel panel, VioProbesTreePanel host, HResource resource)
    {
        super( resource );
        this.panel = panel;
    }
}
