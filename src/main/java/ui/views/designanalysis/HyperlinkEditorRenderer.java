package ui.views.designanalysis;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;

/**
 * Cell editor that appears as a button and shows the menu for the cell on the user's click.
 *
 */
class HyperlinkEditorRenderer extends HyperlinkTableCellEditorRenderer implements ActionListener {
	final PathReportPanel panel;	
	private LinkButton linkButton;
	/**
	 * The cell last configured; the report and select tasks read it, so it describes whatever cell
	 * this instance configured most recently.
	 */
	CellValue cellValue;
	
	HyperlinkEditorRenderer(PathReportPanel panel) {
		super();
		this.panel = panel;
	}
	
	/**
	 * Invoked when the link button is activated.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Nothing happens before any CellValue has been configured.
		if (cellValue == null) {
			return;
		}

		if (cellValue.hasPaths()) {
			ContextMenu menu = new ContextMenu();
			
			MenuItem item = new MenuItem("Report Design Analysis on Timing Paths", ResourceStrings2.RDALogicLevelDistTablePanel_REPORT_DESIGN_ANALYSIS_ON_TIMING_PATHS);
			item.addActionListener(new DesignAnalysisAction(this));
			
			MenuItem item2 = new MenuItem("Report Timing on Timing Paths", ResourceStrings2.RDALogicLevelDistTablePanel_REPORT_TIMING_ON_TIMING_PATHS);
			item2.addActionListener(new TimingReportAction(this));	
			
			MenuItem item3 = new MenuItem("Select Timing Paths", ResourceStrings2.RDALogicLevelDistTablePanel_SELECT_TIMING_PATHS);
			item3.addActionListener(new SelectPathsAction(this));
			
			menu.add(item);
			menu.add(item2);
			menu.add(item3);
			
			// The menu opens at the pointer and only while the pointer is over the button;
			// keyboard activation with the pointer elsewhere shows nothing.
			if (linkButton.getMousePosition() != null) {
				SwingUtils.showPopup(menu, linkButton, linkButton.getMousePosition());
			}
		}	
	}

	final void runReportTask(String task) {
		ArrayList cmds = new ArrayList();
		
		ReportTask rtask = new ReportTask(this, task);
		// Modal dialog that runs the task in the background against the owner's top level frame.
		TaskDialog dialog = new TaskDialog(panel.owner.getTopLevelFrame(), rtask, true);
		dialog.startLongTask();
	}

	 final void selectTimingPaths(boolean noDR) {
		ArrayList cmds = new ArrayList();
		// Starts with an empty command list; the task builds what it needs.
		SelectPathsTask stask = new SelectPathsTask(this, cmds, noDR);
		TaskDialog dialog = new TaskDialog(panel.owner.getTopLevelFrame(), stask, true);
		dialog.startLongTask();		
	}

	// create the table cell editor UI component and set it up
	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
		// A fresh button every time, so listeners and the tooltip registration belong to this
		// instance only.
		linkButton = new LinkButton(panel, "", (HResource) null);		
		ToolTipManager.sharedInstance().registerComponent(linkButton);
		
		linkButton.addActionListener(this);		
		return linkButton;
	}

	// prepare the editor component for tooltip info
	@Override
	public void configureTableCellEditorRendererComponent(JTable table, Component rendererComponent, boolean isRendereringAction,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.configureTableCellEditorRendererComponent(table, rendererComponent, isRendereringAction, value, isSelected, hasFocus, row,
				column);
		
		if (value instanceof CellValue) {
			cellValue = (CellValue) value;
			// Empty values leave the text, action command and alignment as they were, and getValue
			// must not be null here.
			if (!cellValue.getValue().isEmpty()) {
				linkButton.setText(cellValue.getValue());
				try {
					Float.parseFloat(cellValue.getValue());
					linkButton.setHorizontalAlignment(SwingUtilities.RIGHT);
				} catch (NumberFormatException e) {}
				linkButton.setActionCommand(cellValue.getValue());	
		
				linkButton.setVisible(true);
				
			}
		} 
		
		// Selection colours are applied last so they take precedence over anything the base class
		// set.
		rendererComponent.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		rendererComponent.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// Rendering creates and configures a new button on each call, which also replaces
		// linkButton and cellValue.
		Component cmp = createTableCellEditorRendererComponent(table, row, column);
		configureTableCellEditorRendererComponent(table, cmp, true, value, isSelected, hasFocus, row, column);

		return cmp;
	}

	/**
	 * Returns true if the mouse is over a cell that contains a value and false otherwise.
	 * 
	 * @param table table the mouse is currently over
	 * @param mouseEvent mouse event
	 * @param rowViewIndex row 
	 * @param columnViewIndex column
	 * @return true if the mouse is over a cell that contains a value and false otherwise
	 */
	public boolean isRollover(JTable table, MouseEvent mouseEvent, int rowViewIndex, int columnViewIndex) {
		Object value = table.getValueAt(rowViewIndex, columnViewIndex);
		// Rollover effects appear only over CellValue cells, whether or not they have paths.
		return (value instanceof CellValue) ? true : false;
	}
}
