/*
 * Base for one section of a design analysis report: it holds the view context, the report and an
 * optional extra text, and gives subclasses helpers for grids and property fields. A subclass
 * builds its content and records it with setContentPanel, so the owning report view can reach that
 * panel for column hiding and cleanup can release it. Toolbar actions arrive in actionPerformed,
 * which opens the path report for a selected timing path and then refreshes the toolbar.
 */
package ui.views.designanalysis;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.DeviceInfo2;
import ui.data.timing.TimingPath;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.utils.NumberUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.options.DialogOwner2;

public abstract class AbstractReportView extends ReportSectionPanel implements ActionListener {

	protected ViewContext view;
	/**
	 * Numbers in section content use one decimal place unless a subclass replaces this format;
	 * cleanup sets it to null.
	 */
	protected NumberFormat numberFormat = NumberUtils.ONE_DECIMAL_FORMAT;
	private HPanel contentPanel;
	protected DesignAnalysisContext report;
	protected String extraText;
	
	/**
	 * One provider shared by every section's sortable tables; it holds only static comparator
	 * contexts, so sharing it carries no per-table state.
	 */
	public static ReportComparatorProvider comparatorProvider = new ReportComparatorProvider();

	/**
	 * The settings toggle on the section's toolbar and the options side panel it shows or hides;
	 * both stay null until set.
	 */
	ResourceToggleButton actionButton;
	DialogOwner2 treeTable;
	
	public AbstractReportView(ViewContext viewContext, String name, String viewKey, DesignAnalysisContext report) {
		this(viewContext, name, viewKey, report, "");
	}

	public AbstractReportView(ViewContext viewContext, 
							String name, 
							String viewKey, 
							DesignAnalysisContext report, 
							String extraText) {
		super(viewContext, name, true);
		this.view = viewContext;
		this.report = report;
		this.extraText = extraText;
		// Each subclass calls finishLoading once its own fields are bound.
	}


	protected DesignAnalysisContext getReport() {
		return report;
	}
	
	protected Design getDesign() {
		return view.getDesign();
	}
	
	protected DeviceInfo2 getDevice() {
		return view.getDesign().getDevice();
	}
	
	/**
	 * Exposes the superclass toolbar field to other classes in this package.
	 */
	ToolBar getToolbar() {
		return m_toolBar;
	}

	/**
	 * Opens or closes the options side panel as the settings toggle says.
	 */
	void toggleTreeVisibility() {
		if (treeTable != null && actionButton != null) {
			treeTable.setOpen(actionButton.isSelected());
		}
	}

	protected void setContentPanel(HPanel panel) {
		contentPanel = panel;
	}
	
	protected HPanel getContentPanel() {
		return contentPanel;
	}
	
	/*
	 * Creates a borderless, transparent property field in the first column of the grid
	 * */
	protected ResourceTextField addPropertyField(GridPanel gridPanel, 
			String property, 
			String displayName, 
			HResource helpMessage, 
			int key, 
			boolean isViewOnly) { 
		
		ResourceTextField field = gridPanel.createPropertyField(0, key, property, displayName, helpMessage, isViewOnly);
		field.setBorder(SwingUtils.createEmptyBorder());
		field.setOpaque(false);
		return field;
	}
	
	
	protected GridPanel createGridPanel() {
		// Three pixels of inset on every side; the grid is made transparent so the section
		// background shows through.
		GridPanel grid = new GridPanel(null, new Insets(3,3,3,3));
		grid.setOpaque(false);
		return grid;
	}
	
	
	

	public void actionPerformed(ActionEvent event) {

		// Only this command is handled; any other command falls straight through to the toolbar
		// refresh.
		if( event.getActionCommand().equals("open_timing_report") ) {
			Selectable selected = view.getFloorplan().getSelection().getSelected();
			// Nothing opens unless the floorplan selection is of kind PATH, which is what makes
			// the cast to TimingPath below hold.
			if( selected != null && selected.getKind() == ObjectType.PATH ) {
				TimingPath path = (TimingPath) selected;
				view.getProjectWorkspace().showPathReport(path);
			}
		}
		
		// Runs after every action, handled or not.
		updateToolbar();
	}

	public void cleanup() {
		super.cleanup();
		
		report = null;
		// The content panel is released here as well, after the superclass cleanup and after the
		// report reference is dropped.
		numberFormat = null;
		if( contentPanel != null )
			contentPanel.cleanup();
	}
	
	
}
