/*
 * Renders each message as a new word-wrapped styled label, sized to the visible width of the
 * viewport around the list, with the severity icon aligned to the top of the text. The dialog
 * installs a new instance when wrapping is on and again on each width change. Selection colours
 * are copied from the list, and a line border is added, so selected rows still look selected.
 */
package ui.views.messages;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HStyledLabel;
import ui.views.crossprobe.MessageSeverity;

class MessageCellRenderer extends DefaultListCellRenderer {
  final  MessageDialog dialog;
  MessageCellRenderer(MessageDialog dialog) { 
    this.dialog = dialog;
  }
  
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // The super call only matters for values that are not messages, which come back in default
    // form; message cells return a new label instead of this renderer.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if ( !(value instanceof Message2)) return this;
    Message2 message = (Message2) value;
    MessageSeverity severity = message.getLevel();

    Icon icon = (severity == MessageSeverity.error) ? HIcon.ERROR.getSmallIcon() : (severity == MessageSeverity.critical_warning) ? HIcon.CRITICAL_WARNING.getSmallIcon() :
      (severity == MessageSeverity.warning) ? HIcon.WARNING.getSmallIcon() : (severity == MessageSeverity.advisory) ? HIcon.ADVISORY.getSmallIcon() : HIcon.INFORMATION.getSmallIcon();
    // The list sits in a content panel inside the scroll pane's viewport, so this reads the
    // visible width; for example, a 500-pixel viewport and a 16-pixel icon leave 484.
    int cellWidth = list.getParent().getParent().getWidth()- icon.getIconWidth();

    HStyledLabel label =  new HStyledLabel(message.getMessage().trim(), icon, (HResource) null);
    // The icon-text gap and 9 more pixels are also subtracted; with the 484 above and a gap of 4,
    // the preferred width is 484 - 4 - 9 = 471.
    label.setPreferredWidth(cellWidth- label.getIconTextGap() -9);
    
    label.setLineWrap(true);
    label.setOpaque(true);
    label.setVerticalTextPosition(SwingConstants.TOP);

    // Both branches use the same 1,1,0,5 inner padding, so text does not shift when a row is
    // selected; selection only adds the outer line border.
    if (isSelected) {
      label.setBackground(list.getSelectionBackground());
      label.setForeground(list.getSelectionForeground());
      Border selectedBorder = SwingUtils.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));
      Border emptyBorder = SwingUtils.createEmptyBorder(1,1,0,5);
      label.setBorder(BorderFactory.createCompoundBorder(selectedBorder, emptyBorder));
    } else {
      label.setBackground(list.getBackground());
      label.setBorder(SwingUtils.createEmptyBorder(1,1,0,5));
    }
    return label;
  }
}
