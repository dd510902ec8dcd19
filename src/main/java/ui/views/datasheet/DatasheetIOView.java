/*
 * A report section holding a single port timing table panel that fills a content panel. The
 * constructor uses ioTablePanel right after the base constructor returns, so it relies on
 * createContent having already created that panel. The vertical toolbar adds a search button bound
 * to the same panel.
 */
package ui.views.datasheet;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.SwingConstants;

import ui.data.timing.DataSheetResults;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class DatasheetIOView extends ReportSectionPanel {

   private DatasheetIOTablePanel ioTablePanel;

   private ResourceToggleButton ioToggle;

   public DatasheetIOView(ViewContext view, String name, DataSheetResults dataSheetResults, boolean inputTimingData) {
      super(view, name);
      // ioTablePanel is assigned only in createContent, so it must exist by the time the base
      // constructor returns.
      ioTablePanel.setTimingData(dataSheetResults, inputTimingData, ioToggle);
   }

   public ViewContext getTimingView() {
      return (ViewContext)m_baseTab;
   }

   @Override
   protected ToolBar createToolBar2() {
      m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
      m_toolBar.setOrientation(SwingConstants.VERTICAL);
      // The search button is bound to the table panel, so the panel must already exist when the
      // toolbar is built.
      addSearchButton("_datasheet_io_view", ioTablePanel);

      super.updateToolbar();

      return m_toolBar;
   }

   @Override
   protected Component createContent() {
      ContentPanel contentPanel = new ContentPanel();
      contentPanel.setLayout(new BorderLayout());

      // The table panel fills the centre of the content panel.
      ioTablePanel = new DatasheetIOTablePanel(getTimingView());
      contentPanel.add(ioTablePanel, BorderLayout.CENTER);

      return contentPanel;
   }

   @Override
   public void cleanup() {
      // The table panel is cleaned up before its reference is dropped and before the base cleanup
      // runs.
      if (ioTablePanel != null) {
         ioTablePanel.cleanup();
      }
      ioTablePanel = null;
      super.cleanup();
   }

}
