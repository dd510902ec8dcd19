/*
 * Table view for the VIO probes panel that stores column preferences through
 * ProbeTablePreferenceSync instead of the base table's default keeper.
 */
package ui.views.vioprobes;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.TablePreferenceSupport;

class ProbeTableView extends VioProbesTreeTable {
    final VioProbesTreePanel owner;

    ProbeTableView(VioProbesTreePanel owner, VioProbesTreePanel p, HResource res)
    {
        // The owner panel is passed to the base table both as the owner and as the second panel
        // argument.
        super( owner, p, res );
        this.owner = owner;
    }

    @Override
    protected TablePreferenceSupport createTableColumnPreferenceKeeper() {
        // The view is passed as both table arguments, under the key from
        // getTableColumnPreferenceKey.
        return new ProbeTablePreferenceSync(this, this, getTableColumnPreferenceKey());
    }

}
