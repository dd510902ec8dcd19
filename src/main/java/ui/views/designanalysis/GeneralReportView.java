/*
 * Report tab that shows a read-only header for the analysis run: the report name, design, part,
 * tool version, the time the tab was built, and the command. createContent puts a grid of labelled
 * property fields inside a PropertyPanel with a white, borderless scroll area. The part line is
 * put together from the device info plus a speed grade. formatSpeedGrade takes that grade from the
 * floorplan's timing parameters and falls back to the device's own grade. The command comes from
 * the report context, whether it was built on a summary or on results.
 */
package ui.views.designanalysis;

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

class GeneralReportView extends AbstractReportView {

  /* constructor */

  public GeneralReportView(ViewContext viewContext, String text, String reportName,
      DesignAnalysisContext context) {
    super(viewContext, text, reportName, context);
    finishLoading();
  }

  /* abstract methods */

  @Override
  protected Component createContent() {
    JPanel panel = new JPanel(new BorderLayout());

    PropertyPanel propertyPanel = new PropertyPanel();
    // The viewport is painted white and the grid is made transparent, so the whole area shows
    // white behind the fields.
    propertyPanel.getScrollPane().getViewport().setBackground(Color.white);
    SwingUtils.setEmptyBorder(propertyPanel.getScrollPane());

    GridPanel gridPanel = propertyPanel.getGridPanel();
    gridPanel.setOpaque(false);
    gridPanel.setBackground(Color.WHITE);
    gridPanel.addComponent(0, 0, 1, 17, 3, 1.0,
        createGeneralPanel());

    panel.add(propertyPanel, BorderLayout.CENTER);

    return panel;
  }

  /* private methods */

  private GridPanel createGeneralPanel() {
    // Each field takes the next row. The last field uses row without incrementing it.
    int row = 0;
    GridPanel propertyPanel = new GridPanel();
    propertyPanel.setOpaque(false);

    // report
    addPropertyField(propertyPanel, "<html><b>Report: </b></html>", "Design Analysis",
        ResourceStrings2.RDAGeneralPanel_REPORT, row++, true);

    // design
    addPropertyField(propertyPanel, "<html><b>Design: </b></html>", getDesign().getName(),
        ResourceStrings2.RDAGeneralPanel_DESIGN, row++, true);


    // part
    final String PART_TOOLTIP = "Part used for calculations";
    DeviceInfo2 device = getDevice();
    StringBuilder partBuilder = new StringBuilder();
    // The value reads "Device = … Package = … Speed = … Temperature = …", built from the current
    // device info.
    partBuilder.append("Device = ");
    partBuilder.append(device.getDeviceWithOption(true));
    partBuilder.append(" Package = ");
    partBuilder.append(device.getPackageName());
    partBuilder.append(" Speed = ");
    // The speed grade comes from the timing parameters of the view's floorplan, with a fallback to
    // the device info.
    partBuilder.append(formatSpeedGrade(TimingAnalysis.getUIUpdateTimingParams(view
        .getFloorplan())));
    partBuilder.append(" Temperature = ");
    partBuilder.append(device.getTemperatureGrade());
    addPropertyField(propertyPanel, "<html><b>Part: </b></html>", partBuilder.toString(),
        ResourceStrings2.RDAGeneralPanel_PART, row++, true);

    // version
    final String VERSION_TOOLTIP = "Design";
    StringBuilder versionBuilder = new StringBuilder();
    // Product version and build string, joined by a single space.
    versionBuilder.append(HSystem.getEnvUtils().getFullProductVersionStr());
    versionBuilder.append(" ");
    versionBuilder.append(HSystem.getEnvUtils().getFullBuildStr());
    addPropertyField(propertyPanel, "<html><b>Version: </b></html>", versionBuilder.toString(),
        ResourceStrings2.RDAGeneralPanel_VERSION, row++, true);

    // date
    final String DATE_TOOLTIP = "Date";
    // Formats the current time, when the panel is built, in the default locale: weekday, month,
    // day, time of day and year.
    addPropertyField(propertyPanel, "<html><b>Date: </b></html>",
        new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy").format(new Date()),
        ResourceStrings2.RDAGeneralPanel_DATE, row++, true);

    // command
    final String COMMAND_TOOLTIP = "Command";
    // getCommand gives the summary's command, or the results' command string when the context has
    // no summary.
    addPropertyField(propertyPanel, "<html><b>Command: </b></html>", report.getCommand(),
        ResourceStrings2.RDAGeneralPanel_COMMAND, row, true);

    return propertyPanel;
  }

  protected ResourceTextField addStyledPropertyField(GridPanel panel, String label, String value,
      HResource rsc, int row, boolean enabled, boolean url) {

    ResourceTextField field = null;
      // The field goes in column 0 at the given row. It gets an empty border and no background, so
      // it looks like plain text.
      field = panel.createPropertyField(0, row, label, value, rsc, enabled);
      field.setBorder(SwingUtils.createEmptyBorder());
      field.setOpaque(false);

    return field;
  }

  protected String formatSpeedGrade(TimingReport2 summaryReport) {
    String speedGrade = summaryReport.getSpeedGrade();
    // Only a grade that Strings.isValid rejects is replaced. With no floorplan, that value is
    // returned as it is.
    if (!Strings.isValid(speedGrade)) {
      if (view.getFloorplan() != null) {
        speedGrade = view.getFloorplan().getDeviceInfo().getSpeedGrade();
      }
    }

    return speedGrade;
  }

  /* AbstractReportView overrides */

  /*
   * (non-Javadoc)
   * 
   * @see ui.views.designanalysis.AbstractReportView#cleanup()
   */
  @Override
  public void cleanup() {
    super.cleanup();
  }
}
