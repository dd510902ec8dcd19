/*
 * Shows a freshly built plot-type menu when the toolbar's plot-type button is pressed. Each press
 * creates a new ContextMenu, lets ScanPlotsView fill it with the current plot types, and pops it
 * up against the button.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import ui.actions.ContextMenu;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;

class PlotTypeMenuListener implements ActionListener {
  PlotTypeMenuListener(final ScanPlotsView view, final ResourceButton toolBarButton) {
    this.view = view;
    this.toolBarButton = toolBarButton;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // The synthetic click sits at the button's width and height, its bottom-right corner, which
    // gives showPopup an anchor point on the button itself.
    MouseEvent mouseEvent = new MouseEvent(toolBarButton, MouseEvent.MOUSE_CLICKED, 0L, 0, toolBarButton.getWidth(),
            toolBarButton.getHeight(), 1, false);
    String key = "";
    ContextMenu menu = new ContextMenu();

    view.addPlotTypeMenuItems(menu);
    SwingUtils.showPopup(menu, mouseEvent);
  } //actionPerformed(ActionEvent e)

  final ScanPlotsView view;
  final ResourceButton toolBarButton;
}
