/*
 * Builds a report section summarizing one path element: an HTML table naming the group and clocks,
 * and beneath it a grid of timing statistics, all inside a SummaryScrollPane. The constructor
 * stores the group, element and owning view before handing over to the base class. createContent
 * lays out the header table and the panel returned by createStatisticsPanel. The statistics layout
 * depends on the group type: unconstrained or ignored groups get Max Delay and Min Delay rows,
 * others get Setup and Hold rows plus Pulse Width for intra-clock groups. cleanup clears the group
 * and content panel before delegating upward.
 */
package ui.views.timing.summary3;

import com.jidesoft.swing.PartialEtchedBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.timing.ClockSet;
import ui.data.timing.PathElement;
import ui.data.timing.PathGroup;
import ui.data.timing.PathGroupType;
import ui.data.timing.sdc.PathType;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingPanelOwner;

/**
 * One section per element; the title's text after " - " is reused as the path name handed to the
 * slack labels.
 */
public class ElementSummarySectionPanel extends ReportSectionPanel {
   /**
    * Its type picks the table and statistics layout, and its getSize() is passed to every slack
    * and violation string formatter.
    */
   private PathGroup path;
   private PathElement element;
   private ClockSet timingData;
   /**
    * Set on each createContent call and released in cleanup.
    */
   private ContentPanel contentPanel;
   /**
    * Passed to each slack label so that label can act on the owning timing view.
    */
   private TimingPanelOwner parentView;

   public ElementSummarySectionPanel(final ViewContext _baseTab, final String _sectionName, final PathGroup _path, final PathElement _element, final ClockSet _timingData, final TimingPanelOwner _view) {
      super(_baseTab, _sectionName, true);

      path = _path;
      element = _element;
      timingData = _timingData;
      parentView = _view;

      // Runs only after every field is assigned, so any content built from this panel's state sees
      // them set.
      finishLoading();
   }

   public ViewContext getTab() {
      // Narrows the base tab field to the ViewContext type the constructor received.
      return (ViewContext) m_baseTab;
   }

   @Override
   protected Component createContent() {
      contentPanel = new ContentPanel();
      contentPanel.setLayout(new GridBagLayout());
      contentPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
      // 20 and 30 are the Swing ScrollPaneConstants values for as-needed vertical and horizontal
      // scroll bars; the pane is created before the null check, so it exists even when nothing is
      // returned.
      final SummaryScrollPane scrollPane = new SummaryScrollPane(this, contentPanel, 20, 30);
      contentPanel.setBackground(Color.white);
      contentPanel.removeAll();

      // Without an element the section has no content component at all.
      if (element == null) {
         return null;
      } else {
         final GridBagConstraints constraints = new GridBagConstraints();
         int row = 0;
         // The rows are collected as HTML and rendered by a single HTextPanel rather than as
         // separate labels.
         final StringBuilder paramsTable = new StringBuilder();
         paramsTable.append("<table>");
         final String groupName = element.getGroupName();

         // The group-name row is added only when Strings.isValid accepts the name, so a missing
         // group leaves the table with only clock rows.
         if (Strings.isValid(groupName)) {
            paramsTable.append("<tr>");
            paramsTable.append("<td><b>").append("Group Name: ").append("</b></td>");
            paramsTable.append("<td>").append(groupName).append("</td>");
            paramsTable.append("</tr>");
         }

         // An intra-clock group has one clock, shown from the destination name; any other type
         // shows both ends, e.g. source clkA and destination clkB produce a "From Clock" row and a
         // "To Clock" row.
         if (path.getType() == PathGroupType.INTRA_CLOCK) {
            final String clock = element.getDstClkName();
            paramsTable.append("<tr>");
            paramsTable.append("<td><b>").append("Clock: ").append("</b></td>");
            paramsTable.append("<td>").append(clock).append("</td>");
            paramsTable.append("</tr>");
         } else {
            final String fromClock = element.getSrcClkName();
            paramsTable.append("<tr>");
            paramsTable.append("<td><b>").append("From Clock: ").append("</b></td>");
            paramsTable.append("<td>").append(fromClock).append("</td>");
            paramsTable.append("</tr>");
            final String toClock = element.getDstClkName();
            paramsTable.append("<tr>");
            paramsTable.append("<td><b>").append("To Clock: ").append("</b></td>");
            paramsTable.append("<td>").append(toClock).append("</td>");
            paramsTable.append("</tr>");
         }

         paramsTable.append("</table>");
         final String params = paramsTable.toString();
         final HTextPanel infoLabel = new HTextPanel(params, (HResource) null);
         // Row 0 holds the header table in column 0.
         SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 21, 1);
         constraints.insets.set(0, 3, 0, 0);
         constraints.weightx = 1.0D;
         contentPanel.add(infoLabel, constraints);
         row++;
         // Row 1 puts the statistics in column 0 and horizontal glue in column 1; with weights 1.0
         // and 2.0, extra width splits 1:2, so the statistics panel takes about a third of it.
         SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 21, 1);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         contentPanel.add(createStatisticsPanel(), constraints);
         SwingUtils.resetGridBagConstraints(constraints, 1, row, 1, 1, 21, 1);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 2.0D;
         contentPanel.add(Box.createHorizontalGlue(), constraints);
         row++;
         // Row 2 holds vertical glue with weighty 1.0 that absorbs all extra height and keeps the
         // earlier rows pinned to the top.
         SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 21, 3);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weighty = 1.0D;
         contentPanel.add(Box.createVerticalGlue(), constraints);
         return scrollPane;
      }
   }

   /**
    * Only used for the Statistics border; a subclass can override it to change that border.
    */
   protected TitledBorder2 createTitledBorder(final String _title) {
      return new TitledBorder2(_title);
   }

   // The part of the section title after the " - " separator.
   private String getPathName() {
      // If the title has no " - ", indexOf gives -1 and the substring starts at index 2, so "AB-x"
      // yields "-x"; a title shorter than two characters throws StringIndexOutOfBoundsException.
      return title.substring(title.indexOf(" - ") + 3, title.length());
   }

   /**
    * Builds a header row, an etched rule, then one data row per check, with data cells placed at
    * fixed columns that line up under the headers. With slack columns the headers land at Type 0,
    * strut 1, Worst Slack 2, strut 3, Total Violation 4, Failing Endpoints 5, Total Endpoints 6,
    * which is why the data rows use columns 0, 2, 4, 5 and 6. For unconstrained or ignored groups
    * the headers are Type 0, strut 1, Total Endpoints 2, and data uses columns 0 and 2.
    */
   private JPanel createStatisticsPanel() {
      final JPanel statsPanel = new JPanel();
      statsPanel.setOpaque(false);
      statsPanel.setBorder(createTitledBorder("Statistics"));
      statsPanel.setLayout(new GridBagLayout());
      final GridBagConstraints constraints = new GridBagConstraints();
      int row = 0;
      int col = 0;
      final PathGroupType pathType = path.getType();
      ResourceTextField tf = new ResourceTextField("Type", PaResourceKeys.IctElementSummarySectionPanel_TYPE);
      tf.setHorizontalAlignment(SwingConstants.CENTER);
      tf.setEditable(false);
      tf.setFont(tf.getFont().deriveFont(Font.BOLD));
      // col advances after each header cell so the optional slack headers shift Total Endpoints to
      // the right.
      SwingUtils.resetGridBagConstraints(constraints, col++, row, 1, 1, 10, 2);
      constraints.insets.set(4, 6, 0, 0);
      constraints.weightx = 1.0D;
      statsPanel.add(tf, constraints);
      SwingUtils.resetGridBagConstraints(constraints, col++, row, 1, 1, 10, 2);
      constraints.insets.set(4, 3, 0, 0);
      statsPanel.add(Box.createHorizontalStrut(4), constraints);
      // Delay-only groups show no slack columns
      if (!PathGroup.isUnconstrainedOrIgnored(pathType)) {

         tf = new ResourceTextField("Worst Slack", PaResourceKeys.IctElementSummarySectionPanel_WORST_SLACK);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         tf.setFont(tf.getFont().deriveFont(Font.BOLD));
         SwingUtils.resetGridBagConstraints(constraints, col++, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         SwingUtils.resetGridBagConstraints(constraints, col++, row, 1, 1, 10, 2);
         constraints.insets.set(4, 3, 0, 0);
         statsPanel.add(Box.createHorizontalStrut(4), constraints);

         tf = new ResourceTextField("Total Violation", PaResourceKeys.IctElementSummarySectionPanel_TOTAL_VIOLATION);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         tf.setFont(tf.getFont().deriveFont(Font.BOLD));
         SwingUtils.resetGridBagConstraints(constraints, col++, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 6);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);

         tf = new ResourceTextField("Failing Endpoints", PaResourceKeys.IctElementSummarySectionPanel_FAILING_ENDPOINTS);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         tf.setFont(tf.getFont().deriveFont(Font.BOLD));
         SwingUtils.resetGridBagConstraints(constraints, col++, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 6);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
      }

      tf = new ResourceTextField("Total Endpoints", PaResourceKeys.IctElementSummarySectionPanel_TOTAL_ENDPOINTS);
      tf.setHorizontalAlignment(SwingConstants.CENTER);
      tf.setEditable(false);
      tf.setFont(tf.getFont().deriveFont(Font.BOLD));
      // col is not advanced here because this is the last header cell; it is 6 with slack columns
      // and 2 without.
      SwingUtils.resetGridBagConstraints(constraints, col, row, 1, 1, 10, 2);
      constraints.insets.set(4, 6, 0, 6);
      constraints.weightx = 1.0D;
      statsPanel.add(tf, constraints);
      ++row;
      // An empty panel whose etched border draws a rule between the header row and the data rows.
      JPanel p = new JPanel(new BorderLayout());
      p.setBorder(new PartialEtchedBorder(0, 1));
      SwingUtils.resetGridBagConstraints(constraints, 0, row, 0, 1, 10, 2);
      constraints.insets.set(4, 6, 0, 6);
      constraints.weightx = 1.0D;
      statsPanel.add(p, constraints);
      ++row;
      // Delay-only groups report counts, not slack: Max Delay shows the setup total count and Min
      // Delay the hold total count, both under the Total Endpoints header in column 2.
      if (PathGroup.isUnconstrainedOrIgnored(pathType)) {
         tf = new ResourceTextField("Max Delay", PaResourceKeys.IctElementSummarySectionPanel_MAX_DELAY);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         tf = new ResourceTextField(String.valueOf(element.getSetupTtlCount()), (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         SwingUtils.resetGridBagConstraints(constraints, 2, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         ++row;
         tf = new ResourceTextField("Min Delay", PaResourceKeys.IctElementSummarySectionPanel_MIN_DELAY);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         tf = new ResourceTextField(String.valueOf(element.getHoldTtlCount()), (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         SwingUtils.resetGridBagConstraints(constraints, 2, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
      } else {
         tf = new ResourceTextField("Setup", PaResourceKeys.IctElementSummarySectionPanel_SETUP);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         // The worst-slack cell comes from PathSelectionHandler instead of a plain text field and
         // gets the owning view and the path name; with no WNS its text is PathGroup.EMPTY_STRING,
         // though getWns() is still compared against zero.
         JComponent c = PathSelectionHandler.createPathLabel(element.hasWns(), !element.hasWns(), false, element.getWns() < 0.0D, PathType.SETUP, element.hasWns() ? element.getWnsString(path.getSize()) : PathGroup.EMPTY_STRING, PaResourceKeys.IctElementSummarySectionPanel_SETUP, parentView, getPathName());
         SwingUtils.resetGridBagConstraints(constraints, 2, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(c, constraints);
         tf = new ResourceTextField(element.hasWns() ? element.getTnsString(path.getSize()) : PathGroup.EMPTY_STRING, (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         // Total violation turns red only when a WNS exists and the TNS is negative, e.g. a TNS of
         // -0.35 is red and 0.0 is not.
         if (element.hasWns() && element.getTns() < 0.0D) {
            tf.setForeground(Color.red);
         }

         SwingUtils.resetGridBagConstraints(constraints, 4, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         tf = new ResourceTextField(element.hasWns() ? String.valueOf(element.getSetupErrCount()) : PathGroup.EMPTY_STRING, (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         // The failing count is colored by the count alone, without the hasWns check used for the
         // total violation.
         if (element.getSetupErrCount() > 0) {
            tf.setForeground(Color.red);
         }

         SwingUtils.resetGridBagConstraints(constraints, 5, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         tf = new ResourceTextField(element.hasWns() ? String.valueOf(element.getSetupTtlCount()) : PathGroup.EMPTY_STRING, (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         // The setup total is also colored red whenever setup errors exist; the hold row's total
         // at column 6 gets no coloring.
         if (element.getSetupErrCount() > 0) {
            tf.setForeground(Color.red);
         }

         SwingUtils.resetGridBagConstraints(constraints, 6, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         ++row;
         tf = new ResourceTextField("Hold", PaResourceKeys.IctElementSummarySectionPanel_HOLD);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         // The hold row mirrors the setup row using the WHS and THS values and the hold error and
         // total counts.
         c = PathSelectionHandler.createPathLabel(element.hasWhs(), !element.hasWhs(), false, element.getWhs() < 0.0D, PathType.HOLD, element.hasWhs() ? element.getWhsString(path.getSize()) : PathGroup.EMPTY_STRING, PaResourceKeys.IctElementSummarySectionPanel_HOLD, parentView, getPathName());
         SwingUtils.resetGridBagConstraints(constraints, 2, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(c, constraints);
         tf = new ResourceTextField(element.hasWhs() ? element.getThsString(path.getSize()) : PathGroup.EMPTY_STRING, (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         if (element.hasWhs() && element.getThs() < 0.0D) {
            tf.setForeground(Color.red);
         }

         SwingUtils.resetGridBagConstraints(constraints, 4, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         tf = new ResourceTextField(element.hasWhs() ? String.valueOf(element.getHoldErrCount()) : PathGroup.EMPTY_STRING, (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         if (element.getHoldErrCount() > 0) {
            tf.setForeground(Color.red);
         }

         SwingUtils.resetGridBagConstraints(constraints, 5, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         tf = new ResourceTextField(element.hasWhs() ? String.valueOf(element.getHoldTtlCount()) : PathGroup.EMPTY_STRING, (HResource) null);
         tf.setHorizontalAlignment(SwingConstants.CENTER);
         tf.setEditable(false);
         SwingUtils.resetGridBagConstraints(constraints, 6, row, 1, 1, 10, 2);
         constraints.insets.set(4, 6, 0, 0);
         constraints.weightx = 1.0D;
         statsPanel.add(tf, constraints);
         ++row;
         // Only intra-clock groups get a Pulse Width row, filled from the CSL values; here the
         // error count turns red only when a CSL WNS also exists.
         if (pathType == PathGroupType.INTRA_CLOCK) {
            tf = new ResourceTextField("Pulse Width", PaResourceKeys.IctElementSummarySectionPanel_PULSE_WIDTH);
            tf.setHorizontalAlignment(SwingConstants.CENTER);
            tf.setEditable(false);
            SwingUtils.resetGridBagConstraints(constraints, 0, row, 1, 1, 10, 2);
            constraints.insets.set(4, 6, 0, 0);
            constraints.weightx = 1.0D;
            statsPanel.add(tf, constraints);
            c = PathSelectionHandler.createPathLabel(element.hasCslWns(), !element.hasCslWns(), false, element.getCslWns() < 0.0D, PathType.CSL, element.hasCslWns() ? element.getCslWnsString(path.getSize()) : PathGroup.EMPTY_STRING, PaResourceKeys.IctElementSummarySectionPanel_PULSE_WIDTH, parentView, getPathName());
            SwingUtils.resetGridBagConstraints(constraints, 2, row, 1, 1, 10, 2);
            constraints.insets.set(4, 6, 0, 0);
            constraints.weightx = 1.0D;
            statsPanel.add(c, constraints);
            tf = new ResourceTextField(element.hasCslWns() ? element.getCslTnsString(path.getSize()) : PathGroup.EMPTY_STRING, (HResource) null);
            tf.setHorizontalAlignment(SwingConstants.CENTER);
            tf.setEditable(false);
            if (element.hasCslWns() && element.getCslTns() < 0.0D) {
               tf.setForeground(Color.red);
            }

            SwingUtils.resetGridBagConstraints(constraints, 4, row, 1, 1, 10, 2);
            constraints.insets.set(4, 6, 0, 0);
            constraints.weightx = 1.0D;
            statsPanel.add(tf, constraints);
            tf = new ResourceTextField(element.hasCslWns() ? String.valueOf(element.getCslErrCount()) : PathGroup.EMPTY_STRING, (HResource) null);
            tf.setHorizontalAlignment(SwingConstants.CENTER);
            tf.setEditable(false);
            if (element.hasCslWns() && element.getCslErrCount() > 0) {
               tf.setForeground(Color.red);
            }

            SwingUtils.resetGridBagConstraints(constraints, 5, row, 1, 1, 10, 2);
            constraints.insets.set(4, 6, 0, 0);
            constraints.weightx = 1.0D;
            statsPanel.add(tf, constraints);
            tf = new ResourceTextField(element.hasCslWns() ? String.valueOf(element.getCslTtlCount()) : PathGroup.EMPTY_STRING, (HResource) null);
            tf.setHorizontalAlignment(SwingConstants.CENTER);
            tf.setEditable(false);
            SwingUtils.resetGridBagConstraints(constraints, 6, row, 1, 1, 10, 2);
            constraints.insets.set(4, 6, 0, 0);
            constraints.weightx = 1.0D;
            statsPanel.add(tf, constraints);
         }
      }

      return statsPanel;
   }

   @Override
   public void cleanup() {
      path = null;
      contentPanel = null;
      super.cleanup();
   }
}
