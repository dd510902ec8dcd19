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
    }


    @Override
    protected BusInterface getDefinition()
    {
        return definition;
    }
}
