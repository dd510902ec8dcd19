/*
 * A report section that displays a timing path trace as text. createContent places an HTextPanel
 * of the trace inside a DetailScrollPane that is named after this section's title.
 */
package ui.views.timing.summary3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.ScrollPaneConstants;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;

public class PathDetailDialog extends ReportSectionPanel {

   private String traceText;
   private HResource m_resource;

   public PathDetailDialog(ViewContext context, String title, String traceStr, HResource tip2) {
      // Both fields are assigned before finishLoading because createContent reads them.
      super(context, title, true);
      traceText = traceStr;
      m_resource = tip2;
      finishLoading();
   }

   @Override
   protected Component createContent() {
      ContentPanel contentPanel = new ContentPanel();
      contentPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
      // The scroll pane wraps contentPanel before the panel is filled, so the text added below
      // appears inside it.
      DetailScrollPane scrollPane = new DetailScrollPane(this, contentPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      contentPanel.removeAll();
      // When the trace text is not valid per Strings.isValid, null is returned instead of the
      // scroll pane, leaving the section without content.
      if (!Strings.isValid(traceText)) {
         return null;
      }
      contentPanel.setBackground(Color.white);
      contentPanel.setLayout(new BorderLayout());
      contentPanel.add(new HTextPanel(traceText, m_resource), BorderLayout.CENTER);
      return scrollPane;
   }
}
