/*
 * On each key release inside a menu, shows a status bar description of the selected element, which
 * is the last entry of the selection path.
 */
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

class MenuStatusListener implements MenuKeyListener{

    public void menuKeyTyped(MenuKeyEvent e) {
    }

    public void menuKeyPressed(MenuKeyEvent e) {
    }

    public void menuKeyReleased(MenuKeyEvent e) {
        MenuSelectionManager manager = e.getMenuSelectionManager();
        MenuElement path[] = manager.getSelectedPath();
        // Starts empty, so nothing new is shown when the path is null or empty.
        String s = "";
        if(path != null && path.length > 0)
        {
            MenuElement element = path[path.length - 1];

            if(element instanceof JMenuItem)
                s = Strings.stripEllipses(((JMenuItem)element).getText());

            // For a MenuItem, the command's description replaces any text found above; otherwise
            // its resource description does. If it has neither, the stripped text is kept.
            if(element instanceof MenuItem)
            {
                MenuItem menuItem = (MenuItem)element;
                Command command = menuItem.getCommand();
                if(command != null)
                    s = command.getDescription();
                else if(menuItem.getResource() != null)
                    s = HResourceUtils.getDescription(menuItem.getResource());
            }
        }
        // The status is only updated when Strings.isValid accepts the result; otherwise the
        // earlier status is left as it was.
        if(Strings.isValid(s))
            HSystem.displayStatus(s);
    }
}
