/*
 * Shows a report element's HTML as a single label in a white, borderless property grid. Only
 * elements the report marks as HTML with a non-empty source add a label, so other elements leave
 * the grid empty. Init reads the report and its pointer through the protected getters, which
 * subclasses can override.
 */
package ui.views.genericreport;

import java.awt.Color;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;

public class ReportDescriptionPanel extends PropertyPanel
{
   private ReportRendering reportSource;
   private long reportPtr;

   public ReportDescriptionPanel(ReportRendering reportSource, long reportPtr)
   {
      this.reportSource = reportSource;
      this.reportPtr = reportPtr;
      init();
   }

   public void init()
   {
      GridPanel gridPanel = getGridPanel();
      gridPanel.setBackground(Color.WHITE);
      getScrollPane().getViewport().setBackground(Color.WHITE);
      SwingUtils.setEmptyBorder(getScrollPane());
      ReportRendering reportSource = getReportSource();
      long reportPtr = getReportPtr();   
      if (reportSource.isHtmlElement(reportPtr))
      {
         String htmlSrc = reportSource.getHtml(reportPtr);
         if (!htmlSrc.isEmpty())
         {
            gridPanel.add(new HLabel(htmlSrc, (HResource) null));
         }
      }
   }

   @Override
   public int getComponentCount()
   {
      // Reports one fewer component than the grid panel actually holds.
      return getGridPanel().getComponentCount() - 1;
   }

   protected ReportRendering getReportSource()
   {
      return reportSource;
   }

   protected long getReportPtr()
   {
      return reportPtr;
   }
}
