/*
 * Shows a bus group as a property panel with three pages. The General page has a read-only name
 * and one popup per medium of the group, and the other two pages are the Interface Connections and
 * Nets tables. loadObject casts the selection, calls createPanels, refreshes the popup rows, then
 * fills both tables by splitting the group's members by type. getPanel, getPanelName and
 * getPanelResource map indices 0 to 2 to these pages and pass other indices to the base class.
 * hasChanges reports no edits, so apply and cancel only defer to the base class.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.model.BaseItem;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;

public class BlockNetsPanel extends ui.dlg.common.PropertyPanelBase {
	public static final int TAB_GENERAL		 		= 0;
	private static final int TAB_CONNECTIONS        = 1;
	private static final int TAB_NETS               = 2;
	public static final int TAB_UNUSED              = 3;


	private ui.dlg.common.PropertyPanel generalPanel;
	private ui.utils.swing.textfield.ResourceTextField nameField;

	//  Block interface/net tables.
	private ArrayList connectionRows          = new ArrayList();
	/**
	 * Grid row where the "Blocks:" label sits; popups go in column 1 starting at this row and
	 * stack downward.
	 */
	private int firstRowIndex;
	private NetTablePanel netsPanel;
	private InterfaceConnTablePanel interfacePanel;

	//  This block.
	private ui.data.model.BusGroup block;

	public BlockNetsPanel(ui.views.ViewContext context, Component component) {
		super(context, component);
	}

	protected boolean supportsEditing() {
		return true;
	}

	//  Define pages.
	protected void definePages() {
		buildGeneralPanel();
		createNetsPanel();
		createInterfacePanel();
	}

	private void buildGeneralPanel() {
		generalPanel = new ui.dlg.common.PropertyPanel();

		GridPanel gridPanel = generalPanel.getGridPanel();

		//  Create all fields and buttons.
		int column = 0;
		int row = 0;
		nameField = createTextField(gridPanel, 0, column, row, "Name: ", "", null, (HResource)null, true, false);
		row++;
		gridPanel.createLabel(column, row, "Blocks: ", (HResource)null, null, null);
		// Row is 1 at this point, so the first popup shares the label's row and each later one
		// takes the next row.
		firstRowIndex = row;

	}
	private void createNetsPanel() {
		netsPanel = new NetTablePanel((BlockDesignWindow)view);
		netsPanel.setParentComponent(component);
	}
	private void createInterfacePanel() {
		interfacePanel = new InterfaceConnTablePanel((BlockDesignWindow)view);
		interfacePanel.setParentComponent(component);

	}

	/**
	 * The cast throws ClassCastException for anything that is not a BusGroup. The refresh steps
	 * use nameField, generalPanel and both table panels, so they must already be built when the
	 * refresh runs.
	 */
	protected void loadObject(Selectable object) {
		//  Cache the actual block.
		block = (ui.data.model.BusGroup)object;

		//  Make all UI-pages.
		createPanels();

		//  Refresh all pages.
		refreshConnectionRows();
		populateNets();
		populateInterfaceConnections();
	}

	private void refreshConnectionRows() {
		//  Set name.
		nameField.setText(block.getName());
		// The name is display-only on this panel, which agrees with hasChanges never reporting an
		// edit.
		nameField.setEditable(false);

		//  Create more panels if needed.
		ArrayList rows = block.getMediums();
		// The popup pool only grows. With 2 popups and 5 mediums, toAdd is 3, and the new popups
		// land at rows firstRowIndex+2 to +4 because connectionRows.size() rises after each add.
		// Surplus popups are hidden below rather than removed, so a later load can reuse them.
		if (connectionRows.size() < rows.size()) {
			int toAdd = rows.size() - connectionRows.size();
			for (int i = 0; i < toAdd; i++) {
				InterfacePopupMenu popup = new InterfacePopupMenu(view, component);
				generalPanel.getGridPanel().addComponent(1, firstRowIndex + connectionRows.size(), popup, true);
				connectionRows.add(popup);
			}
		}

		//  Populate all components.
		for (int i = 0; i < rows.size(); i++) {
			((InterfacePopupMenu)connectionRows.get(i)).setVisible(true);
			((InterfacePopupMenu)connectionRows.get(i)).setSelectable((Selectable)rows.get(i));
		}

		//  Hide the rows that are not needed.
		for (int i = rows.size(); i < connectionRows.size(); i++) {
			((InterfacePopupMenu)connectionRows.get(i)).setVisible(false);
		}
	}

	/**
	 * A fresh list is built on every load, so the table never keeps nets from a previously loaded
	 * group.
	 */
	private void populateNets() {
		//  Throw away any current nets, add new ones.
		ArrayList nets = new ArrayList();
		// Every member must be a BaseItem; only Net members go to the nets table.
		for (BaseItem comp : (Collection<BaseItem>)block.getMembers()) {
			if (comp instanceof Net) {
				nets.add((Net)comp);
			}
		}

		//  Populate tables.
		netsPanel.fillTable(nets.iterator());
	}

	/**
	 * Uses the same filtering as populateNets but keeps InterfaceNet members; a member that is an
	 * instance of both types appears in both tables.
	 */
	private void populateInterfaceConnections() {
		//  Throw away any current interface nets, add new ones.
		ArrayList nets = new ArrayList();
		for (BaseItem comp : (Collection<BaseItem>)block.getMembers()) {
			if (comp instanceof InterfaceNet) {
				nets.add((InterfaceNet)comp);
			}
		}

		//  Populate tables.
		interfacePanel.fillTable(nets.iterator());
	}

	/**
	 * Returns 3, one count for each of the page indices 0 to 2 handled below.
	 */
	public int getPanelCount() {
	    return TAB_UNUSED;
	}

	//  Pages by index.
	public JPanel getPanel(int index) {
		switch (index) {
			case TAB_GENERAL:		    return generalPanel;
			case TAB_CONNECTIONS:	    return interfacePanel;
			case TAB_NETS:			    return netsPanel;
		}

		return super.getPanel(index);
	}
	public String getPanelName(int index) {
		switch (index) {
			case TAB_GENERAL:		    return "General";
			case TAB_CONNECTIONS:	    return "Interface Connections";
			case TAB_NETS:			    return "Nets";
		}

		return super.getPanelName(index);
	}
	/**
	 * All three pages get a null resource; only other indices reach the base class.
	 */
	public HResource getPanelResource(int index) {
		HResource res;
		String debug = "";

		switch (index) {
			case TAB_GENERAL:		debug = "General";       			   res = null;    	break;
			case TAB_CONNECTIONS:	debug = "Interface Connections";       res = null;   		break;
			case TAB_NETS:			debug = "Pins";        			       res = null;   				break;
			default:				res = super.getPanelResource(index);	break;
		}

		return res;
	}

	//  Apply is pressed.
	public void onPanelApply(int index) {
		//  Base method.
		super.onPanelApply(index);
	}

	//  Cancel is pressed.
	public void onPanelCancel(int index) {
		//  Base method.
		super.onPanelCancel(index);
	}


	//  Nothing on these pages can change.
	public boolean hasChanges(int index) {
		return false;
	}
}
