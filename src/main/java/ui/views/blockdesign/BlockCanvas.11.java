package ui.views.blockdesign;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import javax.swing.JPopupMenu;

import ui.CommandsProcessor;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.coregen.IpData;
import ui.data.coregen.VersionedIdentifier;
import ui.data.model.Attachment;
import ui.data.model.BifConnIterator;
import ui.data.model.Block;
import ui.data.model.Comment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.HierBlock;
import ui.data.model.HierBlockIterator;
import ui.data.model.Interface;
import ui.data.model.InterfaceFlag;
import ui.data.model.InterfaceNet;
import ui.frmwork.Marker2;
import ui.data.model.Net;
import ui.data.model.NetIterator;
import ui.data.model.Pin;
import ui.data.model.ReposBlock;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;

/**
 * A view showing the block design schematic.
 */
public class BlockCanvas extends BaseView implements DropTargetListener, Marker2, StateListener, WorldViewHost, ZoomableView, HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable {

  /** Root block of the design. */
  Component3 rootBlock;

  RsbDiagramTree design;

  private DesignToolbar toolbar;

  /**
   * The canvas showing the design.
   */
  BlockDesignWindow canvas;

  ConnectionTool hoverHandler;

  private DisplayAttributeTableModel displayOptions;



  /**
   * Show a context menu for the design.
   * @param me user click
   */
  final void showPopupMenu(MouseEvent me) {
    JPopupMenu mi = new ContextMenu();

    // get selection objects
    ResourceItem[] types = {
            ui.data.RsbObjectType.RSB_BLOCK,
            ui.data.RsbObjectType.RSB_BLOCK_INTERFACE,
            ui.data.RsbObjectType.RSB_EXTERNAL_INTERFACE,
            ui.data.RsbObjectType.RSB_BLOCK_PORT,
            ui.data.RsbObjectType.RSB_EXTERNAL_PORT,
            ui.data.RsbObjectType.RSB_INTERFACE_CONN,
            ui.data.RsbObjectType.RSB_NET};
    SelectionModel sm = canvas.getSelection();
    // Without a selection model no menu is shown.
    if (sm == null) {
      return;
    }

    Selectable cursor = sm.getCursor();
    // The cursor counts as actionable if it is on the current page or in view. Delete and copy are
    // gated on this.
    boolean action = cursor != null ? (isItemOnCurrentPage(selectableArgs(cursor)) || isInView(cursor)) : false;
    SelectBlockRunnable conblockr = new SelectBlockRunnable(this, cursor);
    DeselectRunnable deselblockr = new DeselectRunnable(this);
    RunActionListener ral = new RunActionListener(this);
    Point location = me.getPoint();
    Collection selectedComponents = sm.findObjectsOfTypes(types);

    DesignController dc = new DesignController(this.canvas, this, selectedComponents);
    MenuItem mni = dc.createPropertiesItem();
    mi.add(mni);

    // Selection entries and unhighlight appear only when at least one object of the listed types
    // is selected.
    if (selectedComponents.size() > 0) {
      dc.addSelectionItems(mi, selectedComponents);
      mni = dc.createUnhighlightItem();
      mi.add(mni);
    }

    // A scoped diagram drops every editing entry (delete, paste, add IP, pinning, ports,
    // comments), but copy, find and navigation stay.
    boolean scoped = this.design.isScopedDiagram();
    if (!scoped) {
      
      mni = dc.createDeleteItem();
      // This can only disable an item the controller enabled, never enable a disabled one.
      if (mni.isEnabled())
        mni.setEnabled(action);
      mi.add(mni);
    }
    
    mni = dc.createCopyItem();
    if (mni.isEnabled())
      mni.setEnabled(action);
    mi.add(mni);

    if (!scoped) {
      mni = dc.createPasteItem();
      mi.add(mni);
    }

    mni = dc.createFindItem(me.getLocationOnScreen(), this);
    mi.add(mni);
    
    mni = dc.createRunActionItem(ral);
    mi.add(mni);

    mni = dc.createExtraActionItem();
    if (mni.isVisible()) {
      mi.add(mni);
    }

    mi.addSeparator();
    if (!scoped) {
      mni = dc.createAddIpItem(me.getLocationOnScreen(), this, new AddIpAtLocationRunnable(this, dc, location));
      mi.add(mni);
      if (ui.utils.HSystem.isEnableModuleReference()) {
        mni = dc.createAddModuleItem(this.design, location, this);
        mi.add(mni);
      }
    }
    mni = dc.createHierarchyItem();
    if (mni.isEnabled() &&  !scoped) {
      mi.add(mni);
    }
    if (ui.utils.HSystem.isSystemViewMode()) {
      mni = dc.createAddToSystemItem();
      if (mni.isEnabled()) {
        mi.add(mni);
      }
      mni = dc.createRemoveFromSystemItem();
      if (mni.isEnabled()) {
        mi.add(mni);
      }
    }

    if (this.toolbar.isConnectionAutomationAvailable()) {
      mi.add(dc.createConnectionAutomationItem());
    }

    if (this.toolbar.isBlockAutomationAvailable()) {
        mi.add(dc.createBlockAutomationItem());
    }
    else if (!ui.utils.HSystem.isLongTaskRunning() &&
        CommandsProcessor.sharedInstance().isTclEventLoopRunning() &&
        !scoped &&
        cursor != null &&
        ((cursor instanceof Block && !(cursor instanceof HierBlock))  ||
            cursor instanceof ConnectedInterface ||
            cursor instanceof Attachment)) {
        // Single-block automation is offered only when full block automation is not. It also needs
        // no long task running, a running Tcl event loop, an unscoped diagram and a
        // non-hierarchical block, connected interface or attachment as cursor.
        ArrayList preposns = new ArrayList();
        ArrayList hints = new ArrayList();
        if (this.design.getDesignInfo().findBlockAutomation((Component2) cursor, preposns, hints)) {
          // Only the first suggestion is used, so a true result must leave both lists non-empty.
          mi.add(dc.createSingleBlockAutomationItem((Component2) cursor, (String) preposns.get(0), (String) hints.get(0)));
        }
    }

    // Block entries need the block both in view and on the current page, which is stricter than
    // the check for delete and copy.
    boolean bl = cursor != null && (cursor instanceof Block) && isInView(cursor) && isItemOnCurrentPage(selectableArgs(cursor));
    if (bl) {
      Block block = (Block) cursor;
      if (block.hasConfigGui() || block.isStub()) {
        mni = dc.createCustomizeBlockItem();
        mi.add(mni);
    
        if (!scoped) {
          String vlnv = ((Block) cursor).getVlnv();
          VersionedIdentifier vid = new VersionedIdentifier(vlnv);
          IpData ipData = this.getProject().getIpMgr().findIp(vlnv);
          
          // IP details need a known IP that is neither a stub nor a black box.
          if (ipData != null && !block.isStub() && !block.isBlackBox()) {
            mi.add(dc.createIpDetailsItem());
          }
    
          if (ipData != null && !ipData.isRepositoryBackbone() && ipData.supportsEditing()) {
            mi.add(dc.createEditIpItem());
          }
    
          if (ProjectSettings.isIpsGuiAdvanced()) {
            mni = dc.createIpSettingsItem((Block)cursor);
            mi.add(mni);
          }
    
          if (block.isStub() || block.isBlackBox()) {
            mni = dc.createReplaceStubItem();
            mi.add(mni);
          }
        }
      }

      // Orientation
      if (!scoped) {
        SubMenu subMenu = new SubMenu("Orientation", ResourceStrings.SystemBuilderView_ORIENTATION);

        mni = dc.createRotateClockwiseItem();
        subMenu.add(mni);

        mni = dc.createRotateCounterClockwiseItem();
        subMenu.add(mni);

        mi.add(subMenu);
      }
    }

    if (!scoped) {
      // Pinning
      SubMenu subMenu = new SubMenu("Pinning", ResourceStrings.SystemBuilderView_PINNING);

      mni = dc.createPinLeftItem();
      subMenu.add(mni);

      mni = dc.createPinRightItem();
      subMenu.add(mni);

      subMenu.addSeparator();

      mni = dc.createPinTopItem();
      subMenu.add(mni);

      mni = dc.createPinBottomItem();
      subMenu.add(mni);

      subMenu.addSeparator();
      mni = dc.createUnpinItem();
      subMenu.add(mni);
      mi.add(subMenu);
    }

    if (cursor != null && (cursor instanceof Attachment || cursor instanceof Interface)
        && !design.isInIp(cursor) && ui.utils.HSystem.isDebugLicensed()) {
      // create debug port
      mi.add(dc.createDebugPortItem(cursor));
    }

    if (!scoped) {
      mni = dc.createRunHlsItem();
      mi.add(mni);
    }
    
    if (!scoped) {
      mni = dc.createLaunchBsbItem();
      mi.add(mni);
    }

    mi.addSeparator();

    // Start and end connection depend on whether a hover handler is active, so exactly one of them
    // can appear.
    if (!scoped && this.hoverHandler == null && isConnectable(cursor)) {
      mni = dc.createStartConnectionItem(conblockr);
      mi.add(mni);
    }

    if (this.hoverHandler != null) {
      mni = dc.createEndConnectionItem(deselblockr);
      mi.add(mni);
    }

    if (!scoped && cursor != null && (cursor instanceof Attachment || cursor instanceof Interface || cursor instanceof Net)) {

      mni = dc.createPortConstraintsItem();
      mi.add(mni);

      
      mni = dc.createConnectionPropertiesItem();
      mi.add(mni);

      
      if (!(cursor instanceof Net)) {
        mni = dc.createPortPropertiesItem();
        mi.add(mni);
      }

    }

    // Debug marking is hidden in system view mode for a system design.
    if (!scoped && (sm.hasObjectOfType(ui.data.RsbObjectType.RSB_NET) 
        || sm.hasObjectOfType(ui.data.RsbObjectType.RSB_INTERFACE_CONN) 
        || sm.hasObjectOfType(ui.data.RsbObjectType.RSB_BLOCK_PORT))
        && (!ui.utils.HSystem.isSystemViewMode() || !design.isSystemDesign())){
      mni = dc.createMarkDebugItem();
      mi.add(mni);
      mni = dc.createClearDebugItem();
      mi.add(mni);
    }

    if (!scoped && sm.hasObjectOfType(ui.data.RsbObjectType.RSB_INTERFACE_CONN) && (!ui.utils.HSystem.isSystemViewMode() || !design.isSystemDesign())) {
      mni = dc.createMarkInterfaceDebugItem();
      mi.add(mni);
      mni = dc.createClearInterfaceDebugItem();
      mi.add(mni);
    }

    if (cursor != null && (cursor instanceof Net || cursor instanceof InterfaceNet)) {
      mni = dc.createHighlightNetItem();
      mi.add(mni);
    }

    if (ui.utils.HSystem.isSystemViewMode() && !scoped && sm.hasObjectOfType(ui.data.RsbObjectType.RSB_INTERFACE_CONN)) {
      mni = dc.createSystemConnectionItem();
      mi.add(mni);
      mni = dc.createSystemDisconnectionItem();
      mi.add(mni);
    }

    if (cursor != null && cursor instanceof HierBlock && isItemOnCurrentPage(selectableArgs(cursor))) {
      mni = dc.createEnterHierarchyItem();
      mi.add(mni);
    }

    // Expand/collapse
    SubMenu subMenu = new SubMenu("Expand/Collapse", ResourceStrings.SystemBuilderView_EXPAND_COLLAPSE);

    mni = dc.createExpandAllItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }

    mni = dc.createCollapseAllItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }

    mni = dc.createExpandSelectedItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }

    mni = dc.createCollapseSelectedItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }
    // The submenu is added only if at least one expand or collapse entry is enabled.
    if (subMenu.getItemCount() > 0) {
      mi.add(subMenu);
    }

    ReposBlock ro = null;
    if (cursor != null && cursor instanceof ReposBlock)
      ro = (ReposBlock)cursor;
    if (ro != null)
      if (ro.isRemovable() && isItemOnCurrentPage(selectableArgs(ro))) {
        mni = dc.createRemoveBlockItem();
        mi.add(mni);
      }

    if (!scoped && cursor != null && (cursor instanceof Block)) {
      if (((Block)cursor).getVlnv().contains(":microblaze")) {
        mni = dc.createMicroblazeSetupItem();
        mi.add(mni);
      }
    }
    if (cursor instanceof Block) {
      mni = dc.createBlockInfoItem();
      if (mni.isEnabled()) {
        mi.add(mni);
      }
    }

    mi.addSeparator();

    if (ProjectSettings.isEnablePRFlowIPI()) {
      // Pblock menu item
      mni = dc.createPblockItem();
      if (mni.isEnabled() && cursor != null && cursor instanceof HierBlock) {
        mi.add(mni);
      }
      
      // Copy / paste pblock
      if (cursor != null) {
        // Pblock copy and paste appear only for a ReposBlock that already has a pblock assigned.
        if (cursor instanceof ReposBlock && ((ReposBlock)cursor).getDesignState().isPblockAssigned()) {
          mi.add(dc.createCopyPblockItem());
          mi.add(dc.createPastePblockItem());
        }            
      }
        
    }

    mni = dc.createRegenerateLayoutItem();
    if (mni.isEnabled()) {
      mi.add(mni);
    }

    // Create Tcl script
    if (!scoped) {
      // The script covers the root by default. When the cursor is a block contained in the root's
      // parent, the block's own parent is used instead.
      Component3 model = this.rootBlock;
      if (cursor instanceof Block
          && this.rootBlock.getParent().contains(cursor)) {
        model = ((Block)cursor).getParent();
      }

      mi.add(dc.createTclScriptItem(this.design, model)); 
    }

    if (!scoped && cursor instanceof HierBlock) {
      mni = dc.createFlattenHierarchyItem();
      mi.add(mni);
    }

    if (!scoped && cursor instanceof Comment) {
      mi.addSeparator();
    }
    ContextMenuRunnable run1 = new ContextMenuRunnable(this, location);
    
    if (!scoped) {
      mni = dc.createAddCommentItem(run1);
      mi.add(mni);
    }

    if (!scoped && sm.getFirstOfType(ui.data.RsbObjectType.RSB_COMMENT_BLOCK) != null) {
      PresenterHideTask hideTask = new PresenterHideTask(this);
      PresenterShowTask showTask = new PresenterShowTask(this);
      mni = dc.createHideCommentsItem(hideTask);
      mi.add(mni);
      mni = dc.createShowCommentsItem(showTask);
      mi.add(mni);
    }

    if (!scoped && cursor instanceof Comment) {
      mni = dc.createSelectCommentItem(new SelectObjectTask(this, cursor));
      mi.add(mni);
      PresenterEnableTask showTask = new PresenterEnableTask(this);
      PresenterDisableTask hideTask = new PresenterDisableTask(this);
      
      mni = dc.createEnableCommentItem(showTask);
      mi.add(mni);
      mni = dc.createDisableCommentItem(hideTask);
      mi.add(mni);
      mi.add(dc.createEditCommentItem(this, (Comment)cursor));
      mi.addSeparator();
    }

    SelectBlockTask selectBlockTask = new SelectBlockTask(this, location, dc);
    SelectPortTask selectPortTask = new SelectPortTask(this, location, dc);

    if (!scoped) {

      // Add Interface option
      if (cursor == null || !(cursor instanceof Interface))  {
        mi.add(dc.createInterfacePortItem(this.design,
            this.rootBlock, selectBlockTask));
      }

      // Add External port option
      if (cursor == null || !(cursor instanceof Attachment))  {
        mi.add(dc.createPortItem(this.design,
            this.rootBlock, selectPortTask));
      }
      mi.add(dc.createMakeExternalItem());
    }

    mi.addSeparator();

    mi.add(dc.createPrintItem(this));
    
    if (ui.utils.HSystem.isDebugLicensed() || ProjectSettings.isTestIpiDebug()) {
      MenuItem item = new MenuItem("Save for Concept Engineering (Debug)",
          ResourceStrings.SystemBuilderView_SAVE_FOR_CONCEPT_ENGINEERING);
      item.addActionListener(new SaveActionListener(this));
      mi.add(item);
    }

    // The click location is kept so getLastPopupPoint can report where the menu was opened.
    this.dragOrigin = location;

    // The clear listener is attached before the menu is shown so it is in place for the popup's
    // hide events.
    mi.addPopupMenuListener(new PopupMenuClearListener(this));
    SwingUtils.showPopup(mi, me);
  }

  Point dragOrigin;

  public Point getLastPopupPoint() {
    return this.dragOrigin;
  }


  // Get a collection of all the nets of all the blocks
  private Collection collectPortsOfBlocks() {
    ArrayList netList = new ArrayList();

    // Get blocks (recursively)
    Collection<?> blocks = this.collectNestedBlocks();

    Iterator<?> iter;
    NetIterator nets;

    for (iter = blocks.iterator(); iter.hasNext(); ) {
      nets = ((Component3)iter.next()).createNetIter();
      while (nets.hasNext()) {
        netList.add(nets.nextNet());
      }
    }

    return netList;
  }

  // Get a collection of all the interface connections of all the blocks
  private Collection collectInterfacesOfBlocks() {
    ArrayList interfaceNetList = new ArrayList();

    // Get blocks (recursively)
    Collection<?> blocks = this.collectNestedBlocks();

    Iterator<?> iter;
    BifConnIterator ifaceConnections;

    for (iter = blocks.iterator(); iter.hasNext(); ) {
      ifaceConnections = ((Component3)iter.next()).createBifConnIter();
      while (ifaceConnections.hasNext()) {
        interfaceNetList.add(ifaceConnections.nextConnection());
      }
    }

    return interfaceNetList;
  }

  // Get a collection of all the blocks
  private Collection collectNestedBlocks()  {
    // Root block
    ArrayList blocks = new ArrayList();

    // Collection stack
    Deque collStack = new ArrayDeque();

    // The root design is always the first entry, even when it has no hierarchical children.
    blocks.add(this.rootBlock);
    collStack.add(this.rootBlock);
    while (collStack.size() > 0) {
      // remove() takes from the head of the deque, so blocks are collected breadth-first, starting
      // with the root.
      HierBlockIterator hbIt = ((Component3)collStack.remove()).createHierBlockIter();
      while (hbIt.hasNext()) {
        HierBlock hb = hbIt.nextHierBlock();
        // Only unfolded hierarchical blocks are descended into, so nets and interface connections
        // inside folded ones are never collected or hidden.
        if (this.isUnfolded(hb)) {
          collStack.add(hb.getDesign());
          blocks.add(hb.getDesign());
        }
      }
    }

    return blocks;
  }

  private void updateHiddenPorts() {
    // Hidden-net flags are not applied at all while the optimize option is selected.
    if (this.isOptimizeSelected()) {
      return;
    }
    
    ArrayList hiddenNetsTypes = this.rootBlock.getParent().getHiddenNetTypes(this.design);
    ArrayList hiddenNetDrivenNets = new ArrayList();
    ArrayList interfaceConnectionsNets = this.rootBlock.getParent().getHiddenNets(this.design);
    Iterator iter;
    Net net2;

    // Collect nets connected to hidden nets
    for (iter = interfaceConnectionsNets.iterator(); iter.hasNext();) {
      net2 = (Net)iter.next();
      // Nets connected to each hidden net are gathered so they are hidden along with it.
      hiddenNetDrivenNets.addAll(net2.getConnectedNets());
    }

    // With no hidden types and no nets reached from hidden nets, nothing can match, so the walk
    // over every net is skipped.
    if (hiddenNetsTypes.size() == 0 && hiddenNetDrivenNets.size() == 0) {
      return;
    }

    // Get all nets in design
    Collection ports = this.collectPortsOfBlocks();
    Net net;
    for (iter = ports.iterator(); iter.hasNext(); )  {
      net = (Net)iter.next();
      // Do we hide this?
      InterfaceFlag unspecifiedType = InterfaceFlag.UNDEF;
      InterfaceFlag type = net.getLinkType();

      // Unspecified type: take the first specified driver type of the connected nets
      if (type.equals(unspecifiedType)) {
        Iterator it2 = net.getConnectedNets().iterator();
        while (it2.hasNext()) {
          type = ((Net)(it2.next())).findDriverType();
          if (!type.equals(unspecifiedType))
            break;
        }
      }
      
      // A net is hidden if its resolved type is in the hidden type list, or if it is connected to
      // one of the explicitly hidden nets.
      if (hiddenNetsTypes.contains(type) || hiddenNetDrivenNets.contains(net)) {
        // net type is hidden
        NlviewArgList cmd = new NlviewArgList();
        cmd.append("flag");
        cmd.append(selectableArgs(net).merge());
        cmd.append("-hide");
        this.executeCommandList(cmd, false);

        // Also hide the pins of the net
        if (!this.displayOptions.isHiddenNetPinsEnabled()) {
          Iterator nit = net.getAttachments().iterator();
          while (nit.hasNext()) {
            Attachment obj = (Attachment)nit.next();
            if (obj instanceof ui.data.model.Pin) {
              NlviewArgList cmd2 = new NlviewArgList();
              cmd2.append("flag");
              cmd2.append(selectableArgs((Pin)obj).merge());
              cmd2.append("-hide");
              this.executeCommandList(cmd2, false);
            }
          }
        }
      }
    }
  }

  private void updateHiddenInterfaces() {
    ArrayList hiddenInterfaceTypes = this.rootBlock.getParent().getHiddenInterfaceTypes(this.design);
    ArrayList hiddenInterfaceDrivenIntfs = new ArrayList();
    ArrayList hiddenInterfaceNames = this.rootBlock.getParent().getHiddenInterfaceNames(this.design);
    ArrayList interfaceConnections = this.rootBlock.getParent().getHiddenInterfaceNets(this.design);
    Iterator iter;
    InterfaceNet connection;

    // Collect interfaces connected to hidden interface connections
    for (iter = interfaceConnections.iterator(); iter.hasNext();) {
      connection = (InterfaceNet)iter.next();
      hiddenInterfaceDrivenIntfs.addAll(connection.getReachableInterfaces());
    }

    // All three lists are empty, so no connection can match.
    if (hiddenInterfaceTypes.size() == 0 && hiddenInterfaceDrivenIntfs.size() == 0 && hiddenInterfaceNames.size() == 0) {
      return;
    }

    // Get all interface connections in design
    Collection ports = this.collectInterfacesOfBlocks();
    InterfaceNet net;
    for (iter = ports.iterator(); iter.hasNext(); )  {
      net = (InterfaceNet)iter.next();
      // Do we hide this?
      InterfaceFlag type = net.getDomain();
      // An interface connection is hidden by domain type, by reachability from a hidden
      // connection, or by domain name. Any one match is enough.
      if (hiddenInterfaceTypes.contains(type) ||
          hiddenInterfaceDrivenIntfs.contains(net) ||
          hiddenInterfaceNames.contains(net.getDomainName())) {
        // net type is hidden
        NlviewArgList cmd = new NlviewArgList();
        cmd.append("flag");
        cmd.append(selectableArgs(net).merge());
        cmd.append("-hide");
        this.executeCommandList(cmd, false);

        // Also hide the connected interfaces
        if (!this.displayOptions.isHiddenNetPinsEnabled()) {
          Iterator nit = net.getBifs().iterator();
          while (nit.hasNext()) {
            Interface obj = (Interface)nit.next();
            // Only ConnectedInterface entries are flagged; other interfaces on the connection keep
            // their visibility.
            if (obj instanceof ConnectedInterface) {
              NlviewArgList cmd2 = new NlviewArgList();
              cmd2.append("flag");
              cmd2.append(selectableArgs((ConnectedInterface)obj).merge());
              cmd2.append("-hide");
              this.executeCommandList(cmd2, false);
            }
          }
        }
      }
    }
  }

  public void restoreSelection() {
    try {
      // Get nlview arglist of selection
      String selection = this.queryCommand("selection");

      NlviewArgList args = new NlviewArgList();
      args.split(selection);
      int len = args.length();
      // Items of the selection list are tried in order. Only the first one that resolves to any
      // object is used, and the loop stops there.
      for (int i = 0; i < len; i++) {
        ArrayList foundSelectables = new ArrayList();
        String match = args.item(i);

        // Find objects matching nlview arglist
        this.resolveSelectables(match, foundSelectables);

        if (foundSelectables.size() > 0) {
          // Select first match and ignore the rest
          this.hoverHandler.selectFrom(foundSelectables);
          break;
        }
      }

      // The toolbar is refreshed even when nothing resolved. A parse failure skips both the
      // selection and the refresh.
      this.updateToolbar();
    }
    catch (NlviewArgListException e) {
    }
  }

  /** Print the content of this view to a PDF. */
  public void printPdf(String fileName, String orientation, boolean fit) {
    // fit prints the whole design scaled to the page; otherwise only the visible area is printed.
    String scale = "fullfit";
    if (!fit) {
      scale = "visible";
    }
    // The file name is wrapped in braces so a path with spaces stays a single Tcl word.
    commandLine("print -pdf {" + fileName + "} -colormode color -highlight -orientation " + orientation + " -scale " + scale + " -job module");
  }

  /** Print the content of this view to an SVG file. */
  public void printSvg(String fileName, String orientation, boolean fit) {
    String scale = "fullfit";
    if (!fit) {
      scale = "visible";
    }
    String job = " -job module";
    commandLine("print -svg {" + fileName + "} -colormode color -highlight -orientation " + orientation + " -scale " + scale);
  }

  public Point findSpotPoint(NlviewArgList obj) {
    // At least two items are needed. A third is passed to the search only when the list has
    // exactly three items.
    if (obj != null && obj.length() >= 2) {
      String string1 = obj.item(0);
      String string2 = obj.item(1);
      String string3 = null;
      if (obj.length() == 3) {
        string3 = obj.item(2);
      }

      // An empty search result on the current page means the object is not shown there, so no
      // point is returned.
      if (this.executeCommand("search", "-curpage", "-exact", string1, string2, string3, true).length() == 0) {
        return null;
      }

      String string4 = this.queryCommandWithArgs("bbox", "-spot", obj.merge());
      if (string4.length() == 0) {
        return null;
      }

      NlviewArgList obj2 = new NlviewArgList();
      try {
        obj2.split(string4);
      }
      catch (NlviewArgListException e) {
        HSystem.debug(e);
      }
      if (obj2.length() == 4) {
        // Only the first corner of the four-value box is used. Integer.valueOf throws
        // NumberFormatException if an item is not an integer.
        return new Point(Integer.valueOf(obj2.item(0)).intValue(), Integer.valueOf(obj2.item(1)).intValue());
      }
    }

    return null;
  }


  /**
   * Unlike findSpotPoint there is no null or length check, so obj must hold at least two items.
   */
  public Point findLocationPoint(NlviewArgList obj) {
    String string1 = obj.item(0);
    String string2 = obj.item(1);
    String string3 = null;

    if (obj.length() == 3) {
      string3 = obj.item(2);
    }

    if (this.executeCommand("search", "-curpage", "-exact", string1, string2, string3, true).length() == 0) {
      return null;
    }

    // -loc asks for the object's location box, where findSpotPoint uses -spot.
    String string4 = this.queryCommandWithArgs("bbox", "-loc", obj.merge());
    if (string4.length() == 0) {
      return null;
    }

    NlviewArgList obj2 = new NlviewArgList();
    try {
      obj2.split(string4);
    }
    catch (NlviewArgListException e) {
      HSystem.debug(e);
    }
    if (obj2.length() == 4) {
      return new Point(Integer.valueOf(obj2.item(0)).intValue(), Integer.valueOf(obj2.item(1)).intValue());
    }

    return null;
  }

  public Rectangle getBounds(NlviewArgList obj) {
    return computeBounds(obj, false);
  }

  public Rectangle computeBounds(NlviewArgList obj, boolean onlyBody) {
    // An empty object list returns null without querying the view.
    if (obj.length() == 0) return null;

      // With onlyBody the -body flag comes before the object; otherwise the object is the only
      // argument.
      String string1 = this.queryCommandWithArgs("bbox", onlyBody ? "-body" : obj.merge(), onlyBody ? obj.merge() : null);
    if (string1.length() == 0) {
      return null;
    }

    NlviewArgList obj2 = new NlviewArgList();
    try {
      obj2.split(string1);
    }
    catch (NlviewArgListException e) {
      HSystem.debug(e);
    }
    // A failed split is only logged. A rectangle is returned only when exactly four items were
    // parsed.
    if (obj2.length() == 4) {
      Point Point2D1 = new Point(Integer.valueOf(obj2.item(0)).intValue(), Integer.valueOf(obj2.item(1)).intValue());
      Point Point2D2 = new Point(Integer.valueOf(obj2.item(2)).intValue(), Integer.valueOf(obj2.item(3)).intValue());
      // Nlview returns the box as x1 y1 x2 y2. For example, "10 20 110 70" gives Rectangle(10, 20,
      // 100, 50).
      return new Rectangle(Point2D1.x, Point2D1.y, Point2D2.x - Point2D1.x, Point2D2.y - Point2D1.y);
    }

    return null;
  }
}
