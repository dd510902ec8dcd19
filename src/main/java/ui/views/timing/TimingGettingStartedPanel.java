/*
 * Shown when no timing reports exist. It lays out a gray lead line and six hyperlink buttons in a
 * grid inside a scroll pane, each button with a gray description. Every button gets a listener
 * holding this panel. On click, the listener calls isLongTaskRunning, which shows a busy message
 * and returns true while a background task runs; otherwise the listener looks up and runs a report
 * command through viewTab.
 */
package ui.views.timing;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.ResourceJXLabel;
import ui.views.ViewContext;

/**
 * A panel displayed when there are no timing results in the device
 */
public class TimingGettingStartedPanel extends JPanel {
   /**
    * Package-visible so the button listeners in this package can look up commands through it.
    */
   ViewContext viewTab;
   private HScrollPane scrollPane;

   /**
    * init() runs inside the constructor, so scrollPane is set before updatePreferredSize can use
    * it.
    */
   public TimingGettingStartedPanel(ViewContext tab) {
      super(new BorderLayout());
      this.viewTab = tab;
      setOpaque(false);
      setLayout(new BorderLayout());
      init();
   }

   /**
    * Adds 10 pixels to each dimension, so 300x200 becomes 310x210, then revalidates the scroll
    * pane and invalidates this panel so layout picks up the new size.
    */
   public void updatePreferredSize(Dimension size) {
      setPreferredSize(new Dimension(size.width + 10, size.height + 10));
      scrollPane.revalidate();
      this.invalidate();
   }

   public void init() {
      GridPanel panel = new GridPanel(false, new Insets(3, 3, 3, 3));
      panel.setOpaque(false);
      panel.setBorder(SwingUtils.createEmptyBorder(7, 5, 5, 5));
      // row counts grid rows: the lead line takes row 0 and the six buttons rows 1 to 6; each
      // description goes on its button's row before row is advanced.
      int row = 0;

      ResourceJXLabel lead = new ResourceJXLabel("No timing reports are available for display. To report timing click one of the following links:", PaResourceKeysTtoZ.TimingGettingStartedPanel_NO_TIMING_REPORTS_AVAILABLE);
      lead.setForeground(Color.gray);
      panel.addComponent(0, row++, 4, 17, 3, 1.0, lead);

      // check timing
      String tip = "Check the design for possible timing problems.";
      // ms_tipUseCaption is a shared static that each section overwrites just before its own
      // createButton call.
      HResourceUtils.ms_tipUseCaption = tip;
      JideButton checkTiming = createButton("Check Timing", PaResourceKeysTtoZ.TimingGettingStartedPanel_CHECK_TIMING);
      panel.addComponent(0, row, 1, 17, 3, 1.0, checkTiming);
      addDescriptionLabel(panel, row++, tip, PaResourceKeysTtoZ.TimingGettingStartedPanel_CHECK_TIMING);
      addCheckTimingListener(checkTiming);

      // report timing summary
      tip = "Generate a timing summary to understand if the design met timing.";
      HResourceUtils.ms_tipUseCaption = tip;
      JideButton reportTimingSummary = createButton("Report Timing Summary", PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_TIMING_SUMMARY);
      panel.addComponent(0, row, 1, 17, 3, 1.0, reportTimingSummary);
      addDescriptionLabel(panel, row++, tip, PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_TIMING_SUMMARY);
      addReportTimingSummaryListener(reportTimingSummary);

      // report timing
      tip = "Generate a timing report.";
      HResourceUtils.ms_tipUseCaption = tip;
      JideButton reportTiming = createButton("Report Timing", PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_TIMING);
      panel.addComponent(0, row, 1, 17, 3, 1.0, reportTiming);
      addDescriptionLabel(panel, row++, tip, PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_TIMING);
      addReportTimingListener(reportTiming);

      // report CDC
      tip = "Generate a clock domain crossings report.";
      // For this button the caption is a separate literal rather than the tip variable.
      HResourceUtils.ms_tipUseCaption = "Generate a clock domain crossings report";
      JideButton reportCDC = createButton("Report CDC", PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_CDC);
      panel.addComponent(0, row, 1, 17, 3, 1.0, reportCDC);
      addDescriptionLabel(panel, row++, tip, PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_CDC);
      addReportCdcListener(reportCDC);

      // report Pulse Width
      tip = "Reports the pulse width of the specified clock signals in the clock network and upon reaching the flip-flop.";
      HResourceUtils.ms_tipUseCaption = tip;
      JideButton reportPulseWidth = createButton("Report Pulse Width", PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_PULSE_WIDTH);
      panel.addComponent(0, row, 1, 17, 3, 1.0, reportPulseWidth);
      addDescriptionLabel(panel, row++, tip, PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_PULSE_WIDTH);
      addReportPulseWidthListener(reportPulseWidth);

      // report Datasheet
      tip = "Create a datasheet report for the current design, providing the timing characteristics at the I/O pads.";
      HResourceUtils.ms_tipUseCaption = tip;
      JideButton reportDatasheet = createButton("Report Datasheet", PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_DATASHEET);
      panel.addComponent(0, row, 1, 17, 3, 1.0, reportDatasheet);
      // On the last row, row is not advanced because nothing follows.
      addDescriptionLabel(panel, row, tip, PaResourceKeysTtoZ.TimingGettingStartedPanel_REPORT_DATASHEET);
      addReportDatasheetListener(reportDatasheet);

      // The grid sits in a borderless scroll pane with a white viewport, and scrollbars appear
      // only when the content exceeds the view.
      scrollPane = new HScrollPane(panel);
      scrollPane.getViewport().setBackground(Color.white);
      scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane.setBorder(SwingUtils.createEmptyBorder());

      // The scroll pane fills the center of this panel's BorderLayout.
      this.add(scrollPane, BorderLayout.CENTER);
   }

   /**
    * Places a gray description at grid position 1 of the given row, next to its button.
    */
   private void addDescriptionLabel(GridPanel panel, int row, String text, HResource key) {
      panel.createLabel(1, row, text, key, false).setForeground(Color.gray);
   }

   /**
    * Buttons are left-aligned with their text on the left; setRequestFocusEnabled(false) keeps a
    * mouse click from moving focus to the link.
    */
   private JideButton createButton(String text, HResource key) {
      HyperlinkButton button = new HyperlinkButton(text, key);
      button.setHorizontalAlignment(SwingConstants.LEFT);
      button.setVerticalTextPosition(SwingConstants.BOTTOM);
      button.setHorizontalTextPosition(SwingConstants.LEFT);
      button.setRequestFocusEnabled(false);
      return button;
   }

   /**
    * Each button gets its own listener, which is given this panel for the busy check and the
    * command lookup.
    */
   private void addCheckTimingListener(JideButton button) {
      button.addActionListener(new CheckTimingListener(this));
   }

   private void addReportTimingSummaryListener(JideButton button) {
      button.addActionListener(new ReportTimingSummaryListener(this));
   }

   private void addReportTimingListener(JideButton button) {
      button.addActionListener(new ReportTimingListener(this));
   }

   private void addReportPulseWidthListener(JideButton button) {
      button.addActionListener(new ReportPulseWidthListener(this));
   }

   private void addReportDatasheetListener(JideButton button) {
      button.addActionListener(new ReportDatasheetListener(this));
   }

   private void addReportCdcListener(JideButton button) {
      button.addActionListener(new ReportCdcListener(this));
   }

   /**
    * Returns false at once when no long task is running; otherwise it shows a message and returns
    * true, so the calling listener just returns.
    */
   final boolean isLongTaskRunning() {
      if (!HSystem.isLongTaskRunning()) {
         return false;
      }
      String message = "Timing reports can not be run because ";
      // When a task is really running, the message ends with BusyState.UNKNOWN in string form;
      // otherwise it ends with the GUI busy reason from HSystem.
      if (HSystem.isLongTaskReallyRunning()) {
         message = message + BusyState.UNKNOWN;
      } else {
         message = message + HSystem.getReasonGuiIsBusy();
         HSystem.getReasonGuiIsBusyStr();
      }
      // The message dialog is parented on this panel.
      MessageDialogs.showMessage(TimingGettingStartedPanel.this, message, "Background Task is Running", 2);
      return true;
   }

}
