package ui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

class FlowSplitPane extends JSplitPane {

  private static final int DIVIDER_CLOSED = 0;

  final MainWindow mainWindow;

  /** Last divider location when the flow navigator is visible. */
  private int savedDividerLocation;

  /**
   * One-touch expand is on and the divider size comes from the UI defaults.
   */
  public FlowSplitPane(final MainWindow window)
  {
    super(JSplitPane.HORIZONTAL_SPLIT);
    this.mainWindow = window;
    setOneTouchExpandable(true);
    setDividerSize(readDividerSize());
  }

  @Override
  public String getUIClassID() {
    return "HSplitPaneUI";
  }

  /**
   * @return The size of the divider of the split pane.
   */
  private int readDividerSize() {
    return UIManager.getDefaults().getInt("HFlowSplitPane.dividerSize");
  }

  /**
   * Initialize the desired component to appear in the flow navigator panel.
   * @param component new component
   */
  public void initComponent(final Component component)
  {
    // Set the divider location based on the current width of the flow nav content.
    final int preferredWidth = computePreferredWidth(component);
    setDividerLocation(preferredWidth);
  }

  /**
   * Estimate the width of the flow navigator.
   * @param component the flow navigator panel
   * @return max component width
   */
  int computePreferredWidth(final Component component)
  {
    int width = 0;
    if (component instanceof JPanel) {
      final Component[] components = ((JPanel) component).getComponents();
      for (Component partition : components) {
        if (partition.getPreferredSize().width > width) {
          width = partition.getPreferredSize().width;
        }
      }
    }
    else {
      width = component.getPreferredSize().width;
    }
    return width;
  }

  /**
   * Show or hide the flow navigator.
   * @param show reveal the flow navigator if true
   */
  public void showNavigator(final boolean show)
  {
    if(!show) {
      if(isShowingNavigator()) {
        savedDividerLocation = getDividerLocation();
        setDividerLocation(DIVIDER_CLOSED);
      }
    }
    else {
      if(!isShowingNavigator()) {
        setDividerLocation(savedDividerLocation);
      }
    }

    // update toggle menu items
    mainWindow.menuMgr.updateMenus();
  }

  /**
   * Test whether the flow navigator is showing or not.
   * @return true if showing
   */
  public boolean isShowingNavigator()
  {
    // Location 0 means hidden, so a navigator with zero preferred width counts as hidden.
    return getDividerLocation() > DIVIDER_CLOSED;
  }

  /**
   * Sets the divider location for the flow navigation panel.  Hides the panel if not needed.
   * @param dividerLocation new divider location
   */
  @Override
  public void setDividerLocation(final int dividerLocation)
  {
    // Hide the flow navigator if there is no planAhead tab or its project cannot show one.
    if (mainWindow.m_planAheadTab == null || !mainWindow.canShowFlowNavigator(mainWindow.m_planAheadTab.getProject())) {
      // Only the divider size is set to 0 here; the location is not changed.
      setDividerSize(0);
    }
    else {
      // Only positive locations are saved, so hiding never overwrites the location to restore.
      if (dividerLocation > 0) {
        savedDividerLocation = dividerLocation;
      }
      super.setDividerLocation(dividerLocation);
      final boolean closed = dividerLocation == DIVIDER_CLOSED;
      // The collapsed panel shows exactly when the navigator is closed, and the divider is hidden
      // along with it.
      mainWindow.m_planAheadTab.getCollapsedNavigatorPanel().setVisible(closed);
      setDividerSize(closed ? 0 : readDividerSize());
    }
  }

}
