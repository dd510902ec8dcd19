package ui.views.packager;

import ui.dlg.definition.base.BusInterface;

/**
 * Ports table bound to one fixed bus interface and to the tab that created it.
 */
class PortsTable
    extends PortTableBase
{
    final BusInterface definition;
    final PortsTabPanel parentPanel;

    PortsTable(final PortsTabPanel portsTabPanel,
               final BusInterface thisDefinition)
    {
        super(portsTabPanel.owner);
        parentPanel = portsTabPanel;
        definition = thisDefinition;
        // The base constructor ran without the definition: its key and rows are set now
        m_treeTable.getTableColumnPreferenceKeeper().setPrefKey(getPreferenceKey());
        m_treeTable.loadTableColumnPreference();
        populateRows();
    }


    @Override
    protected BusInterface getDefinition()
    {
        return definition;
    }
}
