/*
 * Shows a dialog holding a checkable tree of scans and sweeps and, on OK, opens a plot for each
 * checked scan in the dashboard of the currently selected tab. createActionContent puts a
 * ScanTreePanel in the dialog body. onOK reads that panel's checked scans, asks for confirmation
 * when more than ten are checked, and then opens at most the first ten.
 */
package ui.dlg.hardwaresio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.PlanAhead;
import ui.data.labtools.siolink.HwSioScan;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.project.DashboardManager;

public class OpenScanPlotsDialog extends BaseDialog {
	
	/**
	 * View context given by the caller; the scan tree is built from it, and onOK uses it to find
	 * the selected tab.
	 */
	private ViewContext2 tabWindow;
	
	protected ScanTreePanel scanPanel;
	
	public OpenScanPlotsDialog(ViewContext2 tabWindow) {
		super (PlanAhead.sharedInstance().getActiveMainWindow(), null, "Open Scan or Sweep Plots");
		this.tabWindow = tabWindow;
		init();
	}
	
	@Override
	protected String getInfoText() {
		return "Open selected scan plots.";
	}
	
	@Override
	protected HResource getInfoResource() {
		return PAResourceKey2.OpenScanSweepPlotsDialog_OPEN_SELECTED_SCAN_PLOTS;
	}
	
	@Override
	protected Component createActionContent() {
		JPanel panel = new JPanel(new BorderLayout());
		GridPanel grid = new GridPanel(false);
		panel.add(grid, BorderLayout.NORTH);
		scanPanel = new ScanTreePanel(tabWindow);
		String msg2 = "Scans";
		scanPanel.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorderNoIndent(msg2)));
		panel.add(scanPanel, BorderLayout.CENTER);
		return panel;
	}
	
	@Override
	public boolean checkBackgroundProgressBar() {
		return false;
	}
	
	@Override
	public void onOK() {
		// get list of selected scans
		Collection selected = scanPanel.getSelectedScans();
		
		// given the # of selected scans, prompt the user with alert if needed
		final int alert_scan_count  = 10; // alert if > this number of scans are selected
		if (selected.size() > alert_scan_count) {
			String msg = " You selected more than 10 scans to be open. Only first 10 selected scans will be opened.";
			int choice = MessageDialogs.showConfirmDialog(this, msg, "Open Scans", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			// JOptionPane.OK_OPTION is 0, so Cancel or closing the prompt returns here before
			// super.onOK, and nothing is opened.
			if (choice != 0) {
				return;
			}
		}
		
		super.onOK();
		PlanAheadTab2 tab = tabWindow.getPlanAheadTab().getSelectedTab();
		// With no selected tab no plot is opened, although super.onOK has already run.
		if (tab != null) {
			DashboardManager dashBoard = tab.getDashboardManager();
			int scanCount = 0;
			// Opens scans in the collection's order. With 12 checked, scans 1 to 10 are shown, and
			// the 11th raises scanCount to 11 and ends the method.
			for (Iterator iter = selected.iterator(); iter.hasNext(); ) {
				HwSioScan scan = (HwSioScan)iter.next();
				if (++scanCount <= 10) {
					dashBoard.showScanPlot(scan);
				} else {
					return;
				}
			}
		}
	}
}
