/*
 * Swing action behind the popup's copy entry. It joins every string in the owning menu's
 * messageTexts list, in list order and with nothing between them, then passes the result to the
 * panel's clipboard copy. Its label, tooltip, description and icon are set once, when the action
 * is built.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.resource.PaResourceKeys;

class CopyMessageAction extends AbstractAction
{
    final MessagePopupMenu menu;

    CopyMessageAction(MessagePopupMenu menu)
    {
        super();
        this.menu = menu;
        putValue(Action.NAME, "Copy Message");
        putValue(Action.SHORT_DESCRIPTION, "Copy Message");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.MsgTreePanel_COPY_MESSAGE));
        putValue(Action.SMALL_ICON, HIcon.COPY.getMenuIcon());
    }

    public void actionPerformed(ActionEvent event)
    {
        StringBuilder builder = new StringBuilder();
        // The list is cast to String elements, and the texts are appended back to back. An empty
        // list copies an empty string.
        for (String messageText : (ArrayList<String>) menu.messageTexts) {
            builder.append(messageText);
        }
        menu.panel.copyToClipboard(builder.toString());
    }
}
