/*
 * Shows a single-selection list of debug cores from the project's core manager and returns the
 * chosen one through getSelectedCore. Each change to the list selection, including the one made
 * while the list is filled, goes through DebugCoreSelectionListener. That listener stores the
 * core, copies it into the shared selection and enables OK only while a core is chosen. Without
 * showAll, only cores that have a hub core and can be deleted are listed. Cancelling clears the
 * choice, so callers then get null.
 */
package ui.dlg.clockdomain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.dlg.common.AbstractSelectionDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public class SelectDebugCoreDialog extends AbstractSelectionDialog {
	
	////////////////////////////////////////////////
	// Data members 
	////////////////////////////////////////////////
	ViewContext2  wp;
    private String    coreFilter;
    HList             coreList;
    /**
     * Core preselected by the caller, later the list's current value; package-visible so the
     * listener can set it.
     */
    DebugCore         selectedCore;
    private boolean   showAll;
    
	////////////////////////////////////////////////
	// Static data members 
	////////////////////////////////////////////////
    private final static String DIALOG_TITLE = "Select Debug Core";

    ////////////////////////////////////////////////
	// Constructors 
	////////////////////////////////////////////////
	public SelectDebugCoreDialog(Component parent, ViewContext2 wp, String coreFilter, 
		                         DebugCore selectCore, boolean showAll) {
		super(parent, DIALOG_TITLE, wp.getSelection());
		setup(wp, coreFilter, selectCore, showAll);
	}
	
    ////////////////////////////////////////////////
	// Actions
	////////////////////////////////////////////////
	private void setup(ViewContext2 wp, String coreFilter, DebugCore selectCore, boolean showAll) {
		this.wp = wp;
		this.coreFilter = coreFilter;
		this.selectedCore = selectCore;
		this.showAll = showAll;

		// populateCores fills coreList, so it runs after init; its setSelectedIndex call fires the
		// selection listener, which sets the initial OK state.
		init();
		populateCores();
	}
	
	
	
	///////////////////////////////////////////////////////////////////////
	// Abstract methods
	///////////////////////////////////////////////////////////////////////
	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SelectDebugCoreDialog_SELECT_DEBUG_CORE_FROM_LIST;
	}

	@Override
	protected String getInfoText() {
		return "Select debug core from the list.";
	}

	@Override
	protected Component createActionContent() {
		JPanel panel = createListPanel();
		panel.setPreferredSize(SwingUtils.scaleSize(400, 250));
		return panel;
	}
	
	///////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////

	private JPanel createListPanel() {
		JPanel panel = new HPanel(new BorderLayout());
		String tmp = "Select debug core list";
		coreList = new HList(ResourceStrings2.SelectDebugCoreDialog_SELECT_DEBUG_CORE_LIST);
		HScrollPane listScroller = new HScrollPane(coreList);
		coreList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		coreList.getSelectionModel().addListSelectionListener(new DebugCoreSelectionListener(this));
		coreList.setCellRenderer(new DebugCoreCellRenderer(this));
		panel.add(listScroller);
		return panel;
	}
	
	/**
	 * Walks all cores, keeps those that pass the filter and preselects the matching core at cnt -
	 * 1, its position in clist once it has been counted. With no match the first entry is
	 * selected, and an empty list leaves nothing selected.
	 */
	private void populateCores() {
		Vector clist = new Vector();
		int cnt = 0;
		int index = 0;
		DebugCoreMgr core_mgr = wp.getProject().getDebugCoreMgr(wp.getNetlist());
		DebugCoreIter dci = core_mgr.createCoreIter();
		while (dci.hasNext()) {
			DebugCore dc = dci.nextCore();
			if (showAll) {
				clist.add(dc);
				cnt++;
			} else {
				if (dc.getHubCore() != null && dc.canDelete()) {
					clist.add(dc);
					cnt++;
				}
			}
			if (dc.equals(selectedCore)) {
				index = cnt - 1;
			}
		}
		coreList.setListData(clist);
		coreList.setSelectedIndex(index);
	}
	
	final void updateButtons() {
		boolean enabled = (selectedCore != null);
		m_okButton.setEnabled(enabled);
	}
	
	/**
	 * Puts the chosen core, or nothing when no core is chosen, into the shared selection through
	 * selectObjects.
	 */
	final void updateSelection() {
		ArrayList selection = new ArrayList();
		if (selectedCore != null) {
			selection.add(selectedCore);
		}
	
		selectObjects(selection);
	}
	
	@Override
	public void onCancel() {
		super.onCancel();
		// Cleared after the base cancel so that getSelectedCore returns null for a cancelled
		// dialog.
		selectedCore = null;
	}
	
	DebugCore getSelectedCore() {
		return selectedCore;
	}
}
