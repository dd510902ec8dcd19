/*
 * Builds the General section of the QoR suggestions report: a white, scrollable property panel
 * holding a grid of read-only rows for the report name, design, part, tool version, current date
 * and the command that produced the report. createContent wraps the grid that createGeneralGrid
 * fills in a fixed order, using a running row index. The part row combines device, package, speed
 * grade and an optional temperature grade. The speed grade comes from the timing parameters and
 * falls back to the floorplan's device when it is missing.
 */
package ui.views.qor;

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

public class GeneralPanel extends BaseSuggestionPanel
{
  public GeneralPanel(ViewContext viewContext,QorSuggestionsView QorSuggestionsView, 
      String sectionKey, String label, QorSuggestionsModel model)
  {
    super(viewContext,QorSuggestionsView,sectionKey,label,model);
  }
  
  @Override
  protected Component createContent() 
  {
    JPanel topPanel=new JPanel(new BorderLayout());                   
    PropertyPanel archsPanel=new PropertyPanel();      
    archsPanel.getScrollPane().getViewport().setBackground(Color.white);
    GridPanel panel=archsPanel.getGridPanel();
    panel.setOpaque(false);
    panel.setBackground(Color.WHITE);

    GridPanel insideGrid=createGeneralGrid();
    panel.addComponent(0,0,1,17,3,1.0,insideGrid);

    topPanel.add(archsPanel,BorderLayout.CENTER);
    
    return topPanel;
  }
  
  private GridPanel createGeneralGrid() {
    GridPanel insideGrid;
    insideGrid=new GridPanel();
    insideGrid.setOpaque(false);                   
    // rowNdx is post-incremented after each row, which gives rows 0 to 5. The last row passes it
    // without incrementing because nothing follows it.
    int rowNdx=0;
    
    String reportLabel="<html><b>Report: </b></html>";
    String reportValue="QoR Suggestions";
    addPropertyRow(insideGrid, reportLabel,
                   reportValue, ResourceStrings2.ReportQorSuggestionsGeneralPanel_REPORT,
                   rowNdx++, true);
    
    String designLabel="<html><b>Design: </b></html>";
    String designValue=getDesign().getName();
    addPropertyRow(insideGrid, designLabel,
                   designValue, ResourceStrings2.ReportQorSuggestionsGeneralPanel_DESIGN, 
                   rowNdx++, true);

    String partLabel="Part used for calculations";
    DeviceInfo2 deviceInfo = getDevice();
    StringBuilder partValueSB=new StringBuilder();
    // This gives text such as "Device = D Package = P Speed = S Temperature = T". The temperature
    // part is appended only when the grade is a valid string; otherwise nothing is added after the
    // speed.
    partValueSB.append("Device = ").
      append(deviceInfo.getDeviceWithOption(true)).
        append(" Package = ").
          append(deviceInfo.getPackageName()).
            append(" Speed = ").append(getDeviceLabel(TimingAnalysis.getUIUpdateTimingParams(mainView.getFloorplan()))).
              append(Strings.isValid(deviceInfo.getTemperatureGrade())? " Temperature = "+deviceInfo.getTemperatureGrade(): "");
    
    String partValue=partValueSB.toString();
    String partTitle="Part";
    
    addPropertyRow(insideGrid, "<html><b>"+partTitle+": </b></html>",
                   partValue, ResourceStrings2.ReportQorSuggestionsGeneralPanel_PART, rowNdx++, true);
    
    String toolStr="Design";
    // The product version and the build string, joined by one space.
    String toolVersion=
      HSystem.getEnvUtils().getFullProductVersionStr()+
      " "+
      HSystem.getEnvUtils().getFullBuildStr();
    addPropertyRow(insideGrid,"<html><b>Version: </b></html>",
                   toolVersion, ResourceStrings2.ReportQorSuggestionsGeneralPanel_DESIGN, rowNdx++, true);
    
    
    String dateLabel="Date";
    // Uses the default locale and the current clock, so the row shows when this section was built,
    // not when the report was produced.
    String date=new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy").format(new Date());
    addPropertyRow(insideGrid, 
                   "<html><b>"+dateLabel+": </b></html>",
                   date, ResourceStrings2.ReportQorSuggestionsGeneralPanel_DATE, rowNdx++, true);
    String commandLabel="Command";
    // The model returns the report's command string unchanged.
    String command=getModel().getCommand();
    addPropertyRow(insideGrid, 
        "<html><b>"+commandLabel+": </b></html>",
        command, ResourceStrings2.ReportQorSuggestionsGeneralPanel_COMMAND, rowNdx, true);
    return insideGrid;
  }
  
  /**
   * Builds the same borderless, transparent field as addPropertyRow. The last argument given to
   * createPropertyField here is isHtml.
   */
  protected ResourceTextField addDetailRow(GridPanel gridPanel,String label, String value,
      HResource resource, int rowIndex, boolean isHtml, boolean longTextField)  
    {
      ResourceTextField resField= gridPanel.createPropertyField(0,rowIndex, label,
          value, resource, isHtml);                                         
      resField.setBorder(SwingUtils.createEmptyBorder());
      resField.setOpaque(false);
      return resField;
    }
  /**
   * Takes the timing report's speed grade. If that is not a valid string and a floorplan exists,
   * the floorplan device's grade replaces it. Otherwise the invalid value is returned as it is.
   */
  protected String getDeviceLabel(TimingReport2 timing) {
    String setValue = timing.getSpeedGrade();
    if (!Strings.isValid(setValue)) {
      if (mainView.getFloorplan() != null) {
        setValue =
            mainView.getFloorplan().getDeviceInfo().getSpeedGrade();
      }
    }
    return setValue;
  }
}
