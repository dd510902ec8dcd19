/*
 * Panel for the Ports tab of an interface definition view. populate clears any previous table,
 * adds the owner's header panel and builds a PortsTable with widened columns. It wraps the table
 * with its toolbar in a titled panel and adds Save and Discard buttons, stored on the owner view
 * and wired to SaveListener and DiscardListener. commit and isModified find the table by searching
 * the panel's children, so before populate they do nothing or report false.
 */
package ui.views.packager;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

import ui.dlg.definition.base.BusInterface;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;

class PortsTabPanel
    extends JXPanel
{
    final InterfaceDefinitionView owner;

    PortsTabPanel(final InterfaceDefinitionView intDefView)
    {
        super(new BorderLayout());
        owner = intDefView;
    }


    final void resetContents()
    {
        final PortTableBase table = this.getPortsTable();
        // The old table is cleaned up before removeAll, because the lookup finds it only while it
        // is still a child.
        if (table != null)
            table.cleanup();

        this.removeAll();

        // Clear the table contents
        if (owner.components == null)
            owner.components = new ArrayList<>();
        // The owner's component list is created on first use and emptied on every reset.
        owner.components.clear();
    }


    final PortTableBase getPortsTable()
    {
        return (PortTableBase) JideSwingUtilities.getFirstChildOf(PortTableBase.class, this);
    }


    public void populate(final BusInterface definition)
    {
        this.resetContents();
        this.add(owner.createPanel(definition), "North");

        // getPortsTable can find this table only after it is added to panel below.
        final PortTableBase portsTable = new PortsTable(this, definition);

        // Columns for width purposes
        HTableUtils.sizeAllColumns(portsTable.getTable(), false);
        // The first two columns keep their fitted widths, and each later column gets a preferred
        // width of 120; for example, a 6-column table resets columns 2 to 5.
        for (int i=2; i<portsTable.getTable().getColumnModel().getColumnCount(); i++ )
            portsTable.getTable().getColumnModel().getColumn(i).setPreferredWidth(120);




        final JPanel panel = new JPanel(new BorderLayout());
        // Outside Synthetica, midPanel stays null; it is used below only under the same
        // look-and-feel test.
        ResourceTitledPanel midPanel = null;
        if (HLookAndFeel.isSyntheticaLNF())
            midPanel = new ResourceTitledPanel("Ports");
        else
            panel.setBorder(SwingUtils.createTitledBorderNoIndent("Ports"));


        panel.add(portsTable, BorderLayout.CENTER);
        if (HLookAndFeel.isSyntheticaLNF())
            panel.add(portsTable.createToolBar(), BorderLayout.NORTH);
        else
            panel.add(portsTable.createToolBar(), BorderLayout.WEST);


        // Save/Discard panel
        final JPanel savePanel = new JPanel();
        final JPanel buttonsPanel = new JPanel(new MigLayout("ins 0"));
        savePanel.setBorder(null);

        if (HLookAndFeel.isSyntheticaLNF())
        {
            savePanel.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());
            buttonsPanel.setOpaque(false);
        }

        // Buttons
        owner.saveAction = new ResourceButton2("Save", ResourceStrings.BusDefinitionView_SAVE);
        owner.revertAction = new ResourceButton2("Discard", ResourceStrings.BusDefinitionView_DISCARD);
        owner.saveAction.setEnabled(false);
        owner.revertAction.setEnabled(false);
        owner.saveAction.setPreferredSize(owner.revertAction.getPreferredSize());
        buttonsPanel.add(owner.saveAction);
        buttonsPanel.add(owner.revertAction);
        savePanel.add(buttonsPanel, BorderLayout.CENTER);
        // register the Save button with the PlanAhead tab
        owner.window.getPlanAheadTab().registerControl(owner.getViewType(), owner.saveAction);

        // The listeners receive this panel, through which they reach the owner view and its
        // buttons.
        owner.saveAction.addActionListener(new SaveListener(this));
        owner.revertAction.addActionListener(new DiscardListener(this));


        if (HLookAndFeel.isSyntheticaLNF())
        {
            midPanel.add(panel, BorderLayout.CENTER);
            this.add(midPanel, BorderLayout.CENTER);
        }
        else
            this.add(panel, BorderLayout.CENTER);
        this.add(savePanel, BorderLayout.SOUTH);
    }

    public void commit(boolean saveSilently)
    {
        final PortTableBase portTable = this.getPortsTable();
        if (portTable == null)
            return;

        final BusInterface definition = portTable.getDefinition();
        // Acts only when the view is modified and the abstraction definition is writable. A silent
        // commit just clears the definition's modified flag; otherwise
        // PackagerActions.checkTargetSaved handles the definition.
        if (portTable.isModified() && !definition.getAbstractionDefinition().isReadOnly())
        {
            if (!saveSilently)
                PackagerActions.checkTargetSaved(definition.getAbstractionDefinition());
            else
                definition.getAbstractionDefinition().setModified(false);
        }
    }

    boolean isModified()
    {
        return this.getPortsTable() != null && this.getPortsTable().isModified();
    }
}
