/*
 * Renders each Message2 in the error list as a severity icon beside wrapped HTML text, with a
 * small padding border and the list's parent recolored to the popup background. Values that are
 * not Message2 keep the default rendering from the superclass.
 */
package ui.dlg.iobanks;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.AbstractButton;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.border.Border;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.crossprobe.CrossProbe;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.Message2;

class ErrorListCellRenderer extends DefaultListCellRenderer
  {
  final MigListPanel                 owner;
  ErrorListCellRenderer(MigListPanel owner)
    {
    this.owner=owner;
    }
  public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
    {
    // The superclass call must come first: it sets selection colors, font and the default text,
    // which the early return below depends on.
    super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);

    if (!(value instanceof Message2))
      {
      return this;
      }
    Message2 message=(Message2)value;

    //
    // Pick the icon from the message severity
    //
    MessageSeverity sev     =message.getLevel();
    // Any severity not listed here, such as a plain informational level, falls back to the
    // information icon.
    Icon            icon    =sev==MessageSeverity.error            ? HIcon.ERROR.getSmallIcon()             :
    sev==MessageSeverity.critical_warning? HIcon.CRITICAL_WARNING.getSmallIcon() :
      sev==MessageSeverity.warning         ? HIcon.WARNING.getSmallIcon()             :
        sev==MessageSeverity.advisory        ? HIcon.ADVISORY.getSmallIcon()            :
        HIcon.INFORMATION.getSmallIcon()     ;
    Border                border    =SwingUtils.createEmptyBorder(2,3,2,3);
    setBorder(border);
    FontMetrics fontMetrics=getFontMetrics(getFont());
    double      avg        =Strings.getAveCharWidth(fontMetrics);
    if (HSystem.isLinux())
      {
      // On Linux the average character width is raised by one, so fewer characters fit on each
      // line.
      avg++;
      }

    setIcon(icon);

    // Newlines are stripped so that the only line breaks are the ones inserted when wrapping
    // below.
    String msg=Strings.removeChars(message.getMessage(),"\n");

    if (Strings.isValid(msg))
      {
      // Messages longer than CrossProbe.maxMessageLength are cut to that length and the truncation
      // notice is appended.
      if (msg.length()>CrossProbe.maxMessageLength)
        {
        msg=msg.substring(0,CrossProbe.maxMessageLength)+CrossProbe.truncationNotice;
        }
      int w  = list.getParent().getWidth() - (icon.getIconWidth());
      // Characters per line come from the parent's width minus the icon width. Example: parent
      // 416, icon 16, so w is 400; off Linux 400*1.22=488 and avg 8 gives 61; on Linux avg becomes
      // 9 and 400/9 gives 44.
      int nc = (int)(( (HSystem.isLinux() ? w : (w*1.22)) / avg));
      list.getParent().setBackground(HColorUtils.getPopupBackgroundColor());
      list.getParent().setForeground(HColorUtils.getPopupBackgroundColor());
      setText(HTMLUtils.createHTMLString(Strings.insertNewLines(msg,nc,5,"/")));
      }

    setVerticalTextPosition(AbstractButton.TOP);

    return this;
    }
  }
