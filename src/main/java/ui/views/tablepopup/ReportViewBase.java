/*
 * Base for the report section panels. It keeps the view and the results model, holds the content
 * panel a subclass builds, and offers helpers for transparent grids and property fields. Its
 * action handler opens a timing path report for the current selection and then refreshes the
 * toolbar.
 */
package ui.views.tablepopup;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.DeviceInfo2;
import ui.data.timing.TimingPath;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

// Base class for panels that display sections of a design analysis report
public abstract class ReportViewBase extends ReportSectionPanel 
	implements ActionListener 
{
	protected ViewContext view;
	
	protected ReportResultsModel reportModel;
    protected String subtitle;
	
	private HPanel contentPanel;

    public ReportViewBase(ViewContext view, String reportId, String reportName, ReportResultsModel reportModel) {
        this(view, reportId, reportName, reportModel, "");
    }

    public ReportViewBase(ViewContext view, String reportId, String reportName,
                          ReportResultsModel reportModel, String subtitle) {
        super(view, reportId, true);
        
        this.view = view;
		this.reportModel = reportModel;
        this.subtitle = subtitle;
        // Each subclass calls finishLoading once its own fields are bound.
	}
	
	protected ReportResultsModel getReportModel()
	{
		return reportModel;
	}
	
	protected Design getDesign()
	{
		return view.getDesign();
	}

    protected DeviceInfo2 getDevice() {
        return view.getDesign().getDevice();
    }
    
	/**
	 * Subclasses store their built content here so the results tab and toolbars can reach it, for
	 * example to find a ClockUtilPanel.
	 */
	protected void setContentPanel(HPanel panel)
	{
		contentPanel = panel;
	}
	
	protected HPanel getContentPanel()
	{
		return contentPanel;
	}
	
	protected ResourceTextField createPropertyField(GridPanel panel, String code,
    		String tooltip, HResource helpTopic, int row, boolean editable)
    {
    	ResourceTextField rtf = panel.createPropertyField(0, row, code, tooltip, helpTopic, editable);
    	rtf.setBorder(SwingUtils.createEmptyBorder());  		
		rtf.setOpaque(false);
        return rtf;
    }
	
	protected GridPanel createGridPanel()
	{
		// Returns a transparent grid with a 3-pixel inset on each side.
		GridPanel panel = new GridPanel(null, 
				new Insets(3, 3, 3, 3));
		panel.setOpaque(false);
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
        // Only the open_timing_report command acts. It takes the first selected object in the
        // floorplan and opens its path report when that object is a timing path; anything else is
        // ignored.
        if(e.getActionCommand().equals("open_timing_report")) 
        {
			Selectable sel = view.getFloorplan().getSelection().getFirst();
        	
	        if(sel != null)
    		{

	        	if(sel.getKind() == ObjectType.PATH) {
	        		TimingPath rspPath = (TimingPath)sel;
	        		view.getFloorplanWorkspace().showPathReport(rspPath);
	        	}
    		}
        }
		// Runs after every action, including those that changed nothing.
		updateToolbar();
	}
	
	// Overridden methods ........................................................

	@Override
	public void cleanup()
	{
		// Releases the model after the base cleanup and cleans the content panel last, skipping
		// that step when no content was ever set.
		super.cleanup();
		reportModel = null;
		if(contentPanel != null) contentPanel.cleanup();
	}
}
