/*
 * Builds a transparent, scrollable grid of warning messages with one row per message, an icon in
 * column 0 and wrapped text in column 1, plus a "more info" banner whose action pops that grid up.
 * With null messages nothing is built, and with an empty list no banner is made, so
 * getDetailsAction returns null in both cases.
 */
package ui.views;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Insets;

import javax.swing.Icon;

import ui.data.common.collections.StringVector;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.views.save.PlanAheadTab;

public class WarningPanel {
   /**
    * Package-private so that ShowDetailsAction can place it in its popup; null when messages were
    * null.
    */
   JideScrollPane scrollPane;
   private int rowIndex;
   private BannerMessage detailsAction;
   String m_title;
   private static final Icon warningIcon;

   public WarningPanel(StringVector messages, PlanAheadTab tab, String title) {
      if (messages != null) {
         m_title = title;
         GridPanel panel = new GridPanel(false, new Insets(3, 5, 0, 3));
         panel.setBorder(SwingUtils.createEmptyBorder(0, 0, 3, 0));
         panel.setOpaque(false);
         // 20 and 30 are Swing's as-needed policies for the vertical and the horizontal scroll
         // bar.
         scrollPane = new JideScrollPane(panel, 20, 30);
         scrollPane.getViewport().setOpaque(false);
         scrollPane.setOpaque(false);
         scrollPane.setBorder(SwingUtils.createEmptyBorder());
         scrollPane.setPreferredSize(SwingUtils.scaleSize(500, 250));
         rowIndex = 0;
         boolean hasMessages = false;
         if (messages.size() > 0) {
            for (String message : (Iterable<String>) messages.createIter()) {
               hasMessages = true;
               panel.createLabel(0, rowIndex, "", (HResource)null, warningIcon, false);
               HTextPanel textPanel = new HTextPanel(message, (HResource)null);
               textPanel.setSize(470, 250);
               // rowIndex advances only after the text panel is placed, so each icon and its text
               // share a row.
               panel.addComponent(1, rowIndex++, textPanel, true);
            }
         }

         if (hasMessages) {
            detailsAction = new BannerMessage("more info", new ShowDetailsAction(this), ResourceStrings2.StaleMoreActionString_OUT_OF_DATE_DETAILS);
         }

      }
   }

   public BannerMessage getDetailsAction() {
      return detailsAction;
   }

   static {
      warningIcon = HIcon.MILD_WARNING.getSmallIcon();
   }
}
