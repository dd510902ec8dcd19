/*
 * Shows a button's tooltip in the main window's status bar while the pointer is over the button,
 * and clears the status when the pointer leaves. The window is either the stored component itself
 * or the one MainWindow.getMainWindow finds for it.
 */
package ui.utils;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import ui.MainWindow;

/**
 * A convenient MouseListener to display tooltip text on the status bar
 * for icon buttons.
 */
public class ToolTipStatusListener extends MouseAdapter {
  private Component component;

  public ToolTipStatusListener(Component c) {
    component = c;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    // Components this listens to must be AbstractButtons, or this cast throws ClassCastException.
    AbstractButton jBtn = (AbstractButton)e.getComponent();
    String toolTipTxt = jBtn.getToolTipText();
    if (toolTipTxt != null && !toolTipTxt.isEmpty()) {
      MainWindow mw = getMainWindow();
      if (mw != null)
        mw.displayStatus(toolTipTxt);
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    MainWindow mw = getMainWindow();
    if (mw != null)
      mw.displayStatus("");
  }

  private MainWindow getMainWindow() {
    return component instanceof MainWindow
              ? (MainWindow)component
              : MainWindow.getMainWindow(component);
  }
}
