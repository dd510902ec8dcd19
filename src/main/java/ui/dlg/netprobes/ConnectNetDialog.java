/*
 * Lets the user pick a hierarchy instance and then a net, a bus, or a power or ground placeholder
 * to connect to the pins or ports passed in as selectedObjects. createActionContent builds a
 * hierarchy chooser above a searchable NetTree. The chooser starts at the parent of the first
 * selected instance terminal, and the tree lists that instance's nets grouped by signal type.
 * Editing the chooser rebuilds the tree, and every tree selection change re-evaluates whether OK
 * is enabled. Callers read getSelection and getHierarchy once the dialog has closed.
 */
package ui.dlg.netprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import ui.data.Floorplan;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.scratchpad.HierarchyChooser;

/**
 * Dialog for connecting a net to selected pins or ports in a cellview
 *
 */
public class ConnectNetDialog extends AbstractInfoDialog
{

    private static final String TITLE = "Connect Net";

    private ViewContext view;

    HierarchyChooser hierarchyBox;

    NetTree netTree;

    /**
     * The pins or ports to connect; only its size is read here, for the bus width check in onOK.
     */
    private Set selectedObjects;

    /**
     * Class constructor.
     */
    public ConnectNetDialog(Component owner, ViewContext view, Set selectedObjects)
    {
        super(owner, TITLE);
        this.view = view;
        this.selectedObjects = selectedObjects;
        init();
        // netTree is assigned only in createActionContent, so this call must follow init()
        // building the content.
        updateOkButtonState();
    }

    /**
     * May return a signal-type category node as well as a net, bus or placeholder, or null when
     * nothing is selected or the dialog was cancelled.
     */
    public Object getSelection()
    {
        return netTree.getSelectedObject();
    }

    public AHInstance getHierarchy()
    {
        return this.hierarchyBox.getSelectedInstance();
    }

    /**
     * Rejects a selected bus whose bit count does not divide the number of selected pins
     * or ports.
     */
    @Override
    public void onOK()
    {
        Object selection = netTree.getSelectedObject();
        assert selection == null || (selection instanceof AHNet)
                || (selection instanceof BusNet || isConstantNet(selection));
        if (selection instanceof BusNet)
        {
            // For example 8 selected pins with a 4-bit bus gives 8 % 4 = 0 and is accepted, while
            // 6 pins gives 2, shows the message and leaves the dialog open.
            if (selectedObjects.size() % ((BusNet) selection).getBitCount() != 0)
            {
                MessageDialogs.showMessage(view.getTopLevelFrame(), "Bus bit and cell pin/port count mismatch",
                    TITLE, JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        super.onOK();
    }

    @Override
    public void closeDialog()
    {
        if (!m_isOK)
        {
            // a cancelled dialog leaves no selection in the tree
            netTree.clearSelection();
        }
        super.closeDialog();
    }

    /**
     * Returns information message to be displayed by this dialog.
     */
    @Override
    protected String getInfoText()
    {
        return "Connect selected pins or ports with a net.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.ConnectNetsDialog_CONNECT_SELECTED_PINS_OR_PORTS_WITH;
    }

    /**
     * Creates the main content of the dialog. The content is displayed in the "Action"
     * panel (the middle panel) of the dialog.
     */
    @Override
    protected Component createActionContent()
    {
        GridPanel panel = new GridPanel();
        int row = 0;
        String hierarchyTip = "Hierarchy";
        panel.createLabel(0, row, "Hierarchy:", ResourceStrings.ConnectNetsDialog_HIERARCHY);
        panel.addComponent(1, row++, hierarchyBox = HierarchyChooser.create(view), true);
        // Fixes the width at 300 pixels while keeping the chooser's own preferred height.
        hierarchyBox.setPreferredSize(new Dimension(300, hierarchyBox.getPreferredSize().height));
        Floorplan floorplan = view.getFloorplan();
        List selection = floorplan.toHierarchyObjects((Object) view.getSelection().getSelectedObjects());
        // Only the first hierarchy object decides the initial instance; if it is not an instance
        // terminal, the chooser keeps whatever HierarchyChooser.create gave it.
        if (!selection.isEmpty())
        {
            if (selection.get(0) instanceof AHInstTerm)
            {
                AHInstTerm first = (AHInstTerm) selection.get(0);
                hierarchyBox.setSelectedInstance(floorplan.getParentInstance((Element2) first));
            }
        }
        else
        {
            // A null instance makes NetTree list the nets of the floorplan's root cellview.
            hierarchyBox.setSelectedInstance((AHInstance) null);
        }

        // Attached only after the initial instance is set, so that call does not reach the
        // listener, which reads netTree, still unassigned at this point.
        DocumentListener b1 = new HierarchyDocumentListener(this);

        hierarchyBox.addDocumentListener(b1);

        JPanel netTreePanel = new JPanel(new BorderLayout());
        String netTipText = "Select a net or bus";
        netTree = new NetTree(view);
        // netTree must already be assigned, because the panel's constructor reads dialog.netTree
        // and swaps its model for the filter field's display model.
        AbstractSearchablePanel netPanel = new NetTreeSearchPanel(this,
                netTree.getResource());

        netTree.addTreeSelectionListener(new NetTreeSelectionHandler(this));
        netPanel.setSearchPanelShowing(true);
        Dimension size = netPanel.getPreferredSize();
        netPanel.setPreferredSize(size);
        netTreePanel.add(netPanel);
        netTreePanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils
                .createEmptyBorder(3, 1, 3, 0), SwingUtils
                .createTitledBorderNoIndent("Net or Bus:")));
        panel.addComponent(0, row++, netTreePanel, true);

        // Fills the tree for the chosen instance; later rebuilds come from the hierarchy listener.
        netTree.rebuildTree(hierarchyBox.getSelectedInstance(), true);

        return panel;
    }

    @Override
    protected void onEnter()
    {
        // enable "Enter" closing the dialog only if the OK button is enabled
        setAutoProcessEnterEvent(getOkButton().isEnabled());
    }

    final void updateOkButtonState()
    {
        Object selected = netTree.getSelectedObject();
        // Category nodes and an empty selection leave OK disabled, so OK needs an actual net, bus
        // or placeholder.
        boolean stateEnabled = (selected instanceof AHNet)
                || (selected instanceof BusNet)
                || (selected == ui.cmd.TclCommands.POWER_PLACEHOLDER || selected == ui.cmd.TclCommands.GROUND_PLACEHOLDER);
        getOKButton().setEnabled(stateEnabled);
    }

    /**
     * Compares by identity, so only the two placeholder objects themselves count, not equal
     * copies.
     */
    static boolean isConstantNet(Object selected)
    {
        return selected == ui.cmd.TclCommands.POWER_PLACEHOLDER || selected == ui.cmd.TclCommands.GROUND_PLACEHOLDER;
    }
}
