package ui.utils.jide.gadget;

import com.jidesoft.dashboard.Dashboard;
import com.jidesoft.dashboard.Gadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.dashboard.GadgetManager;
import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.swing.JideSplitPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;

/**
 * This component is the wrapped component inside all the gadgets. It will create a titlepane which allows you to
 * maximize, restore, expand, collapse or close the gadget.
 */
public class GadgetFrame extends CollapsiblePane implements GadgetComponent{
  /**
   * The gadget this frame wraps; set once in the constructor and returned by getGadget.
   */
  private Gadget _gadget;
  /**
   * Created lazily by getSettings, so it stays null until read or set.
   */
  private Map _settings;

  private GadgetTitleBar titleBar;
  private final GadgetPaneUI paneUi;
  private ResourceButton closeButton;
  ResourceButton maximizeButton;
  ResourceButton restoreButton;
  ResourceButton expandButton;

  public GadgetFrame(Gadget gadget) {
    super(gadget.getName());
    _gadget = gadget;

    // Kept in a field so updateUI can reinstall the same UI instead of a look-and-feel default.
    paneUi = new GadgetPaneUI();
    setUI(paneUi);

    setStyle(0); // set the style.
    getContentPane().setOpaque(false);

    setFocusable(true);
    setRequestFocusEnabled(true);
    setFocusPainted(false);

    setEmphasized(true);
    setContentBorderVisible(false);
    setTitlePaneOpaque(false);
    setForeground(Color.BLACK);
    setShowExpandButton(false);

    // Must run before setTitleComponent, because it creates the titleBar that call installs.
    buildTitleButtons();

    setTitleComponent(titleBar); // set the title component we built as the title of the collapsible pane.

    // The Synthetica look and feel gets its own border; otherwise only the content pane gets a matte border.
    if (HLookAndFeel.isSyntheticaLNF()) {
      setBorder(SyntheticaBorders.getBorderOrDefault());
    }
    else {
      getContentPane().setBorder(SwingUtils.createMatteBorder(0, 1, 1, 1, GadgetPaneUI.getBorderColor()));
    }
  }

  private void buildTitleButtons() {
    titleBar = new GadgetTitleBar();

    expandButton = createTitleButton(HIcon.COLLAPSE_WINDOW.get10Icon(), "Expand", RdiResource.CollapsiblePaneGadget_EXPAND);
    // Picks the icon from the current collapsed state, overriding the icon passed to
    // createTitleButton.
    updateExpandIcon(expandButton); // will call setIcon internally.
    expandButton.setOpaque(false);
    expandButton.addActionListener(new ExpandAction(this));
    expandButton.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Expand or collapse the content", RdiResource.CollapsiblePaneGadget_EXPAND_OR_COLLAPSE_CONTENT));
    // Keeps the expand icon, split pane divider and ancestor layout in step after every expand or
    // collapse.
    addCollapsiblePaneListener(new PaneStateListener(this));
    titleBar.addButton(expandButton);

    maximizeButton = createTitleButton(HLookAndFeel.MAXIMIZE_ICON, "Maximize", RdiResource.CollapsiblePaneGadget_MAXIMIZE);
    maximizeButton.setOpaque(false);
    titleBar.addButton(maximizeButton);

    restoreButton = createTitleButton(HLookAndFeel.RESTORE_ICON, "Restore", RdiResource.CollapsiblePaneGadget_RESTORE);
    // Only one of maximize and restore is visible at a time; setMaximized swaps them.
    restoreButton.setVisible(false); // invisible at the beginning.
    restoreButton.setOpaque(false);
    titleBar.addButton(restoreButton);

    closeButton = createTitleButton(HLookAndFeel.CLOSE_ICON, "Close", RdiResource.CollapsiblePaneGadget_CLOSE);
    closeButton.addActionListener(new CloseAction(this));
    closeButton.setOpaque(false);
    titleBar.addButton(closeButton);
  }

  /**
   * Create a button and set its margin properly.
   *
   * @param icon       the icon
   * @param actionName the action name.
   * @param hResource the resource for this specified action
   * @return the button.
   */
  private ResourceButton createTitleButton(Icon icon, String actionName, HResource hResource) {
    ResourceButton resourceButton = new ResourceButton(icon, actionName, hResource);
    // Changes the insets returned by getMargin and then sets them back, giving a 2 pixel side and
    // 1 pixel top and bottom margin.
    Insets insets = resourceButton.getMargin();
    insets.left = 2;
    insets.right = 2;
    insets.top = 1;
    insets.bottom = 1;
    resourceButton.setMargin(insets);
    return resourceButton;
  }

  /**
   * Set the close button visible or invisible.
   *
   * @param visible true or false
   */
  public void setShowCloseButton(boolean visible) {
    closeButton.setVisible(visible);
  }

  /**
   * Gets the visibility status of the close button.
   *
   * @return true or false
   */
  public boolean isShowCloseButton() {
    return closeButton.isVisible();
  }

  /**
   * Always reinstalls paneUi, so a look-and-feel change does not replace the gadget styling.
   */
  public void updateUI() {
    setUI(paneUi);
  }

  /**
   * Revalidates and repaints the parent of the component, its nearest Scrollable ancestor together with that
   * ancestor's parent, and its nearest JViewport ancestor.
   *
   * @param container the container
   */
  static void revalidateAncestors(Component container) {
    // Throws NullPointerException if the component has no parent, so call it only on an attached
    // component.
    Container parent = container.getParent();
    parent.invalidate();
    parent.validate();
    parent.repaint();
    // Any Scrollable ancestor counts, not only a scroll pane; its parent is refreshed as well so
    // the enclosing layout picks up the new size.
    Container scrollPane = SwingUtilities.getAncestorOfClass(Scrollable.class, container);
    if (scrollPane != null) {
      scrollPane.invalidate();
      scrollPane.validate();
      scrollPane.repaint();
      Container scrollPaneParent = scrollPane.getParent();
      if (scrollPaneParent != null) {
        scrollPaneParent.invalidate();
        scrollPaneParent.validate();
        scrollPaneParent.repaint();
      }
    }
    Container viewport = SwingUtilities.getAncestorOfClass(JViewport.class, container);
    if (viewport != null) {
      viewport.invalidate();
      viewport.validate();
      viewport.repaint();
    }
  }

  /**
   * This method will take care of resizing the splitter after expanding and collapsing.
   */
  final void resizeSplitPaneDivider() {
    // Does nothing unless the direct parent is a JideSplitPane.
    if (getParent() instanceof JideSplitPane) {
      int oldHeight = getSize().height;

      // Clearing the preferred size lets getPreferredSize report the height for the new collapsed
      // state.
      setPreferredSize(null);
      int newHeight = getPreferredSize().height;

      JideSplitPane splitPane = (JideSplitPane) getParent();
      // This is the pane index, which is also used as the index of the divider below the pane.
      int dividerLocation = splitPane.indexOfPane(this);
      int location = splitPane.getDividerLocation(dividerLocation);
      // The last pane has no divider below it. Otherwise the divider moves by the height change,
      // e.g. from 300 to 120 when the height drops from 250 to 70.
      if (dividerLocation != splitPane.getPaneCount() - 1) {
        splitPane.setDividerLocation(dividerLocation, location + newHeight - oldHeight);
      }
    }
  }

  /**
   * Update the expand icon based on the collapsed state.
   *
   * @param expandButton the expand button on the title bar.
   */
  final void updateExpandIcon(ResourceButton expandButton) {
      if (isCollapsed()) {
        expandButton.setIcon(HIcon.EXPAND_WINDOW.get10Icon());
      }
      else {
        expandButton.setIcon(HIcon.COLLAPSE_WINDOW.get10Icon());
      }
    }

  /**
   * Gets the gadget object which is this GadgetComponent represents.
   *
   * @return the gadget object.
   */
  public Gadget getGadget() {
    return _gadget;
  }

  public ResourceButton getExpandButton() {
    return expandButton;
  }

  /**
   * Gets the settings property of this gadget. A new map is created if no settings have been set.
   *
   * @return the settings associated with this component.
   * @see #setSettings(java.util.Map)
   */
  public Map getSettings() {
    if (_settings == null) {
      _settings = new HashMap();// create a new map if settings is null.
    }
    return _settings;
  }

  /**
   * Sets the settings property of this gadget/component.
   *
   * @param settings the settings.
   * @see #getSettings()
   */
  public void setSettings(Map settings) {
    _settings = settings;
  }

  public void addButton(AbstractButton button) {
    titleBar.addButton(button);
  }

  public void addButton(AbstractButton button, int index) {
    titleBar.addButton(button, index);
  }

  public void removeButton(AbstractButton button) {
    titleBar.removeButton(button);
  }

  public void removeButtonAt(int index) {
    titleBar.removeButtonAt(index);
  }

  public Component getTitleBar() {
    return titleBar;
  }

  /**
   * Hides an existing GadgetComponent.
   *
   * @param gadgetComponent the component to be hidden.
   */
  public static void hideGadget(GadgetComponent gadgetComponent) {
    // We need to get the top level GadgetComponent, e.g. the GadgetPane. It's possible that the gadgetComponent passed in
    // is the component wrapped by GadgetPane.
    GadgetComponent tempComponent = (GadgetComponent) SwingUtilities.getAncestorOfClass(GadgetComponent.class, (Component) gadgetComponent);
    while (tempComponent != null) {
      gadgetComponent = tempComponent;
      tempComponent = (GadgetComponent) SwingUtilities.getAncestorOfClass(GadgetComponent.class, (Component) gadgetComponent);
    }

    // Throws NullPointerException if the top-level component has no gadget.
    GadgetManager gadgetManager = gadgetComponent.getGadget().getGadgetManager();
    if (gadgetManager != null) {
      gadgetManager.hideGadgetComponent(gadgetComponent);
    }
    else {
      // Try to hide the gadget without the gadget manager.
      Dashboard dashboard = (Dashboard) SwingUtilities.getAncestorOfClass(Dashboard.class, (Component) gadgetComponent);
      // With no GadgetManager and no Dashboard ancestor, nothing is hidden.
      if (dashboard == null) {
        return;
      }
      // Restores the dashboard before removing the component, so a maximized gadget is not left as
      // the only one shown.
      dashboard.restoreGadgetComponent();
      Container container = ((Component) gadgetComponent).getParent();
      if (container != null) {
        container.remove((Component) gadgetComponent);
        ((Component) gadgetComponent).setVisible(false);
        container.doLayout();
      }

      Gadget gadget = gadgetComponent.getGadget();
      if (gadget != null) {
        gadget.disposeGadgetComponent(gadgetComponent);
      }
    }
  }

  /**
   * Only swaps which title button is visible; it does not resize anything.
   */
  public void setMaximized(boolean maximized) {
    maximizeButton.setVisible(!maximized);
    restoreButton.setVisible(maximized);
  }

  public ResourceButton getMaximizeButton() {
    return maximizeButton;
  }

  public ResourceButton getRestoreButton() {
    return restoreButton;
  }
}
