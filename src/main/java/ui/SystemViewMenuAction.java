/*
 * The entry map is kept as given, not copied here, and it is read twice. Its "label" is read once
 * at construction as the action name. Its "command" is read each time the action fires, so later
 * changes to that key are picked up.
 */
package ui;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;

/**
 * Leaf item of a Tcl-generated system view Flow menu: the map's "label" is the caption and its
 * "command" the Tcl command run when the item is picked.
 */
class SystemViewMenuAction extends AbstractAction {

    SystemViewMenuAction(MainMenuMgr mgr, Map map)
    {
        super((String) map.get("label"));
        mainMenuMgr = mgr;
        entry = map;
    }

    public void actionPerformed(ActionEvent e)
    {
        String command = (String) entry.get("command");
        // A missing or empty command makes the item do nothing. Otherwise the command line goes to
        // the shared CommandsProcessor.
        if (command != null && !command.isEmpty())
            CommandsProcessor.sharedInstance().executeCmdLine(command);
    }

    final Map entry;
    final MainMenuMgr mainMenuMgr;
}
