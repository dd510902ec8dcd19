/*
 * Builds a white report section telling the user that no results are available, with the wording
 * chosen by a ResultsState. For ELEMENTS_NOT_FOUND with a non-empty detail, it adds a "View
 * warnings" link whose listener calls openPlanAheadTab. That method changes the Messages panel's
 * severity filters, then in a later event selects the message matching detail and switches to the
 * Messages view. detail therefore links the content built here to that later selection.
 */
package ui.views.timing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.crossprobe.MessagePanel;
import ui.views.save.PlanAheadTab;

/**
 * A section panel indicating that results are not available.
 */
public class ResultsNotAvailableDialog extends ReportSectionPanel {

   /**
    * Read by createContent; any value other than ELEMENTS_NOT_FOUND produces the generic
    * regenerate-report message.
    */
   ResultsState state;
   /**
    * Must not be null: for ELEMENTS_NOT_FOUND, createContent calls isEmpty on it.
    */
   String detail;        // details shown in the Messages window; empty when there are none

   ///////////////////////////////////////////////////////////////////////////
   // Constructors
   ///////////////////////////////////////////////////////////////////////////
   public ResultsNotAvailableDialog(ViewContext baseTab, String viewId, ResultsState state, String detail) {
      // Keep finishLoading() after the two field assignments, because createContent reads both
      // state and detail.
      super(baseTab, viewId, true);
      this.state = state;
      this.detail = detail;
      finishLoading();
   }

   @Override
   protected Component createContent() {
      JPanel panel;
      switch (state) {
         case ELEMENTS_NOT_FOUND: {
            String msgString = "Results are not available. One or more netlist elements was not found in the design. See the Messages window for details.";
            String msgHtml = "<html><p><b>Results are not available.</b><p>One or more netlist elements was not found in the design. See the Messages window for details.</html>";
            // With no detail there is nothing to select, so only the message is shown, and it
            // still points to the Messages window.
            if (detail.isEmpty()) {
               panel = new HTextPanel(msgHtml, PaResourceKeys.NotAvailableSectionPanel_RESULTS_NOT_AVAILABLE_ONE_OR_MORE, Color.WHITE);
            } else {
               // With a detail, the text drops the pointer to the Messages window because the link
               // below leads there.
               msgHtml = "<html><p><b>Results are not available.</b><p>One or more netlist elements was not found in the design.</html>";
               HTextPanel text = new HTextPanel(msgHtml, PaResourceKeys.NotAvailableSectionPanel_RESULTS_NOT_AVAILABLE_ONE_OR_MORE, Color.WHITE);
               // Text and link are stacked vertically; placing the link at WEST of a white
               // BorderLayout row keeps it at its preferred width instead of stretching.
               panel = new JPanel(new VerticalFlowLayout(0));
               panel.add(text);
               HyperlinkButton viewWarnings = new HyperlinkButton("View warnings", PaResourceKeys.NotAvailableSectionPanel_VIEW_WARNINGS);
               viewWarnings.addActionListener(new PlanAheadActionListener(this));
               JPanel flow = new JPanel(new BorderLayout());
               flow.setBackground(Color.WHITE);
               flow.add(viewWarnings, BorderLayout.WEST);
               panel.add(flow);
            }
            break;
         }
         // default shares the UNKNOWN branch, so any state not handled above gets the generic
         // text.
         default:
         case UNKNOWN:
            String msgString = "Results are not available. To view results please generate a new report.";
            String msgHtml = "<html><p><b>Results are not available.</b><p>To view results please generate a new report.</html>";
            panel = new HTextPanel(msgHtml, PaResourceKeys.NotAvailableSectionPanel_RESULTS_NOT_AVAILABLE_TO_VIEW_RESULTS, Color.WHITE);
            break;

      }
      // The border and background apply to whichever panel the switch produced.
      panel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
      panel.setBackground(Color.WHITE);
      return panel;
   }


   /////////////////////////////////////////////////////
   // Actions / Listeners
   /////////////////////////////////////////////////////

   final void openPlanAheadTab() {
      // Only a ViewContext base tab can supply the PlanAheadTab; with any other base tab the click
      // does nothing.
      if (!(m_baseTab instanceof ViewContext)) {
         return;
      }

      PlanAheadTab tab = ((ViewContext)m_baseTab).getPlanAheadTab();
      MessagePanel messages = tab.getMessagePanel();
      if (messages != null) {
         // The filters change at once, while the selection and the view switch are queued with
         // invokeLater and run on the event thread after events already pending.
         messages.setSeverityFilters(true, true, true, false, false, false);

         SwingUtilities.invokeLater(() -> {
            // detail is read when the queued task runs, not when it is queued.
            messages.selectMessage(detail);
            tab.showMessagesView();
         });
      }
   }
}
