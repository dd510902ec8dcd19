/*
 * Renders each list entry as one line with the default list look, plus a small icon picked from
 * the message severity; the dialog uses it while wrapping is off.
 */
package ui.views.messages;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.icon.HIcon;
import ui.views.crossprobe.MessageSeverity;

class IconCellRenderer extends DefaultListCellRenderer {
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Values that are not messages keep the default rendering with no icon. Any severity other
    // than the four checked here gets the information icon.
    if (value instanceof Message2) {
      Message2 message = (Message2) value;
      setIcon((message.getLevel() == MessageSeverity.error) ? HIcon.ERROR.getSmallIcon() : 
              (message.getLevel() == MessageSeverity.critical_warning) ? HIcon.CRITICAL_WARNING.getSmallIcon() :
              (message.getLevel() == MessageSeverity.warning) ? HIcon.WARNING.getSmallIcon() : 
              (message.getLevel() == MessageSeverity.advisory) ? HIcon.ADVISORY.getSmallIcon() : HIcon.INFORMATION.getSmallIcon());

    }
    return this;
  }
}
