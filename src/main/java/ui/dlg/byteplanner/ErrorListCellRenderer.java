/*
 * Draws each Message2 in an error list as one cell, with an icon for its severity and its text
 * wrapped to fit the width of the list's parent. Values that are not Message2 keep the default
 * rendering from DefaultListCellRenderer. The message loses its line breaks, is cut to
 * CrossProbe.maxMessageLength plus the truncation notice, and is then rewrapped as HTML.
 */
package ui.dlg.byteplanner;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.crossprobe.CrossProbe;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.Message2;

class ErrorListCellRenderer extends DefaultListCellRenderer {

    final MigTreePanel	owner;	// enclosing instance

    /**
     * Create the render for an error list.
     */
    ErrorListCellRenderer(MigTreePanel owner) {
        this.owner = owner;
    }

    /**
     * Implemented from parent.
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (!(value instanceof Message2)) {
            return this;
        }
        Message2 message = (Message2) value;
        MessageSeverity messageSeverity = message.getLevel();
        // Severities other than error, critical warning, warning and advisory fall back to the
        // information icon.
        Icon icon = messageSeverity == MessageSeverity.error ? HIcon.ERROR.getSmallIcon() :
                messageSeverity == MessageSeverity.critical_warning ? HIcon.CRITICAL_WARNING.getSmallIcon() :
                        messageSeverity == MessageSeverity.warning ? HIcon.WARNING.getSmallIcon() :
                                messageSeverity == MessageSeverity.advisory ? HIcon.ADVISORY.getSmallIcon() : HIcon.INFORMATION.getSmallIcon();
        // add padding
        setBorder(SwingUtils.createEmptyBorder(2, 3, 2, 3));
        double aveCharWidth = Strings.getAveCharWidth(this.getFontMetrics(this.getFont()));
        // On Linux each character is counted one pixel wider, while elsewhere the width is
        // stretched by 1.22; both change how many characters fit on a line.
        if (HSystem.isLinux()) {
            aveCharWidth += 1;
        }
        // set the severity icon
        setIcon(icon);
        // add the message
        String tmp = Strings.removeChars(message.getMessage(), "\n");
        // When this check fails, the label keeps the text set by the default renderer.
        if (Strings.isValid(tmp)) {
            if (tmp.length() > CrossProbe.maxMessageLength) {
                tmp = tmp.substring(0, CrossProbe.maxMessageLength) + CrossProbe.truncationNotice;
            }
            // parent width minus the icon width
            int maxWidth = list.getParent().getWidth() - icon.getIconWidth();
            // calculate char count per line with multiplier to add padding
            int maxCharCount = (int) ((HSystem.isLinux() ? maxWidth : maxWidth * 1.22) / aveCharWidth);
            list.getParent().setBackground(HColorUtils.getPopupBackgroundColor());
            list.getParent().setForeground(HColorUtils.getPopupBackgroundColor());
            // wrap the message as an html string
            String formatted = HTMLUtils.createHTMLString((Strings.insertNewLines(tmp, maxCharCount, 5, "/")));
            setText(formatted);
        }
        // Places the text at the top relative to the icon, which matters for messages wrapped over
        // several lines.
        setVerticalTextPosition(TOP);
        return this;
    }
}
