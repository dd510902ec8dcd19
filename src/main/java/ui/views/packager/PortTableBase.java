/*
 * Abstract tree table listing the ports of an interface's abstraction definition, with direction
 * icons, a popup menu and a side toolbar. Subclasses supply the BusInterface through
 * getDefinition, which is null until their constructor body runs, so getPreferenceKey and
 * populateRows return early until then. populateRows clears the PortTable model and adds one
 * PortRow for each port. Selection events keep the Remove button in step with whether any port is
 * selected.
 */
package ui.views.packager;

import com.jidesoft.grid.TableColumnChooser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.definition.base.PortDirection;
import ui.frmwork.event.FrameworkEvent;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewType;
import ui.views.packager2.BaseTreeTable;
import ui.views.treetable.property.PortTreeRow;

abstract class PortTableBase
    extends BaseTreeTable
{
    ResourceButton removeButton, addButton;
    final InterfaceDefinitionView definitionView;


    PortTableBase(final InterfaceDefinitionView interfaceDefinitionView)
    {
        super(interfaceDefinitionView.window,
                null,
                Arrays.asList(new AbstractionDefinitionPort[]{new AbstractionDefinitionPort()}),
                InterfaceDefinitionView.supportedTypes,
                ResourceStrings.BusDefinitionView_BUS_DEFINITION_TABLE);
        definitionView = interfaceDefinitionView;
        initModel(); // the base constructor built it without the view
        String tableTitle="Bus Definition Table";
    }


    protected abstract BusInterface getDefinition();


    @Override
    protected void configureTreeTable()
    {
        super.configureTreeTable();

        // Every port is added as a top-level row, so root handles are turned off.
        m_treeTable.setShowsRootHandles(false);
    }


    @Override
    public Icon getIconForObject(Selectable object)
    {
        ImageIcon icon = null;

        // If a port, show the appropriate direction bmp
        if ( object instanceof AbstractionDefinitionPort )
        {
            // The icon follows the master direction only: for example, IN gives the input icon,
            // and a direction that fromName maps to null gets no port icon and falls through to
            // the view's lookup.
            PortDirection portDir = PortDirection.fromName( ((AbstractionDefinitionPort)object).getMasterDirection() );
            if ( portDir != null )
            {
                switch ( portDir )
                {
                case IN:
                    icon = HIcon.PORT_INPUT.getSmallIcon();
                    break;
                case OUT:
                    icon = HIcon.PORT_OUTPUT.getSmallIcon();
                    break;
                case INOUT:
                    icon = HIcon.PORT_INOUT.getSmallIcon();
                    break;
                default:
                    icon = HIcon.PORT_INTERFACE.getSmallIcon();
                }
            }
        }

        if ( icon != null )
            return icon;

        return getView().getIconForObject( object, true );
    }


    @Override
    protected String getPreferenceKey()
    {
        if (getDefinition() == null) return null; // null while the subclass is constructed
        // The key depends on the bus definition's VLNV, so tables for the same bus definition
        // share column preferences; for example, VLNV key K gives AbstractionDefinitionTable_K.
        return String.format( "AbstractionDefinitionTable_%s",
                              getDefinition().getBusDefinition().getVLNV().getKey() );
    }


    @Override
    public void initModel()
    {
        // Starts with no rows and the current visibleColumns and replaces any earlier model, so
        // populateRows must run afterwards to show ports.
        m_treeTableModel = new PortTable(definitionView, new ArrayList<>(), visibleColumns);
        setModel(m_treeTableModel);
    }


    @Override
    public void populateRows()
    {
        if (getDefinition() == null) return; // null while the subclass is constructed
        // Clearing first makes repeated calls, such as after copying ports, rebuild the list
        // instead of appending duplicates.
        clearTable();

        AbstractionDefinitionPort port;
        for (Iterator i = getDefinition().getAbstractionDefinition().getAllPorts().iterator();i.hasNext();)
        {
            port = (AbstractionDefinitionPort)i.next();
            PortTreeRow pRow = new PortRow(PortTableBase.this, m_treeTableModel, port);

            // Read-only is applied to each row as it is created, so a later change to the view's
            // flag takes effect only after another populateRows.
            if ( definitionView.readOnly)
                pRow.setReadOnly(true);

            addRow(null, pRow );
        }

    }


    @Override
    public void handleEvent(FrameworkEvent event)
    {
        // Maintain the state of the table buttons
        if (removeButton != null && !definitionView.readOnly)
        {
            // Remove is enabled only when the selection holds at least one port; on a read-only
            // view, or before createToolBar has made the button, it is left alone.
            ArrayList<AbstractionDefinitionPort> portObjects;
            portObjects = m_selection.findObjects(ObjectType.IP_ABSTRACTION_DEFINITION_PORT);
            if (portObjects.size() > 0)
            {
                removeButton.setEnabled(true);
            }
            else
            {
                removeButton.setEnabled(false);
            }
        }

        super.handleEvent(event);
    }


    /**
     * Returns whether there are any unsaved modifications to this interface.
     */
    public boolean isModified()
    {
        // Reads the flag shared with the owner view, which KeyChangeListener sets on key release;
        // nothing here clears it.
        return definitionView.modified;
    }


    /**
     * Toggles the visibility of the slave abstraction definition set of columns
     * @param visible Indicates whether to make the slave columns visible
     */
    void setSlaveColumnsVisible(boolean visible)
    {
        // Collects the index of each column whose header contains Slave, then adds the columns
        // already shown (when showing) or already hidden (when hiding), so the chooser call
        // carries the existing set along. For example, with columns 0-5 shown and 4-5 named Slave,
        // hiding passes 4 and 5 plus any that are already hidden.
        HIntArrayList columnsToHide = new HIntArrayList(5);

        for(int i = 0; i < m_treeTableModel.getColumnCount();i++)
        {
            TableColumn column = HTableUtils.getTableColumn(m_treeTable, i);
            String colName = column.getHeaderValue().toString();

            if (colName.contains("Slave"))
            {
                columnsToHide.add(i);
            }
        }

        if( visible )
        {
            Set<Integer> visibleColumns = TableColumnChooser.getVisibleColumns(m_treeTable);
            for( Integer i : visibleColumns )
            {
                columnsToHide.add( i );
            }
            TableColumnChooser.showColumns(m_treeTable, columnsToHide.toArray());
        }
        else
        {
            int[] hiddenColumns = TableColumnChooser.getAllHiddenColumns(m_treeTable);
            for( Integer i : hiddenColumns )
            {
                columnsToHide.add(i);
            }
            TableColumnChooser.hideColumns(m_treeTable, columnsToHide.toArray());
        }
    }


    ResourceButton getAddButton()
    {
        return addButton;
    }


    /**
     * Enables or disables the owning view's Save button; a read-only view keeps it disabled.
     */
    void setSaveEnabled(boolean enabled)
    {
        definitionView.saveAction.setEnabled(enabled && !definitionView.readOnly);
    }


    @Override
    protected void initPopup(JPopupMenu menu)
    {
        // Built from the selection at the moment the popup opens, so item enablement reflects that
        // selection.
        final PortActions actions = new PortActions(this, view, m_selection.getSelectedObjects());
        addMenuItem(menu, actions.getAddAction());
        addMenuItem(menu, actions.getRemoveAction());
        addMenuItem(menu, actions.getEditAction());
        menu.addSeparator();
        addMenuItem(menu, actions.getCopyAction());
    }


    public ToolBar createToolBar()
    {
        // After creation, Remove's button state is maintained by handleEvent, not by this menu.
        final PortActions actions = new PortActions(this, view, m_selection.getSelectedObjects());
        // Replaces the view's toolbar on each call; the buttons below are added to the new
        // toolbar, which is returned.
        definitionView.setToolBar(new ToolBar(ViewType.TIMING_RESULTS, view, SwingConstants.VERTICAL));

        AbstractSearchablePanel.createSearchButton(this, definitionView.getToolbar(), this, "identification ports table");
        String tooltip = "Add Interface Port";
        addButton = definitionView.getToolbar().addButton(actions.getAddAction().getAction(), ResourceStrings.BusDefinitionView_ADD_INTERFACE_PORT);
        // The tooltip comes from the menu item text and the button text is cleared, so only the
        // icon shows.
        addButton.setToolTipText(actions.getAddAction().getText());
        addButton.setText("");
        addButton.setIcon(HIcon.ADD.getIcon());
        tooltip = "Remove Interface Port";
        removeButton = definitionView.getToolbar().addButton(actions.getRemoveAction().getAction(), ResourceStrings.BusDefinitionView_REMOVE_INTERFACE_PORT);
        removeButton.setToolTipText(actions.getRemoveAction().getText());
        removeButton.setText("");
        removeButton.setIcon(HIcon.REMOVE_ROW.getIcon());
        // Starts disabled until handleEvent sees a port in the selection.
        removeButton.setEnabled(false);
        tooltip = "Copy Interface Ports";
        ResourceButton copyPortsButton = definitionView.getToolbar().addButton(actions.getCopyAction().getAction(), ResourceStrings.BusDefinitionView_COPY_INTERFACE_PORTS);
        copyPortsButton.setToolTipText(actions.getCopyAction().getText());
        copyPortsButton.setText("");
        copyPortsButton.setIcon(HIcon.COPY.getIcon());

        // Horizontal under Synthetica, to match PortsTabPanel, which places the toolbar at the top
        // there instead of the west side.
        if (HLookAndFeel.isSyntheticaLNF())
            definitionView.getToolbar().setOrientation(JToolBar.HORIZONTAL);

        return definitionView.getToolbar();
    }
}
