/*
 * Shows a banner over the block design canvas offering Run Block Automation and Run Connection
 * Automation whenever the design's RuleMgr reports matching IP rules or general rules for the
 * canvas components. refresh either calls updateBar at once or, while a command, long task or
 * canvas load is running or the Tcl event loop is stopped, starts UpdateBarTimer, which retries
 * with the same checks. updateBar caches the two availability flags and recomputes them only when
 * needsRefresh is set. The banner actions open showBlockMenu or showConnectionMenu, whose items
 * highlight their component on hover and lead to runAutomation.
 */
package ui.views.blockdesign;

import java.awt.MouseInfo;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.Interface;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbMgr;
import ui.data.model.RuleMgr;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;

public class ApplyAutomationBar extends StaleBanner
{
  /**
   * Set from hasIPRules with a false third argument, and only recomputed when needsRefresh is
   * true.
   */
  private boolean blockAutomationAvailable = false;
  /**
   * Same as the block flag, but set from hasGeneralRules.
   */
  private boolean connectionAutomationAvailable = false;

  private RsbDiagramTree automationService;
  
  private HTimer updateTimer;
  /**
   * Starts true so the first updateBar computes both flags; updateBar clears it and refresh(true)
   * sets it again.
   */
  private boolean needsRefresh = true;
  BlockCanvas designView;
  
  public ApplyAutomationBar( BlockCanvas designView )
  {
    super(false);
    this.designView = designView;
    automationService = designView.getDesignModel();
    // Retry timer with an initial delay of 2000; updateBar stops it at its end, so it only runs
    // while an update is pending.
    updateTimer = new UpdateBarTimer(this, 2000, "RSBApplyAutomationBar Update Bar Timer");
  }
  
  public boolean isBlockAutomationAvailable()
  {
    return blockAutomationAvailable;
  }
  
  public boolean isConnectionAutomationAvailable()
  {
    return connectionAutomationAvailable;
  }

  /**
   * With forceRefresh false the cached availability flags are reused; passing true makes the next
   * updateBar, immediate or timed, query the rule manager again.
   */
  public void refresh(boolean forceRefresh)
  {
    if( forceRefresh )
      needsRefresh = true;
    
    // do not update while command or long running task is in progress or TCL Event loop is not running
    if( !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning() &&
        CommandsProcessor.sharedInstance().isTclEventLoopRunning() && !designView.isLoading() )
      updateBar();
    else
      if( !updateTimer.isRunning() )
        updateTimer.start();
    
  }
  
  final void updateBar()
  {
    // The empty-diagram overlay is hidden first and turned back on only in the empty-canvas branch
    // below, so it never shows together with the banner.
    designView.setOverlayVisible(false);
    
    ArrayList<Component2> symbolList;
    // With the isEnableIpiPr749772 setting on, rules are checked against every block from
    // getAllBlocks; otherwise only the symbols shown on the canvas are used.
    if( ProjectSettings.isEnableIpiPr749772() )
      symbolList = designView.getBlock().getAllBlocks();
    else
      symbolList = designView.getDisplayedSymbols();
    // The canvas block's own component is put at index 0, so rules on the enclosing block are
    // checked along with its contents; the same list setup is repeated in both menu methods.
    symbolList.add(0, designView.getBlock().getBlock());

    RuleMgr ruleMgr = RsbMgr.getMgrForDesign(automationService).getEngineMgr().getRuleMgr();
    // if needs Refresh, then refetch the items list.
    if( needsRefresh )
    {
      blockAutomationAvailable = ruleMgr.hasIPRules(automationService, symbolList, false);
      connectionAutomationAvailable = ruleMgr.hasGeneralRules(automationService, symbolList, false);
      needsRefresh = false;
    }
    
    // The banner needs a cached flag and also a fresh check with true as third argument; for
    // example, a block flag of true with both true-argument checks false hides the banner.
    if( (blockAutomationAvailable || connectionAutomationAvailable) &&
        (ruleMgr.hasIPRules(automationService, symbolList, true) || ruleMgr.hasGeneralRules(automationService, symbolList, true)) )
    {
      ArrayList<BannerMessage> bannerItems = new ArrayList<BannerMessage>();

      setLevel(BannerLevel.INFO);
      setIcon(HIcon.RSB_AUTOMATE_RSB_BLOCK);

      // Panel Text based on content.
      bannerItems.add(new BannerMessage("Designer Assistance available.", ResourceStrings2.RSBApplyAutomationBar_DESIGNER_ASSISTANCE_AVAILABLE));
      
      // Block Automation Action:
      if (blockAutomationAvailable) {
        // The items are the text line first, then a block action only if block rules exist, then a
        // connection action only if general rules exist.
        bannerItems.add(new BannerMessage("Run Block Automation", new RunBlockAutomationAction(this),
                                          ResourceStrings2.RSBApplyAutomationBar_RUN_BLOCK_AUTOMATION) );
      }

      // Connection Automation Action:
      if (connectionAutomationAvailable) {
        bannerItems.add(new BannerMessage("Run Connection Automation", new RunConnectionAutomationAction(this),
                                          ResourceStrings2.RSBApplyAutomationBar_RUN_CONNECTION_AUTOMATION) );
      }
     
      setItems(bannerItems);
      setVisible( true );
    }
    else
    {
      // When there is nothing to offer, the banner is hidden either way; only an empty canvas also
      // gets its overlay back.
      if( designView.isEmpty() )
      {
        // Check if it's an empty diagram
        setVisible(false);  
        designView.setOverlayVisible(true);
      }
      else 
        setVisible(false);  
    }
    // Stopping here ends any retry once an update has actually run.
    updateTimer.stop();
  }
  
  final void showBlockMenu()
  {
    // Does nothing while checkBackgroundProgressBar reports true, as do the other two entry points
    // below.
    if( designView.getDesignWindow().checkBackgroundProgressBar() )
      return;

    RuleMgr ruleMgr = RsbMgr.getMgrForDesign(automationService).getEngineMgr().getRuleMgr();
    JPopupMenu popupMenu = new ContextMenu();
    
    ArrayList<Component2> symbolList;
    if( ProjectSettings.isEnableIpiPr749772() )
      symbolList = designView.getBlock().getAllBlocks();
    else
      symbolList = designView.getDisplayedSymbols();
    symbolList.add(0, designView.getBlock().getBlock());

    if( ProjectSettings.isEnableIpiPr749772() )
    {
      // With the setting on, no popup is built: the automation dialog opens in block mode (true)
      // over the whole list.
      designView.getDesignWindow().showAutomationDialog(symbolList , true , designView.getTopLevelFrame());
    }
    else
    {
      ArrayList<Component2> componentList = ruleMgr.getIPRules(symbolList);
      // Each component from getIPRules is cast to Block, so that method must return only blocks
      // here.
      for( Component2 comp: componentList )
      {
        MenuItem item = new MenuItem(comp.getFullName(), HIcon.RSB_BLOCK, (HResource) null);
        item.addActionListener(new BlockAutomationListener(this, (Block) comp));
        addHighlightListener(item, (Block) comp);
        popupMenu.add(item);
      }

      // Bring up popup now
      java.awt.Point point = MouseInfo.getPointerInfo().getLocation();
      // Screen pointer converted to bar coordinates and moved 10 right and down: pointer at screen
      // (500,300) with the bar at (400,280) puts the menu at (110,30).
      SwingUtilities.convertPointFromScreen(point, this);
      point.x += 10;
      point.y += 10;
      popupMenu.show(this, point.x, point.y);
    }
  }
  
  /**
   * Hovering an item highlights its component on the canvas; see HighlightMouseAdapter.
   */
  private void addHighlightListener(MenuItem item, final Selectable selectable)
  {
    item.addMouseListener(new HighlightMouseAdapter(this, selectable));
  }
  
  final void showConnectionMenu()
  {
    if( designView.getDesignWindow().checkBackgroundProgressBar() )
      return;
    
    RuleMgr ruleMgr = RsbMgr.getMgrForDesign(automationService).getEngineMgr().getRuleMgr();
    JPopupMenu popupMenu = new ContextMenu();

    ArrayList<Component2> symbolList;
    if( ProjectSettings.isEnableIpiPr749772() )
      symbolList = designView.getBlock().getAllBlocks();
    else
      symbolList = designView.getDisplayedSymbols();
    symbolList.add(0, designView.getBlock().getBlock());

    if( ProjectSettings.isEnableIpiPr749772() )
    {
      // Same dialog as showBlockMenu but with false, for connection automation.
      designView.getDesignWindow().showAutomationDialog(symbolList , false , designView.getTopLevelFrame());
    }
    else
    {
      ArrayList<Component2> componentList = ruleMgr.getGeneralRules(symbolList);
      for( Component2 comp: componentList )
      {
        String name = comp.getName();
        // Interfaces use the interface icon and ItemActionHandler, attachments the port icon and
        // GroupActionHandler; connected interfaces and pins show their full name, others their
        // short name, and components of any other type get no item.
        if( comp instanceof Interface )
        {
          if( comp instanceof ConnectedInterface )
            name = comp.getFullName();
          MenuItem item = new MenuItem(name, HIcon.RSB_BLOCK_INTERFACE, (HResource) null);
          item.addActionListener(new ItemActionHandler(this, (Interface) comp));
          addHighlightListener(item, (Selectable) comp);
          popupMenu.add(item);
        }
        else if( comp instanceof Attachment )
        {
          if( comp instanceof Pin )
            name = comp.getFullName();
          MenuItem item = new MenuItem(name, HIcon.RSB_BLOCK_PORT, (HResource) null);
          item.addActionListener(new GroupActionHandler(this, comp));
          addHighlightListener(item, (Selectable) comp);
          popupMenu.add(item);
        }
      }

      // Bring up popup now
      java.awt.Point point = MouseInfo.getPointerInfo().getLocation();
      SwingUtilities.convertPointFromScreen(point, this);
      point.x += 10;
      point.y += 10;
      popupMenu.show(this, point.x, point.y);
    }
  }
  
  final void runAutomation( Component2 component )
  {
    if( designView.getDesignWindow().checkBackgroundProgressBar() )
      return;

    // The dialog title follows the component type: any Block means block automation, everything
    // else connection automation.
    String title = (component instanceof Block)? "Run Block Automation" : "Run Connection Automation";
    RuleMgr ruleMgr = RsbMgr.getMgrForDesign(automationService).getEngineMgr().getRuleMgr();
    // collecting info
    ArrayList<String> pathList = new ArrayList<String>();
    ArrayList<String> pathScopeList = new ArrayList<String>();
    // canApplyRule fills the two lists; only the first entry of pathScopeList is passed on as the
    // dialog's scope.
    ruleMgr.canApplyRule( component, pathList, pathScopeList );
    
    new AutomationDialog(designView.getTopLevelFrame(),
                         designView.getProject(), title,
                         automationService, pathScopeList.get(0),
                         component).showDialog();
  }
  
  public void cleanup()
  {
    // After cleanup, designView is null, so refresh, updateBar and the menu methods must not be
    // called again.
    designView = null;
    automationService = null;
    updateTimer.stop();
  }
}
