/*
 * Section panel showing an EntryTable as an HTML table of bold names and their values inside a
 * scroll pane. createContent builds the panel from the report the constructor stores. While it
 * builds, it keeps the value of the last entry whose name starts with Command, which getCommand
 * returns. With no report, or a report with no entries, the scroll pane holds an empty panel.
 */
package ui.views.timing;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JScrollPane;

import ui.data.timing.EntryTable;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;

public class GeneralInformationTab extends ReportSectionPanel
{
   private ContentPanel infoPanel;
   protected ResourceTitledPanel contentPanel;
   private EntryTable report;
   private String command;

   public GeneralInformationTab(ViewContext view, String title, EntryTable report) {
      super(view, title, true);
      // The report is stored before finishLoading is called, so createContent has it to read.
      this.report = report;
      finishLoading();
   }

   @Override
   protected Component createContent() {
      GridBagConstraints constraints;
      int entryCount;
      int rowIndex;
   
      infoPanel = new ContentPanel();
      infoPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
      // GeneralInformationScrollPane names itself from this tab's title plus _scrollPane.
      GeneralInformationScrollPane scrollPanel = new GeneralInformationScrollPane(this, infoPanel,
					                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					                        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      infoPanel.removeAll();
      if(report != null && report.getEntryCount() > 0) {
         infoPanel.setBackground(Color.white);
         infoPanel.setLayout(new GridBagLayout());
         constraints = new GridBagConstraints();
         rowIndex = 0;
         entryCount = report.getEntryCount();
         String keyName;
         String value;
         StringBuilder sb = new StringBuilder();
         sb.append("<table>");
         for(int i = 0; i < entryCount; i++) {
            keyName = report.getEntryName(i);
            value = report.getEntryValue(i);
            // The colon is added before the prefix test, which still matches. For example, an
            // entry named Command with value x sets command to x; if several entries match, the
            // last value wins.
            keyName += ": ";
            if(keyName.startsWith("Command")) {
               command = value;
            }
            sb.append("<tr>");
            sb.append("<td><b>" + keyName + "</b></td>");
            sb.append("<td>" + value + "</td>");
            sb.append("</tr>");
         }
         sb.append("</table>");
         String txt = null;
         if(entryCount > 0) {
            txt = sb.toString();
         }

         HTextPanel rtxt_pane = new HTextPanel(txt, (HResource)null);
         // The text panel takes row 0 and stretches across. Vertical glue in row 1 with weight 1
         // takes the spare height, so the text stays at the top instead of being centred.
         SwingUtils.resetGridBagConstraints(constraints, 0, rowIndex++, 1, 1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL);
         constraints.insets.set(0, 0, 0, 0);
         constraints.weightx = 1.0D;
         infoPanel.add(rtxt_pane, constraints);
         SwingUtils.resetGridBagConstraints(constraints, 0, rowIndex, 1, 1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH);
         constraints.insets.set(0, 6, 0, 0);
         constraints.weighty = 1.0D;
         infoPanel.add(Box.createVerticalGlue(), constraints);
      }
      return scrollPanel;
   }

   public String getCommand() {
      return command;
   }

   @Override
   public void cleanup()
   {
      // Both panel fields are cleared before the base class cleanup runs.
      contentPanel = null;
      infoPanel = null;
      super.cleanup();
   }
}
