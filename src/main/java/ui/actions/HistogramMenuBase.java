package ui.actions;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.views.BaseView;
import ui.views.ViewContext2;

/**
 * This class provides the zoom menu items for a popup menu.
 */

public class HistogramMenuBase extends RemoveFromProjectCommand {

  private MenuItem zoomIn, zoomOut, zoomFit, zoomArea;

  /**
   * Creates an instance of this popup menu.
   * @param viewContext the view that contains the popup menu.
   */
  public HistogramMenuBase(ViewContext2 viewContext) {
    super(viewContext);
    // The four zoom items are created once here, so every getter returns the same instances.
    createZoomItems();
  }


  private void createZoomItems() {
    zoomIn = createCommandItem(ActionCommand.ZOOM_IN);
    zoomOut = createCommandItem(ActionCommand.ZOOM_OUT);
    zoomFit = createCommandItem(ActionCommand.ZOOM_FIT);
    zoomArea = createCommandItem(ActionCommand.ZOOM_AREA);
  }


  public MenuItem getZoomIn() {
    return zoomIn;
  }


  public MenuItem getZoomOut() {
    return zoomOut;
  }


  public MenuItem getZoomFit() {
    return zoomFit;
  }


  public MenuItem getZoomArea() {
    return zoomArea;
  }


  /**
   * @return the item that takes the active view back to its previous view ("previousview").
   */
  public MenuItem createPreviousViewItem() {
    return createViewActionItem("Previous View", "previousview");
  }


  /**
   * @return the item that takes the active view forward to its next view ("nextview").
   */
  public MenuItem createNextViewItem() {
    return createViewActionItem("Next View", "nextview");
  }


  /**
   * @return the item that regenerates the active view's drawing ("refresh").
   */
  public MenuItem createRefreshViewItem() {
    return createViewActionItem("Refresh", "refresh");
  }


  /**
   * An item whose action goes, with the given command, to the tab's active view when that view
   * handles actions.
   */
  private MenuItem createViewActionItem(String caption, String command) {
    MenuItem item = new MenuItem(caption, (HResource)null);
    item.setActionCommand(command);
    item.addActionListener(e -> {
      BaseView view = wp.getActiveView();
      if (view instanceof ActionListener) {
        ((ActionListener) view).actionPerformed(e);
      }
    });
    return item;
  }


  /**
   * With useSubMenu, the items go under a "View" submenu; otherwise they go straight into menu.
   * Either way the order is in, out, fit, area.
   */
  public void addZoomItems(JPopupMenu menu, boolean useSubMenu) {
    if (useSubMenu) {
      SubMenu viewMenu = new SubMenu("View", PaResourceKeysTtoZ.ZoomMenu_VIEW);
      menu.add(viewMenu);
      viewMenu.add(getZoomIn());
      viewMenu.add(getZoomOut());
      viewMenu.add(getZoomFit());
      viewMenu.add(getZoomArea());
    }
    else {
      menu.add(getZoomIn());
      menu.add(getZoomOut());
      menu.add(getZoomFit());
      menu.add(getZoomArea());
    }
  }


}
