/*
 * Shows IO controller signal groups in a tree table. Each signal is an IoBankRow holding its
 * placed banks and status, grouped under a GroupRow per type reported by IoBankAssigner. The
 * constructor loads signals from the floorplan's netlist, builds the rows, and wires the selection
 * listener and the toolbar. rebuildTree repeats the load and restores the selected row by the
 * signal name kept in selectedName. Toolbar actions read the checked rows through
 * getSelectedSignals and call autoAssign or unplacePorts, and the bank chooser cell calls
 * placeInstance; each changes placement through IoBankAssigner and then reloads the planner
 * dialog.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.data.PAFloorplan;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalResolver;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext;

/**
 * <code>IoInstancesPanel</code>
 * <p>shows IO instances grouped by type in a tree table.
 * <p> Operation: Auto-assign instances, unplace ports for IP instances.
 */
public class IoInstancesPanel extends SelectableTreeTableBase implements ActionListener
{

    /**
     * This one resource key is shared by the collapse and expand buttons.
     */
    private final String instancePanelKey = "_io_instance_panel";

    /**
     * Reloaded after every placement change, and passed as the parent for the bank chooser dialog.
     */
    AdvancedIoPlannerDialog placementPanel;
    /**
     * Also used by InstanceTreeTable to map view columns back to model column ids.
     */
    IoInstanceTableModel treeModel;
    /**
     * Supplies each row's status, placed banks and group type, and carries out the bank
     * assignments.
     */
    IoBankAssigner instanceData;

    private PAFloorplan floorplan;
    private SignalResolver signalList;

    private ArrayList signals = new ArrayList();

    private ToolBar toolbar;
    
    /**
     * Written by SelectionListener when a signal row is selected, and read by reselectRow after a
     * rebuild.
     */
    String selectedName;

    protected IoInstancesPanel(ViewContext context,
    		AdvancedIoPlannerDialog dlgPlannerPanel,
            HResource resources,
            IoBankAssigner instanceData)
    {
        super(context, true, resources);
        floorplan = context.getFloorplan();
        placementPanel = dlgPlannerPanel;
        this.instanceData = instanceData;
        // Signals must be loaded before buildRows, because buildRows iterates over the signals
        // list.
        loadSignals();
        // The model starts empty and buildRows fills it, after the check box column has been
        // configured.
        treeModel = new IoInstanceTableModel(new ArrayList());
        setModel(treeModel);
        m_treeTable.setCheckBoxColumnIndex(IoInstanceTableModel.COLUMN_SELECT);
        m_treeTable.setCheckBoxColumnEnabled(true);
        buildRows();
        m_treeTable.getSelectionModel().addListSelectionListener(new SelectionListener(this));
        toolbar = createToolbar();
        toolbar.build();
        // Expanding and sizing come last so that they act on the rows already built.
        m_treeTable.expandAll();
        sizeAllColumns();
    }
    
    @Override
    protected SortableTable createTable() {
    	// Supplies the custom table that chooses renderers and editors per cell. It is stored in
    	// m_treeTable, so panel.m_treeTable refers to this same table.
    	m_treeTable = new InstanceTreeTable(this, getResource());
    	return m_treeTable;
    }
    
    /**
     * Returns the tristate check box state of a group: 2 when its children
     * are partly selected, 1 when all are selected, 0 otherwise.
     */
    final int getSelectionState(GroupRow group){
		List rows = group.getChildren();
		boolean hasUnselected = false;
		boolean hasSelected = false;
		for (Object object : rows) {
			if(!(object instanceof IoBankRow)){
				continue;
			}
			if(((IoBankRow)object).isSelected()){
				hasSelected = true;
			}else{
				hasUnselected = true;
			}
			
			// Once both checked and unchecked children have been found, the state is fixed, so the
			// scan stops.
			if(hasSelected && hasUnselected){
				break;
			}
		}

		if(hasSelected && hasUnselected){
			return 2;
		}else if(hasSelected){
			return 1;
		}else{
			return 0;
		}
    }

    public ToolBar getToolbar()
    {
        return toolbar;
    }

    private void loadSignals()
    {
        signalList = floorplan.getNetlist().getSigTree();
        fillSignals();
    }

    private void fillSignals()
    {
        signals.clear();
        // The list is rebuilt from scratch each time, so it reflects the netlist's current
        // controllers and never keeps stale entries.
        Iterable<SignalGroup> siggs = (Iterable<SignalGroup>) signalList.getControllers(floorplan).createList();
        for (SignalGroup group : siggs)
        {
            signals.add(group);
        }
    }

    public ArrayList getSignals()
    {
        // Every call refreshes the list before returning it, and the returned list is the panel's
        // own field.
        fillSignals();
        return signals;
    }

    protected void rebuildTree()
    {
        // Rebuilding clears the rows, refreshes the signals, rebuilds and expands the tree, then
        // restores the selection. The rows are new objects, so the selection can only be found
        // again by name.
        treeModel.clear();
        fillSignals();
        buildRows();
        expandAll();
        reselectRow();
    }
    
    private void reselectRow(){
        List<SelectableTreeRow> rows = (List<SelectableTreeRow>) treeModel.getRows(true);
        for (SelectableTreeRow row : rows) {
			if(!(row instanceof IoBankRow)){
				continue;
			}
			IoBankRow ioBankRow = (IoBankRow) row;
			// The first row whose signal name equals the last selected name is selected. When no
			// name has been stored, equals against null is false, so nothing is selected.
			if(ioBankRow.getSignal().getName().equals(selectedName)){
				m_treeTable.setSelectedRow(row);
				break;
			}
		}
    }
    /**
     * Creates rows in table model.
     */
    private void buildRows()
    {
        for (int i = 0; i < signals.size(); i++)
        {
            SignalGroup group = (SignalGroup) signals.get(i);
            // Each signal gets one row with its current status and placed banks. For example, two
            // signals of the same type share one group, which is created for the first of them.
            IoBankRow subRow = new IoBankRow(treeModel, group);
            subRow.setStatus(instanceData.getGripStatus(group));
            subRow.setBanks(instanceData.getPlacedBanks(group));
            String type = instanceData.getGripType(group);
            if (Strings.isValid(type))
            {

                GroupRow row = findOrCreateGroup(type);
                addRow(row, subRow);
            } else
            {
                // An invalid type leaves the row at the top level instead of under a group.
                addRow(null, subRow); // directly under root
            }
        }
    }

    /**
     * Finds group row if present under root. If not creates new one and adds to
     * root.
     *
     * @param type is type of group
     * @return GroupRow type
     */
    private GroupRow findOrCreateGroup(String type)
    {
        // Groups are matched by exact type string, and each call scans the rows again.
        List<HTreeTableRow> rows = (List<HTreeTableRow>) treeModel.getRows(true);

        for (HTreeTableRow row : rows) {
			if(row instanceof GroupRow){
				GroupRow gdd = (GroupRow) row;
				if(gdd.getType().equals(type))
				{
				   return gdd;
				}
			}
		}

         // create and add to root
		GroupRow row = new GroupRow(treeModel, type);
        addRow(null, row);

        return row;
    }

    private ToolBar createToolbar()
    {
        ToolBar toolBar = new ToolBar("IO Instances", this, view);

        ActionListener listener = this;
        createSearchButton(this, toolBar, this, "nibble_instance_tree_panel");

        // add expand/collapse buttons
        ActionListener expandCollapseListener = new ExpandCollapseAction(this);
        String command = "collapse_all";
        String resourceName = "Collapse All";
        HResource resourceDescription = PaResourceKeys.IOInstancesTreeTablePanel_COLLAPSE_ALL;
        String resourceKey = instancePanelKey;
        toolBar.addButton(command, resourceName, resourceDescription, this, expandCollapseListener, resourceKey);

        command = "expand_all";
        resourceName = "Expand All";
        resourceDescription = PaResourceKeys.IOInstancesTreeTablePanel_EXPAND_ALL;
        resourceKey = instancePanelKey;
        toolBar.addButton(command, resourceName, resourceDescription, this, expandCollapseListener, resourceKey);

        ResourceButton unPlacePortsButton = new ResourceButton("Unplace Ports for Instances",
                PaResourceKeys.IOInstancesTreeTablePanel_UNPLACE_PORTS_FOR_INSTANCES);
        Icon icon = HIcon.UNPLACE_PORTS.getIcon();
        unPlacePortsButton.setAction(new UnplacePortsAction(this));
        unPlacePortsButton.setIcon(icon);
        toolBar.add(unPlacePortsButton);

        ResourceButton autoAssignButton = new ResourceButton("Auto-Assign Instances",
                PaResourceKeys.IOInstancesTreeTablePanel_AUTO_ASSIGN_INSTANCES);
        icon = HIcon.AUTOPLACE_IO_PORTS.getIcon();
        autoAssignButton.setAction(new AutoAssignAction(this));
        autoAssignButton.setIcon(icon);
        toolBar.add(autoAssignButton);

        return toolBar;
    }

    final void placeInstance(SignalGroup group, ArrayList banks)
    {
        // The planner is reloaded whether or not assignment succeeded. A status that
        // Strings.isValid accepts is shown as an error.
        String status = instanceData.buildMcAssignment(group, banks);
        placementPanel.reload();
        if (Strings.isValid(status))
        {
        	MessageDialogs.showMessage(this, status, "Place Controller", JOptionPane.ERROR_MESSAGE);
        }
    }

    final void autoAssign(ArrayList signals2Assign)
    {
        // Confirmation is asked only for the signals that filterUsedSignals returns. When it
        // returns none, assignment goes ahead without a prompt.
        ArrayList candidates = instanceData.filterUsedSignals(signals2Assign);
        if(candidates.size() > 0){
            String title = "Auto-Assign Instances";
            String message = "This action will change the placement. Do you want to continue?";
            StringBuilder ms = new StringBuilder();
            ms.append("This action will change the placement for ");
            // Names are joined with commas. For example, candidates A and B give "...placement for
            // A, B. Do you want to continue?".
            for (int i = 0; i < candidates.size(); i++)
            {
                ms.append(((SignalGroup) candidates.get(i)).getName());
                if(i != candidates.size() - 1){
                    ms.append(", ");
                }
            }
            ms.append(". Do you want to continue?");

            message = ms.toString();
            int ret = MessageDialogs.showConfirm(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // JOptionPane.YES_OPTION is 0, so No or closing the dialog cancels the whole action.
            if (ret != 0)
            {
                return;
            }
        }

        // Assignment covers every signal passed in, not only the candidates listed in the prompt.
        String status = instanceData.describeBanks(signals2Assign);
        placementPanel.reload();
        if (Strings.isValid(status))
        {
        	MessageDialogs.showMessage(this, status, "Auto-Assign Instances", JOptionPane.ERROR_MESSAGE);
        }
    }

    final void unplacePorts(ArrayList signals2Assign)
    {
        // This follows the same confirm-then-act pattern as autoAssign, but shows no status
        // afterwards.
        ArrayList candidates = instanceData.filterUsedSignals(signals2Assign);
        if(candidates.size() > 0){
            String title = "Unplace Ports for IP Instances";
            String message = "This action will unplace the instances. Do you want to continue?";
            StringBuilder ms = new StringBuilder();
            ms.append("This action will uplace ");
            for (int i = 0; i < candidates.size(); i++)
            {
                ms.append(((SignalGroup) candidates.get(i)).getName());
                if(i != candidates.size() - 1){
                    ms.append(", ");
                }
            }
            ms.append(". Do you want to continue?");

            message = ms.toString();
            int ret = MessageDialogs.showConfirm(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (ret != 0)
            {
                return;
            }
        }

        instanceData.applyBanks(signals2Assign);
        placementPanel.reload();
    }

    protected void initPopup(JPopupMenu popupMenu)
    {
        //nothing to do here.
    }

    public void actionPerformed(ActionEvent e)
    {

    }

    /**
     * This collects the checked state of the select column, not the table's row selection. It
     * returns a new list, which is empty when no instance row is checked.
     */
    final ArrayList getSelectedSignals(){
        ArrayList ret = new ArrayList();
        for (Object row : treeModel.getRows(true)) {
            if(row instanceof IoBankRow){
                IoBankRow brow = (IoBankRow) row;
                if(brow.isSelected()){
                    ret.add(brow.getSignal());
                }
            }
        }
        return ret;
    }

}
