package ui;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;

/** Show the tutorial menu on select.
 */
class TutorialPopupListener implements ActionListener {

    /** The tutorial button. */
    final JideButton button;

    /** Main window. */
    final MainWindow mainWindow;

    TutorialPopupListener(final MainWindow window, final JideButton button) {
        this.mainWindow = window;
        this.button     = button;
        }

    /**
     * A new popup is built on each click, so the tutorial entry always uses the current action of
     * the main window.
     */
    public void actionPerformed(final ActionEvent event) {
        ContextMenu menu = new ContextMenu();
        MenuItem vivadoTutorialItem = new MenuItem("Vivado Tutorial",
                PaResourceKeys.MainWindow_VIVADO_TUTORIAL);
        vivadoTutorialItem.addActionListener(mainWindow.getVivadoTutorialAction());
        menu.add(vivadoTutorialItem);

        // x of 0 and y of the button height place the popup's top left corner just below the
        // button's bottom left corner.
        int x = 0; // offset x from popup to button
        int y = button.getHeight(); // offset y from popup to button

        SwingUtils.showPopup(menu, button, x, y);
        }

}
