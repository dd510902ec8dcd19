/*
 * Builds the General section of a clock utilization report. It is a white, scrollable property
 * panel whose grid has one row each for the report kind, the design name, a part summary, the tool
 * version and build, the time the panel was built, and the command that produced the report.
 */
package ui.views.tablepopup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;

import ui.data.device.DeviceInfo2;
import ui.data.timing.TimingAnalysis;
import ui.data.timing.TimingReport2;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class GeneralReportPanel extends ReportViewBase {
   public GeneralReportPanel(ViewContext view, String reportId, String reportName, ReportResultsModel reportModel) {
        super(view, reportId, reportName, reportModel);
        finishLoading();
    } 
	
	@Override
	protected Component createContent() {
		
        JPanel topPanel = new JPanel(new BorderLayout());
        
        // scroll pane displaying all properties
        PropertyPanel propPanel = new PropertyPanel();
        // The viewport is painted white, and the grid is made transparent over a white background,
        // so all rows sit on one even white surface.
        propPanel.getScrollPane().getViewport().setBackground(Color.white);
        GridPanel grid = propPanel.getGridPanel();
        grid.setOpaque(false);
        grid.setBackground(Color.WHITE);
        
        // general 
        grid.addComponent(0, 0, 1, 17,
                3, 1.0, 
                buildGeneralPanel());       
        
        topPanel.add(propPanel, BorderLayout.CENTER); 
  
    	return topPanel;
	}
	
      
    /**
     * Every field post-increments currentRow, so the six rows appear in call order from row 0 to
     * row 5.
     */
    private GridPanel buildGeneralPanel() {
        
        GridPanel gp = new GridPanel();
        gp.setOpaque(false);
        int currentRow = 0;
        
        // Report
        String prompt = "Report";
        createPropertyField(gp, 
        		"<html><b>" + prompt + ": </b></html>",
                "Clock Utilization", ResourceStrings2.ReportClockUtilGeneralPanel_REPORT, 
                currentRow++, true);
       
        // Design
        prompt = "Design";
        createPropertyField(gp, 
        		"<html><b>" + prompt + ": </b></html>",
                getDesign().getName(), ResourceStrings2.ReportClockUtilGeneralPanel_DESIGN, 
                currentRow++, true);       
              
        // Part
        prompt = "Part used for calculations";
        String partString;
        DeviceInfo2 part = getDevice();
        // Builds one line of the form Device = d Package = p Speed = s. Temperature = t is
        // appended only when the device reports a valid temperature grade.
        StringBuilder sb = new StringBuilder();
        sb.append("Device = ");
        sb.append(part.getDeviceWithOption(true));
        sb.append(" Package = ");
        sb.append(part.getPackageName());
        sb.append(" Speed = ");
        // The speed comes from the timing parameters of the view's floorplan, resolved by
        // getPartSpeed below.
        sb.append(getPartSpeed(TimingAnalysis.getUIUpdateTimingParams(view.getFloorplan())));  
        if (Strings.isValid(part.getTemperatureGrade())) 
        {
            sb.append(" Temperature = ");
            sb.append(part.getTemperatureGrade());
        }
        partString = sb.toString();

        createPropertyField(gp, 
                "<html><b>" + "Part" + ": </b></html>",
                partString, ResourceStrings2.ReportClockUtilGeneralPanel_PART, 
                currentRow++, true);         
        
        
        // The version and build strings of the running tool, joined by a single space.
        String name = HSystem.getEnvUtils().getFullProductVersionStr() + " " + HSystem.getEnvUtils().getFullBuildStr();
        prompt = "Design";
        createPropertyField(gp, 
        		"<html><b>" + "Version" + ": </b></html>",
        		name, ResourceStrings2.ReportClockUtilGeneralPanel_DESIGN, 
                currentRow++, true);
        
        // Date
        prompt = "Date";
        // Formats the current time, taken when this panel is built, as weekday, month, day,
        // 24-hour time and year.
        SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
        createPropertyField(gp, 
        		"<html><b>" + "Date" + ": </b></html>",
                df.format(new Date()), ResourceStrings2.ReportClockUtilGeneralPanel_DATE, 
                currentRow++, true);
        
        // Command
        prompt = "Command";
        // The command string is read from the model's report, so this row shows the command that
        // generated these results.
        createPropertyField(gp, 
        		"<html><b>" + "Command" + ": </b></html>",
                reportModel.getCommand(), ResourceStrings2.ReportClockUtilGeneralPanel_COMMAND, 
                currentRow++, true);
        
    	return gp;
    }
	
    /**
     * Places a field in column 0 of the given row with an empty border and a non-opaque
     * background, the same styling createPropertyField gives in the base class.
     */
    protected ResourceTextField createGeneralField(GridPanel panel, String code, String tooltip,
            HResource helpTopic, int row, boolean editable, boolean deletePrevious) {
        ResourceTextField rtf =
                panel.createPropertyField(0, row, code, tooltip, helpTopic, editable);
        rtf.setBorder(SwingUtils.createEmptyBorder());
        rtf.setOpaque(false);
        return rtf;
    }
    
    // Uses the speed grade of the timing report, falling back to the
    // speed grade of the floorplan's device when the report has none.
    protected String getPartSpeed(TimingReport2 rpt)
    {
        // The fallback runs only when Strings.isValid rejects the report's speed. The floorplan
        // null check guards only that fallback, so rpt itself must not be null.
        String speed = rpt.getSpeedGrade();
        if (!Strings.isValid(speed) && view.getFloorplan() != null)
        {
            speed = view.getFloorplan().getDeviceInfo().getSpeedGrade();
        }
        return speed;
    }

	// Overridden methods ........................................................

	@Override
	public void cleanup()
	{
		// Defers to the base cleanup, which drops the model and cleans the content panel.
		super.cleanup();
	}
}
