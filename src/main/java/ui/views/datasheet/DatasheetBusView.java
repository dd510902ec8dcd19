/*
 * A report section that puts a bus timing table above a collapsible summary in a vertical split
 * pane. The constructor uses busTablePanel right after the base constructor returns, so it relies
 * on createContent having already created that panel. updateSummaryText turns the BusTable summary
 * lines into an HTML table. The summary pane, and the toolbar toggle that flips its visibility,
 * are visible only when that text is not empty.
 */
package ui.views.datasheet;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.timing.BusTable;
import ui.data.timing.DataSheetResults;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.ScrollPanel;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class DatasheetBusView extends ReportSectionPanel implements ActionListener {

   private DatasheetBusTablePanel busTablePanel;
   private BusTable timingData;
   private HTextPanel summaryText;
   private JComponent summaryPane;

   /**
    * busTablePanel is assigned only in createContent, so it must exist by the time the base
    * constructor returns.
    */
   public DatasheetBusView(ViewContext view, String name, DataSheetResults dataSheetResults, BusTable timingData) {
      super(view, name);
      busTablePanel.setTimingData(dataSheetResults, timingData);
      this.timingData = timingData;
      // The summary is built after the bus table is stored, because updateSummaryText reads
      // timingData.
      updateSummaryText();
   }

   public ViewContext getTimingView() {
      return (ViewContext)m_baseTab;
   }

   @Override
   protected ToolBar createToolBar2() {
      m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
      m_toolBar.setOrientation(SwingConstants.VERTICAL);
      addSearchButton("_datasheet_bus_view", busTablePanel);

      // The toggle starts selected and visible only when a summary exists. With no summary text
      // the button stays hidden.
      ResourceToggleButton tb = m_toolBar.addToggleButton("toggle_description", ToolBar.getIconFor("toggle_description"), "Show summary", ResourceStrings.DatasheetBusSectionPanel_SHOW_SUMMARY, isSummaryShown());
      ToolBar.addButtonListener(this, tb);
      tb.setVisible(isSummaryShown());

      super.updateToolbar();

      return m_toolBar;
   }

   @Override
   public void actionPerformed(ActionEvent ae) {
      // This compares against the command name given to the toggle in createToolBar2.
      if (ae.getActionCommand().equals("toggle_description")) {
         summaryPane.setVisible(!summaryPane.isVisible());
      }
   }

   protected boolean isSummaryShown() {
      // False while the summary panel has not been created or its text is empty.
      return summaryText != null && !summaryText.getText().isEmpty();
   }

   @Override
   protected Component createContent() {
      JideSplitPane summarySplitter = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
      ((JideBoxLayout)summarySplitter.getLayout()).setResetWhenInvalidate(true);

      busTablePanel = new DatasheetBusTablePanel(getTimingView());
      // The table goes in as the "vary" part of the split, and the summary below goes in as the
      // "flexible" part.
      summarySplitter.add(busTablePanel, "vary");

      summaryPane = createSummaryPanel();
      summarySplitter.add(summaryPane, "flexible");
      // This visibility check works here only because createSummaryPanel has just set summaryText.
      summaryPane.setVisible(isSummaryShown());

      return summarySplitter;
   }

   protected JPanel createSummaryPanel() {
      summaryText = new HTextPanel("", (HResource)null);
      return new ScrollPanel(summaryText);
   }

   // Builds an HTML table from the "name: value" summary lines, skipping clock lines
   void updateSummaryText() {
      boolean hasData = false;

      StringBuilder sb = new StringBuilder("<table>");
      for (String s : timingData.getSummaryLines()) {
         // Lines containing "Clocked by" are skipped. Every other line is split at its first ": ".
         // For example, "Max skew: 0.3 ns" becomes the cells "Max skew:" and "0.3 ns".
         if (!s.contains("Clocked by")) {
            sb.append("<tr><td>").append(s.substring(0, s.indexOf(": ") + 1)).append("</td><td>").append(s.substring(s.indexOf(": ") + 2, s.length())).append("</td></tr>");
            hasData = true;
         }
      }
      sb.append("</table>");

      // If every line was skipped, the text is left as it was, so isSummaryShown still reports
      // whether any summary is shown.
      if (hasData) {
         summaryText.setText(sb.toString());
      }
   }

   @Override
   public void cleanup() {
      // The bus table panel is cleaned up before the references are dropped and before the base
      // cleanup runs.
      if (busTablePanel != null) {
         busTablePanel.cleanup();
      }
      busTablePanel = null;
      timingData = null;
      super.cleanup();
   }

}
