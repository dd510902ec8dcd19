package ui.views.project;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockableHolderPanel;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.MainWindow;
import ui.MainWindowUtils;
import ui.resource.RdiResource;
import ui.utils.jide.JideHelper;
import ui.utils.jide.TabColorProvider;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tabs.TabTitleCellRenderer;
import ui.views.DockableViewFrame;

/**
 * Docking holder panel for a window layout
 */
public class DockingPanel extends DockableHolderPanel
{
  /**
   * Set by createDockingManager during superclass construction. An initializer on this field would
   * overwrite it, because field initializers run after the super constructor.
   */
  private   ExtendedDockingManager dockingManager;
  private final MainWindow                 m_mainWindow;           // the window this panel belongs to

  /**
   * Registered on every frame in addFrame and removed from all frames in cleanup.
   */
  DockableFrameListener frameListener;    // Any DockableFrame added should have this listener registered

  private String         defaultLayoutKey = "";// Key of the default layout
  /**
   * Takes precedence over defaultLayoutKey in loadLayout.
   */
  private String         layoutFile = "";      // Explicit layout file, used before the default layout
  HidePolicy dockingHandler = null;
  private final List<SetSecondaryAction> frameFilters = new ArrayList<>(); // Decide which frames a secondary dashboard may use

  public DockingPanel(MainWindow mainWindow, DockableFrameListener frameListener, String defaultLayoutKey)
  {
    this.frameListener  = frameListener;
    this.defaultLayoutKey = defaultLayoutKey;
    this.m_mainWindow = mainWindow;
    configureDockingManager();
  }

  /**
   * Initialize the Docking Manager in the holder panel
   */
  private void configureDockingManager()
  {
    this.dockingManager.setXmlFormat(true);
    this.dockingManager.setVersion(MainWindowUtils.getWindowLayoutsMgr().getKind());
    this.dockingManager.setDoubleClickAction(1);
    // The workspace rejects dockable frames and is also hidden below, so frames dock only around
    // it.
    this.dockingManager.getWorkspace().setAcceptDockableFrame(false);
    this.dockingManager.setOutlineMode(2);
    this.dockingManager.setContinuousLayout(false); // Resizing causes contained frames not to fluidly resize
    this.setBackground(HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getSyntheticaDashboardBackground() : HColorUtils.getTaskBackgroundColor());
    this.dockingManager.setUndoLimit(0);

    this.dockingManager.setDragAllTabs(false);
    this.dockingManager.setHideAllTabs(false);      // Turn on/off x button on all dockingTabs
    this.dockingManager.setFloatAllTabs(false);     // Turn on/off floating button on all dockingTabs
    this.dockingManager.setFloatable(false);        // Turn on/off floating button individual dockingTabs
    this.dockingManager.setPreserveStateOnDragging(true);
    this.dockingManager.setShowDividerGripper(true);

    this.dockingManager.setSidebarRollover(false);
    this.dockingManager.setAutohidable(true);
    this.dockingManager.setHidable(true);
    this.dockingManager.setRearrangable(true);
    this.dockingManager.setAutohideAllTabs(true); // Turn on/off auto hide on all dockingTabs
    this.dockingManager.setMaximizeAllTabs(true); // Turn on/off maximize on all dockingTabs
    this.dockingManager.setShowWorkspace(false);
    this.dockingManager.setEasyTabDock(true);

    // Under Synthetica, title bars are hidden. Closing is offered through tab buttons and the
    // trailing button bar added in the customizer.
    if(HLookAndFeel.isSyntheticaLNF()) {
      this.dockingManager.setShowTitleBar(false);
      setBorder(UIManager.getBorder("HWorkspaceDockingHolder.border"));
    }

    // Customize the appearance of DockableFrame tabs
    this.dockingManager.setTabbedPaneCustomizer( (JideTabbedPane pane) -> {
      if(HLookAndFeel.isSyntheticaLNF()) {
        pane.setTabShape(0);
        pane.setTabPlacement(SwingConstants.TOP);
        pane.setTabResizeMode(2);
        pane.setTabListCellRenderer(new TabTitleCellRenderer());
        pane.setHideOneTab(false);
        pane.setShowCloseButtonOnTab(true);
        pane.setShowCloseButtonOnSelectedTab(true);

        // Tab close button at the trailing end of the tab bar
        TitleButtonBar tabCloseButton = new TitleButtonBar(this, pane);
        pane.setTabTrailingComponent(tabCloseButton);

        // Register to tabbedPane change events
        pane.addChangeListener(new TabChangeListener(this, tabCloseButton, pane));
        pane.addComponentListener(new TabResizeListener(this, tabCloseButton));
        pane.addContainerListener(new TabContainerListener(this, tabCloseButton, pane));
      }
      else {
        pane.setTabShape(5);
      }
      TabColorProvider.install(pane);
      pane.setBoldActiveTab(SyntheticaBorders.isBoldActiveTab());
      pane.setShowIconsOnTab( false );
      pane.setUseDefaultShowIconsOnTab( false );
    });

    this.dockingManager.setPopupMenuCustomizer( new DockFramePopupCustomizer(this));

  }

  /**
   * tab close button or trailing component needs to be refreshed on
   * several events/actions :
   *  1. tab added
   *  2. tab selection changed
   */
  final void updateTabComponents(JideTabbedPane pane)
  {
    // Tab components are used only with Synthetica. Under other looks this is a no-op.
    if(!HLookAndFeel.isSyntheticaLNF())
      return;

    // Only the selected tab shows the frame's title label as its tab component. Others are reset
    // to null, and tab components are set only when absent.
    int selected = pane.getSelectedIndex();

    // set tab component only for the selected tab
    for(int i=0; i<pane.getTabCount(); i++) {
      Component cmp = pane.getComponentAt(i);
      if(cmp != null && cmp instanceof DockableViewFrame) {
        JComponent tabLabel = ((DockableViewFrame)cmp).getTitleLabelComponent();
        if(tabLabel != null && i == selected) {
          // active tab
          if(pane.getTabComponentAt(i) == null)
            pane.setTabComponentAt(i, tabLabel);
        }
        else if(pane.getTabComponentAt(i) != null)
          pane.setTabComponentAt(i, null);
      }
    }
  }

  /**
   * Paints the background through the installed UI delegate
   */
  @Override
  protected void paintComponent(Graphics g)
  {
    // Paints on a copy of the graphics, so state changes made by the delegate do not leak into
    // later painting.
    if(ui != null) {
      Graphics scratchGraphics = (g == null) ? null : g.create();
      try {
        ui.update(scratchGraphics, this);
      }
      finally {
        scratchGraphics.dispose();
      }
    }
  }

  /**
   * Called during superclass construction, before this constructor's body, so fields assigned
   * there are still unset.
   */
  protected DockingManager createDockingManager(RootPaneContainer paneContainer)
  {
    dockingManager = new AppDockingManager(this, paneContainer, this);
    return dockingManager;
  }

  public void setLayoutFile(String newLayout)
  {
    layoutFile = newLayout;
  }

  public String getLayoutFile()
  {
    return layoutFile;
  }

  /**
   * Layout loading begins before the frame is added and shown, so the layout applied by loadLayout
   * covers it.
   */
  public void addPanelAndLoadLayout(JPanel swingView, String tclViewName, String key)
  {
    DockingManager dockingManager = getDockingManager();
    dockingManager.beginLoadLayoutData();
    addFrame(createDockableFrame(swingView, tclViewName, key));
    dockingManager.showFrame(key);
    loadLayout();
  }

  public void addPanel(JPanel swingView, String tclViewName, String key)
  {
    DockingManager dockingManager = getDockingManager();
    addFrame(createDockableFrame(swingView, tclViewName, key));
    dockingManager.showFrame(key);
  }

  /**
   * Pair with loadLayout, which applies the data once the frames are added.
   */
  public void beginLayoutLoad()
  {
    getDockingManager().beginLoadLayoutData();
  }

  /**
   * Order of precedence: the explicit layout file, then the default layout found by key, then the
   * docking manager's own layout data.
   */
  public void loadLayout()
  {
    DockingManager dockingManager = getDockingManager();
    if(!layoutFile.isEmpty()) {
      dockingManager.loadLayoutDataFromFile(layoutFile);
      if(!dockingManager.isLoadDataSuccessful()) {
        onCorruptLayout();
      }
    }
    else if(!defaultLayoutKey.isEmpty()) {
      dockingManager.loadLayoutDataFromFile(JideHelper.findDefaultLayout(defaultLayoutKey));
    }
    else {
      dockingManager.loadLayoutData();
    }
  }

  /**
   * Called by loadLayout when the explicit layout file could not be applied. Subclasses decide what to do
   * with the holder.
   */
  public void onCorruptLayout()
  {

  }

  public void addFrameFilter(SetSecondaryAction filter)
  {
    frameFilters.add(filter);
  }

  /**
   * A frame may be used in a secondary dashboard only when every registered filter allows it.
   */
  public boolean isSecondaryAllowed(String frameKey)
  {
    for(SetSecondaryAction filter : frameFilters) {
      if(!filter.isSecondaryAllowed(frameKey))
        return false;
    }
    return true;
  }

  /**
   * Create a dockable frame
   *
   * @param swingView    The swing component shown in the frame
   * @param tclViewClass The view class name
   * @param frameKey     The frame key, also used as its title
   *
   * @return the dockable frame
   */
  protected DockableFrame createDockableFrame(JPanel swingView, String tclViewClass, String frameKey)
  {
    String frameTitle = "Dockable Frame";

    DockableFrame dockableFrame;
    // Created without a title, then titled and tabbed with the frame key.
    dockableFrame = new HidableView(this, tclViewClass, null, RdiResource.WorkspaceDockingHolder_DOCKABLE_FRAME);

    dockableFrame.setTitle(frameKey);
    dockableFrame.setTabTitle(frameKey);
    dockableFrame.add(swingView);
    dockableFrame.setPreferredSize(new Dimension(200, 200));

    return dockableFrame;
  }

  public void addFrame(DockableFrame dockableFrame)
  {
    getDockingManager().addFrame(dockableFrame);
    dockableFrame.addDockableFrameListener(frameListener);
    dockableFrame.setAvailableButtons(23);
    dockableFrame.setButtonsOrder(new int[]{1, 8, 16, 4, 2});
  }

  public DockableFrame getActiveFrame()
  {
    DockingManager dm = getDockingManager();
    DockableFrame  df = getFrameByKey(dm.getActiveFrameKey());
    // Falls back to the last active frame when none is active. The result may still be null.
    return df != null ? df : dm.getFrame(dm.getLastFrameKey());
  }

  public DockableFrame getFrameByKey(String frameKey)
  {
    DockingManager dm = getDockingManager();
    return dm.getFrame(frameKey);
  }

  /**
   * Call at most once. It clears dockingManager, which the loop dereferences.
   */
  public void cleanup()
  {
    for(String key : (Collection<String>) dockingManager.getAllFrames()) {

      DockableFrame frame = dockingManager.getFrame(key);

      if(frame != null)
        frame.removeDockableFrameListener(frameListener);
    }

    frameListener = null;
    dispose();
    dockingManager = null;
  }

  public void onCleanupHook()
  {

  }

  public void setDockingHandler(HidePolicy dh)
  {
    this.dockingHandler = dh;
  }
}
