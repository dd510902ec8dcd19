/*
 * Renders each message tree row with one reused label that shows the node's text, takes its
 * colours from the look-and-feel selection defaults and picks an icon from the Message2 severity.
 */
package ui.views.messages;

import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import ui.views.crossprobe.MessageSeverity;
import ui.icon.HIcon;

class MessageTreeCellRenderer extends JLabel implements TreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus)
    {
        // For the DefaultMutableTreeNode rows of MessageTreeModel, toString yields the Message2
        // text.
        setText(value.toString());
        // The same label paints every row, so the icon and colours are reset on each call to avoid
        // carrying over from the previous row.
        setIcon(null);
        // A JLabel is transparent by default, and the background colour set below is painted only
        // when it is opaque.
        setOpaque(true);

        if (sel) {
            setForeground(UIDefaultsLookup.getColor("Tree.selectionForeground"));
            setBackground(UIDefaultsLookup.getColor("Tree.selectionBackground"));
        } else {
            setForeground(UIDefaultsLookup.getColor("Tree.textForeground"));
            setBackground(UIDefaultsLookup.getColor("Tree.textBackground"));
        }

        if (value instanceof DefaultMutableTreeNode) {
            Object usrObj = ((DefaultMutableTreeNode) value).getUserObject();
            if (usrObj instanceof Message2) {
                Message2 usrObj2 = (Message2) usrObj;
                // Each known severity maps to one icon; unknown, used for commands, gets none.
                setIcon(usrObj2.getLevel() == MessageSeverity.error ? HIcon.ERROR.getSmallIcon()
                    : usrObj2.getLevel() == MessageSeverity.critical_warning ? HIcon.CRITICAL_WARNING.getSmallIcon()
                        : usrObj2.getLevel() == MessageSeverity.warning ? HIcon.WARNING.getSmallIcon()
                            : usrObj2.getLevel() == MessageSeverity.advisory ? HIcon.ADVISORY.getSmallIcon()
                                : usrObj2.getLevel() == MessageSeverity.info ? HIcon.INFORMATION.getSmallIcon()
                                    : null);
            }
        }
        return this;
    }

}
