package ui;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

import ui.actions.MenuItem;
import ui.frmwork.Command;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Shows the keyboard-selected menu item's description in the status bar.
 */
class MenuStatusListener implements MenuKeyListener{

    public void menuKeyTyped(MenuKeyEvent menukeyevent) {
    }

    public void menuKeyPressed(MenuKeyEvent menukeyevent) {
    }

    public void menuKeyReleased(MenuKeyEvent menukeyevent) {
        MenuSelectionManager menuselectionmanager = menukeyevent.getMenuSelectionManager();
        MenuElement amenuelement[] = menuselectionmanager.getSelectedPath();
        String s = "";
        if(amenuelement != null && amenuelement.length > 0)
        {
            // The last element of the path is the item currently highlighted.
            MenuElement menuelement = amenuelement[amenuelement.length - 1];

            if(menuelement instanceof JMenuItem)
                s = Strings.stripEllipses(((JMenuItem)menuelement).getText());

            if(menuelement instanceof MenuItem)
            {
                MenuItem menuitem1 = (MenuItem)menuelement;
                Command command = menuitem1.getCommand();
                // A command's description takes priority over the resource text, and either
                // replaces the stripped label.
                if(command != null)
                    s = command.getDescription();
                else if(menuitem1.getResource() != null)
                    s = HResourceUtils.getDescription(menuitem1.getResource());
            }
        }
        // If the final text is empty, the status bar keeps its previous message.
        if(Strings.isValid(s))
            HSystem.displayStatus(s);
    }
}
