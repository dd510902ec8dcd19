/*
 * Wraps an engine-side block-design diagram, reached through m_cPtr and the rsbi calls, and
 * mirrors its hierarchy as a Swing tree of blocks, nets, external ports and interfaces grouped
 * under category nodes. rebuildTree walks the root design through addChildNodes and
 * addBlockSubtree, then refreshes the platform-interface selectables and the upgradeable-block
 * list. The getNodeFor family finds nodes again by walking the chain of parent blocks down from
 * the root. handleTclEvent clears the tree while a script task runs and rebuilds it afterwards, or
 * defers the rebuild through a timer and the command listener while a Tcl file is being sourced.
 * Listeners hear through updateSuppression when updates stop and resume, and layout strings wait
 * in two maps until applyGuiEntries pushes them to the engine.
 */
package ui.data.model;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.data.BoardComponent;
import ui.data.PAEnvUtils;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.rsbi;
import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.OptGroupVec;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.BooleanVector;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.device.BoardBusIntf;
import ui.data.rsb.rsbenginei;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.rsbcmdi;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;

/**
 * Listens for Tcl events and command completions and serves as the Selectable for the whole
 * diagram, taking its name from the root block. cleanup must be called to stop the timer and drop
 * both listener registrations.
 */
public class RsbDiagramTree 
extends NativeObject 
implements CommandsProcessor.CommandListener, Selectable, HTclEventListener 
{

  /**
   * The Swing model over rootNode; after every rebuild the caller must fire nodeStructureChanged
   * on it so views reload.
   */
  DefaultTreeModel treeModel;
  /**
   * Root of the mirrored tree, holding this diagram as its user object; the category and block
   * nodes of the root design hang directly under it.
   */
  DefaultMutableTreeNode rootNode;
  /**
   * StateListeners told when updates are suppressed or resumed; addListener keeps each one in the
   * list only once.
   */
  private ArrayList listeners = new ArrayList();
  /**
   * The engine for this diagram, used for connection checks, the file name and the modified flag.
   */
  private Engine designFile;
  /**
   * Layout strings waiting to be sent to the engine, keyed by the block's full name; while
   * non-empty the diagram counts as modified.
   */
  private HashMap guiStrings = new HashMap();
  /**
   * Token strings paired with guiStrings under the same full-name key, split on
   * HierBlock.LIST_SEPARATOR when read back.
   */
  private HashMap guiTokens = new HashMap();
  private DesignTreeModel diagramTreeModel;
  /**
   * Nesting depth of RSB_SCRIPT_TASK events; while above zero, ordinary events do not rebuild the
   * tree.
   */
  private int scriptTaskDepth = 0;
  /**
   * True from the moment a delayed update is scheduled; commandFinished only refreshes while it is
   * set.
   */
  boolean updatePending = false;
  /**
   * Timer of the delayed update; it is non-null only while such an update is outstanding, so at
   * most one exists at a time.
   */
  HTimer updateTimer;
  /**
   * Net count of updateSuppression(true) calls over updateSuppression(false) calls.
   */
  int suppressDepth = 0;
  /**
   * Full names, not Block objects, of the blocks the engine reports as upgradeable.
   */
  private ArrayList upgradeableBlocks = new ArrayList();
  private boolean refreshRequested = false;
  /**
   * Full name of the last block seen during a rebuild whose VLNV starts with the noc prefix; it
   * stays null until such a block is met.
   */
  private String nocBlockPath;
  /**
   * Platform interfaces of external ports and platform blocks, rebuilt with the tree; it only ever
   * holds PfmInterface objects.
   */
  private ArrayList selectables = new ArrayList();
  /**
   * Platform model, created on first use and reparsed on every later call to getPfmHolder.
   */
  private Platform pfmHolder;
  private Project project;
  
  /**
   * Strips one leading slash from the full name, so "/cpu/bus" becomes "cpu/bus"; a name without a
   * leading slash is returned unchanged.
   */
  public static String getRelativeName(BaseItem comp)
  { return comp.getFullName().startsWith("/")?comp.getFullName().substring(1):comp.getFullName(); }

  /**
   * The root node and its children are built before treeModel exists, which works because
   * rebuildTree never touches the model.
   */
  public RsbDiagramTree(long cPtr, Project proj)
  {
    super (cPtr);
    project = proj;

    // The engine is looked up once here and kept; later calls reach the manager afresh through
    // RsbMgr.
    designFile = RsbMgr.getMgrForDesign(this).getEngineMgr().getEngine(this);

    rootNode = new DefaultMutableTreeNode(this);
    rebuildTree();

    treeModel = new DefaultTreeModel(rootNode);

    diagramTreeModel = new DesignTreeModel(this);

    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.RSB_ADD_OBJECT, this, this);
    broker.addListener(RDITclEventType.RSB_REMOVE_OBJECT, this, this);
    broker.addListener(RDITclEventType.RSB_CONNECTION_CHANGE, this, this);
    broker.addListener(RDITclEventType.RSB_PROPERTY_CHANGE, this, this);
    broker.addListener(RDITclEventType.RSB_SCRIPT_TASK, this, this);
    broker.addListener(RDITclEventType.RSB_LOCK_CHANGE, this, this);
    // The lock change of board cells is taken from the project's lock event source, not from this
    // diagram.
    broker.addListener(RDITclEventType.BDCELL_LOCK_CHANGE, proj.getLockEventSource(), this);

    // getOrCreate makes the BI tab holder exist up front when the project already has an active
    // design; the returned value is not kept.
    if(proj.getActiveDesign() != null) {
      getDesignHolder();
    }
  }

  public EngineMgr getContext()
  { return RsbMgr.getMgrForDesign(this).getEngineMgr(); }

  /**
   * The project's IP instance (core module) of the given name, or null when there is none.
   */
  public ui.data.coregen.CoreGenModule findCoreGenModule(String name)
  { return project.getIpMgr().findIPInstByName(name); }

  public void addListener(StateListener listener) {
    if(!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(StateListener listener)
  { listeners.remove(listener); }

  public TreeModel getTreeModel()
  { return diagramTreeModel; }
  
  public RuleMgr getDesignInfo()
  { return RsbMgr.getMgrForDesign(this).getEngineMgr().getRuleMgr(); }

  /**
   * Returns null when the engine manager has no BI tab manager; otherwise the tab for this
   * diagram, created on first request.
   */
  public BITab getDesignHolder()
  {
    BiTabManager folderItem = RsbMgr.getMgrForDesign(this).getEngineMgr().getBITabMgr();
    if(folderItem != null) {
      return folderItem.getOrCreate(this);
    } else {
      return null;
    }
  }

  /**
   * The engine fills a string vector with reasons; only the first reason is appended to ro, and ro
   * is left untouched when there are none.
   */
  public boolean isReadOnly(StringBuilder ro)
  {
    EngineMgr mgr = RsbMgr.getMgrForDesign(this).getEngineMgr();
    StringVector strVec = new StringVector();
    boolean retVal = rsbenginei.RSBEngineMgr_isReadOnlyDiag(mgr.getCPtr(),  
                                                            getCPtr(), 
                                                            strVec.getCPtr());
    if(strVec.size() > 0) {
      ro.append(strVec.iterator().next());
    }
    return retVal;
  }

  /**
   * Whether the engine holds the given port or interface read-only in this diagram.
   */
  public boolean isReadOnly(DesignObject obj)
  { return rsbi.RSBDiagram_isObjectReadOnly(m_cPtr, obj.getCPtr()); }

  /**
   * The path is recorded during rebuildTree and resolved again on each call, so a block that was
   * removed since yields null.
   */
  public Block getNocBlock()
  {
    if(nocBlockPath != null && nocBlockPath.length() > 0) {
      return getBlockByPath(nocBlockPath);
    } else {
      return null;
    }
  }

  public boolean isStealthMode()
  { return rsbenginei.RSBEngineMgr_isOpenedStealthMode(m_cPtr); }

  /**
   * True only when the device interface is found and either has no connections or is flagged
   * unused; an interface that is not found counts as used.
   */
  public boolean isDeviceUnused(BoardBusIntf busIntf)
  {
    DeviceInterface devIntf = getDesignHolder().findDeviceInterface(busIntf);
    return ((devIntf != null) && (devIntf.getConnections().size() == 0 || devIntf.isUnused()));
  }
  
  /**
   * An empty source string is never a system design; otherwise the source must contain the marker
   * "vsi_system".
   */
  public boolean isSystemDesign()
  {
    String src = rsbi.RSBDiagram_getDesignSourceStr(m_cPtr);
    return (src.length() > 0 && src.contains("vsi_system"));
  }

  /** The canvas mode the block-design canvas opens in: true for a system design (see isSystemDesign). */
  public boolean getCanvasState()
  {
    return isSystemDesign();
  }

  /**
   * Unlinked means the board cell exists in the design holder but is not linked; a cell that is
   * not found is reported as neither unlinked nor connected.
   */
  public boolean isUnlinked(BoardComponent boardCell)
  {
    BoardCell cell = getDesignHolder().findBoardCell(boardCell);
    return (cell != null && !getDesignHolder().isLinked(cell));
  }

  /** Whether the board component's cell is linked to a block of the design. */
  public boolean isComponentConnected(BoardComponent boardCell)
  {
    BoardCell cell = getDesignHolder().findBoardCell(boardCell);
    return (cell != null && getDesignHolder().isLinked(cell));
  }

  public boolean hasDeviceConnections(BoardBusIntf busIntf)
  {
    DeviceInterface devIntf = getDesignHolder().findDeviceInterface(busIntf);
    return (devIntf != null && devIntf.getConnections().size() > 0);
  }

  /**
   * Looks up the cell for the board component and tests its cell name against the design holder's
   * filter; no cell means not in the filter.
   */
  public boolean isBlockInFilter(BoardComponent boardCell)
  {
    BoardCell cell = getDesignHolder().findBoardCell(boardCell);
    return (cell != null && 
            getDesignHolder().isInFilter(cell.getCellName()));
  }

  /**
   * Changes suppressDepth by one and notifies listeners. A copy of the list is iterated so a
   * listener may add or remove listeners during its callback, and each one is checked again so a
   * listener removed meanwhile is skipped.
   */
  final void updateSuppression(boolean suppress)
  {
    if(suppress) {
      suppressDepth++;
    } else {
      suppressDepth--;
    }
    ArrayList temp = new ArrayList();
    temp.addAll(listeners);
    for(Iterator iter = temp.iterator(); iter.hasNext(); ) {
      StateListener listener = (StateListener)iter.next();
      if(listeners.contains(listener)) {
        listener.onStateChanged(suppress);
      }
    }
  }

  /**
   * Sends a suppress and then a resume so listeners redraw, leaving suppressDepth where it was.
   */
  public void refreshTree()
  {
    updateSuppression(true);
    updateSuppression(false);
  }


  /**
   * A block may move into hierBlock only when it is not hierBlock itself, is not already directly
   * inside it, neither is inside an IP, hierBlock is not an IP block, and a hierarchical block
   * does not contain hierBlock (which would move a block into its own descendant).
   */
  public boolean canMoveInto(Block block, HierBlock hierBlock)
  { return (!block.equals(hierBlock) && 
            !hierBlock.getDesign().equals(block.getParent()) && 
            !hierBlock.isIpBlock() && 
            !isInIp(hierBlock) && 
            !isInIp(block) && 
            ((block instanceof HierBlock && 
              !((HierBlock)block).contains(hierBlock)) || 
             !(block instanceof HierBlock))); 
  }

  /**
   * False whenever either owner is null, so two unowned ports never count as siblings.
   */
  public boolean hasSameOwner(Attachment port1, Attachment port2)
  {
    if(port2.getOwner() != null && port1.getOwner() != null) {
      return port2.getOwner().equals(port1.getOwner());
    } else {
      return false;
    }
  }

  public boolean canConnectPorts(Attachment aPort, Attachment rPort, StringBuffer msg)
  { return designFile.canConnectPin(aPort, rPort, msg); }

  public boolean canConnectBifs(Interface aBif, Interface rBif, StringBuffer msg)
  { return designFile.canConnectBif(aBif, rBif, msg); }
  
  /**
   * Copies the candidate blocks and external interfaces into engine containers and asks the engine
   * which can connect to aBif; the results are written into connectables.
   */
  public void checkBifConnect(Interface aBif, 
                              Collection blkVec, 
                              Collection netBifVec,
                              BlockList connectables)
  {
    CellList blocks = new CellList();
    for(Iterator iter = blkVec.iterator(); iter.hasNext(); ) {
      Block blk = (Block)iter.next();
      blocks.add(blk);
    }
    
    ExtBifVector netBifs = new ExtBifVector();
    for(Iterator iter = netBifVec.iterator(); iter.hasNext(); ) {
      ExternalInterface netBif = (ExternalInterface)iter.next();
      netBifs.push(netBif);
    }
    
    rsbi.RSBDiagram_canConnectBif(aBif.getAbstrCPtr(), 
                                  blocks.getCPtr(), 
                                  netBifs.getCPtr(), 
				                          connectables.getCPtr());
    // For an interface on a hierarchical block, the interface seen from inside that block is also
    // checked against the same candidates, and its results are added to the same connectables.
    if(aBif instanceof ConnectedInterface && 
       ((ConnectedInterface)aBif).getParentBlock() instanceof HierBlock) {
      rsbi.RSBDiagram_canConnectBif(((ConnectedInterface)aBif).getInternalInterface().getAbstrCPtr(), 
                                    blocks.getCPtr(), 
                                    netBifs.getCPtr(), 
				                            connectables.getCPtr());
    }
  }

  /**
   * Same pattern as checkBifConnect for a single port: candidate blocks, block ports and external
   * ports are copied into engine containers and the engine fills connectables.
   */
  public void checkPortConnect(Attachment aPort, 
                               Collection blkVec, 
                               Collection blkPortVec,
                               Collection netPortVec,
                               InterfaceNetList connectables)
  {
    CellList blocks = new CellList();
    for(Iterator iter = blkVec.iterator(); iter.hasNext(); ) {
      Block blk = (Block)iter.next();
      blocks.add(blk);
    }

    PinSet blkPorts = new PinSet();
    for(Iterator iter = blkPortVec.iterator(); iter.hasNext(); ) {
      Pin blkPort = (Pin)iter.next();
      blkPorts.add(blkPort);
    }
    
    ExternalPortVector netPorts = new ExternalPortVector();
    for(Iterator iter = netPortVec.iterator(); iter.hasNext(); ) {
      ExternalPort netBif = (ExternalPort)iter.next();
      netPorts.pushBack(netBif);
    }
    
    rsbi.RSBDiagram_canConnectPort(aPort.getAbstrCPtr(), 
                                   blocks.getCPtr(), 
                                   blkPorts.getCPtr(), 
                                   netPorts.getCPtr(), 
				                           connectables.getCPtr());

    // For a pin of a hierarchical block, the inner port is checked as well, but only against
    // candidates that the block contains, so objects outside it cannot be matched from inside.
    if(aPort instanceof Pin && ((Pin)aPort).getParentBlock() instanceof HierBlock) {
      HierBlock blk = (HierBlock)((Pin)aPort).getParentBlock();
      CellList bdBlocks = new CellList();
      for(Iterator iter = blkVec.iterator(); iter.hasNext(); ) {
        Block curBlk = (Block)iter.next();
        if(blk.contains(curBlk)) {
          bdBlocks.add(curBlk);
        }
      }
      PinSet bdBlkPorts = new PinSet();
      for(Iterator iter = blkPortVec.iterator(); iter.hasNext(); ) {
        Pin blkPort = (Pin)iter.next();
        if(blk.contains(blkPort)) {
          bdBlkPorts.add(blkPort);
        }
      }
      ExternalPortVector bdNetPorts = new ExternalPortVector();
      for(Iterator iter = netPortVec.iterator(); iter.hasNext(); ) {
        ExternalPort netBif = (ExternalPort)iter.next();
        if(blk.contains(netBif)) {
          bdNetPorts.pushBack(netBif);
        }
      }
      
    rsbi.RSBDiagram_canConnectPort(((Pin)aPort).getInternalPort().getAbstrCPtr(), 
                                   bdBlocks.getCPtr(), 
                                   bdBlkPorts.getCPtr(), 
                                   bdNetPorts.getCPtr(), 
				                           connectables.getCPtr());
    }
  }

  public DefaultTreeModel getDefaultTreeModel()
  { return treeModel; }

  public DefaultMutableTreeNode getRootNode()
  { return rootNode; }
  
  public ArrayList getSelectables()
  { return selectables; }

  /**
   * Returns the stored PfmInterface equal to sel, so callers get the instance that lives in
   * selectables; anything else, or a match not found, comes back as sel itself.
   */
  public Selectable findSelectable(Selectable sel)
  {
    Selectable retVal = sel;
    if(sel instanceof PfmInterface) {
      for(Iterator iter = selectables.iterator(); iter.hasNext(); ) {
        PfmInterface bif = (PfmInterface)iter.next();
        if(bif.equals(sel)) {
          retVal = bif;
          break;
        }
      }       
    }
    return retVal;
  }

  /** Whether the diagram passed validation since its last change */
  public boolean isValidated()
  { return isFileValid(); }

  /** Whether the diagram holds blocks built from high-level synthesis */
  public boolean hasHlsBlocks()
  { return rsbi.RSBDiagram_hasHlsBlocks(m_cPtr); }

  /** Whether system view is switched on for the diagram (the engine keeps this) */
  public boolean isSystemViewOn()
  { return rsbi.RSBDiagram_isSystemViewOn(m_cPtr); }

  /** Whether the diagram has a block that masters an address space, such as a processor */
  public boolean hasAddressingMasters()
  { return rsbi.RSBDiagram_hasAddressingMasters(m_cPtr); }

  /** Whether the diagram has software contexts to build */
  public boolean hasSoftwareContexts()
  { return rsbi.RSBDiagram_hasSoftwareContexts(m_cPtr); }

  public boolean isScopedDiagram()
  { return rsbi.RSBDiagram_getIsScopedBd(m_cPtr); }
  
  /**
   * A zero pointer from the engine means there is no root block, and null is returned; the path
   * lookups below follow the same rule.
   */
  public HierBlock getRootBlock()
  {
    HierBlock retVal = null;
       
    long aCPtr = rsbi.RSBDiagram_getRootBlk(m_cPtr);
    if(aCPtr != 0) {
      retVal = new HierBlock(aCPtr);
    }
    return retVal;
  }

  public Component3 getRootDesign()
  {
    Component3 retVal = null;
       
    long aCPtr = rsbi.RSBDiagram_getRootDesign(m_cPtr);
    if(aCPtr != 0) {
      retVal = new Component3(aCPtr);
    }
    return retVal;
  }
  
  /**
   * Uses ObjectFactory so the wrapper matches the kind of block, such as a hierarchical one,
   * unlike the other lookups that build a fixed wrapper type.
   */
  public Block getBlockByPath(String path)
  {
    Block retVal = null;
    
    long aCPtr = rsbi.SWIGGetBlkByPath(m_cPtr, path);
    if(aCPtr != 0) {
      retVal = ObjectFactory.wrapBlock(aCPtr);
    }
    
    return retVal;
  }
  
  public Pin getPortByPath(String path)
  {
    Pin retVal = null;
    
    long aCPtr = rsbi.SWIGGetBlkPortByPath(m_cPtr, path);
    if(aCPtr != 0) {
      retVal = new Pin(aCPtr);
    }
    
    return retVal;
  }
  
  public ConnectedInterface getBifByPath(String path)
  {
    ConnectedInterface retVal = null;
    
    long aCPtr = rsbi.SWIGGetBlkBifByPath(m_cPtr, path);
    if(aCPtr != 0) {
      retVal = new ConnectedInterface(aCPtr);
    }
    
    return retVal;
  }
  
  public ExternalPort getExtPortByPath(String path)
  {
    ExternalPort retVal = null;
    
    long aCPtr = rsbi.SWIGGetExtPortByPath(m_cPtr, path);
    if(aCPtr != 0) {
      retVal = new ExternalPort(aCPtr);
    }
    
    return retVal;
  }
  
  public ExternalInterface getExtBifByPath(String path)
  {
    ExternalInterface retVal = null;
    
    long aCPtr = rsbi.SWIGGetExtBifByPath(m_cPtr, path);
    if(aCPtr != 0) {
      retVal = new ExternalInterface(aCPtr);
    }
    
    return retVal;
  }
  
  public AddrElementHolder getAddrElmHolderByPath(String path)
  {
    return ObjectFactory.wrapAddrSpace(rsbi.SWIGGetAddrElmHolderByPath(m_cPtr, path));
  }
  
  public AddrElement getAddrElementByPath(String path)
  {
    return ObjectFactory.wrapAddrElem(rsbi.SWIGGetAddrElementByPath(m_cPtr, path));
  }

  /**
   * Returns null when the engine gives no IP instance for the block; releaseIpInstance hands the
   * block's instance back.
   */
  public IpInstance requestIpInstForBlk(Block block)
  {
    IpInstance retVal = null;
    long aCPtr = rsbi.RSBDiagram_requestIPInstForBlk(m_cPtr, block.getCPtr());
    if(aCPtr != 0) {
      retVal = new IpInstance(aCPtr, block);
    }
    return retVal;
  }

  public IpInstance requestIpInstForContainer(Block block)
  {
    IpInstance retVal = null;
    long aCPtr = rsbi.RSBDiagram_requestIPInstForBlkContainer(m_cPtr, block.getCPtr());
    if(aCPtr != 0) {
      retVal = new IpInstance(aCPtr, block);
    }
    return retVal;
  }

  public IpInstance requestIpInstForPort(Attachment port)
  {
    IpInstance retVal = null;
    long aCPtr = rsbi.RSBDiagram_requestIPInstForPort(m_cPtr, port.getCPtr());
    if(aCPtr != 0) {
      retVal = new IpInstance(aCPtr, port);
    }
    return retVal;
  }

  public IpInstance requestIpInstForBif(Interface bif)
  {
    IpInstance retVal = null;
    long aCPtr = rsbi.RSBDiagram_requestIPInstForBif(m_cPtr, bif.getCPtr());
    if(aCPtr != 0) {
      retVal = new IpInstance(aCPtr, bif);
    }
    return retVal;
  }

  public void releaseIpInstance(Block block)
  { rsbi.RSBDiagram_releaseIPInstForBlk(m_cPtr, block.getCPtr()); }

  public static boolean isSuppressUpdateBlk()
  { return rsbi.RSBDiagram_getSuppressUpdateBlkFlag(); }
  
  public static void setSuppressUpdateBlk(boolean value)
  { rsbi.RSBDiagram_setSuppressUpdateBlkFlag(value); }

  /**
   * The check is made with the IP's VLNV key against this diagram.
   */
  public boolean isSupportedIp(IpDataSummary data)
  { return rsbi.HRSBMoLegalIPUtils_IsSupportedIP(data.getVlnv().getKey(), getCPtr()); }
  
  public ArrayList getBdCellsForNetlist(Collection netCells)
  {
    // Maps netlist cell names to the design blocks they come from.
    StringVector netCellVec = new StringVector(netCells);
    CellList bdCells = new CellList();
    rsbi.GetBdCellsForNetlistCells(netCellVec.getCPtr(), getCPtr(), bdCells.getCPtr());
    return bdCells.toList();
  }
  
  private String getPfmName()
  { return rsbi.RSBDiagram_getPfmName(m_cPtr); }
  
  // Returns the platform model used by the design.
  public Platform getPfmHolder()
  {
    if(this.hasPfmName()) {
      if(pfmHolder == null) {
        pfmHolder = new Platform(getPfmName());
      } else {
        pfmHolder.parse(getPfmName());
      }
    }
    return pfmHolder;
  }

  public boolean hasPfmName()
  { return Strings.isValid(getPfmName()); }
  
  public ArrayList getAllPfmBlocks()
  {
    CellList blkList = new CellList();
    rsbi.getDesignAllPfmBlks(m_cPtr, blkList.getCPtr());
    return blkList.toList();
  }

  public ArrayList getAllPfmExtPorts()
  {
    ExternalPortVector extList = new ExternalPortVector();
    rsbi.getDesignAllPfmExtPorts(m_cPtr, extList.getCPtr());

    return extList.toList();
  }
  
  /**
   * Filters getInterfaces(block) to those reporting isEnabled, keeping their order.
   */
  public ArrayList getEnabledInterfaces(Block block)
  {
    ArrayList ifs = getInterfaces(block);
    ArrayList enabledIfs = new ArrayList();
    for(Iterator iter = ifs.iterator(); iter.hasNext(); ) {
      PfmInterface pfmIf = (PfmInterface)iter.next();
      if(pfmIf.isEnabled()) {
        enabledIfs.add(pfmIf);
      }      
    }
    return enabledIfs;
  }
  
  /** The platform interfaces of every platform block of the design. */
  public ArrayList getInterfaces()
  {
    ArrayList ifs = new ArrayList();
    for (Iterator iter = getAllPfmBlocks().iterator(); iter.hasNext(); )
      ifs.addAll(getInterfaces((Block)iter.next()));
    return ifs;
  }
  
  /**
   * The engine fills five parallel vectors; entry i of each describes interface i, so all are read
   * with the same index and a PfmInterface is built per name, with diagramTree pointing back here.
   */
  public ArrayList getInterfaces(Block block)
  {
    StringVector names = new StringVector();
    IntVector types = new IntVector();
    BooleanVector allowGrps = new BooleanVector();
    BooleanVector isMasterVec = new BooleanVector();
    OptGroupVec optGrps = new OptGroupVec();

    rsbcmdi.HRSBTcCommands_getBlkPfmInterfaces(block.getCPtr(), 
                                               names.getCPtr(), 
                                               types.getCPtr(), 
                                               allowGrps.getCPtr(),
                                               isMasterVec.getCPtr(), 
                                               optGrps.getCPtr());
    ArrayList pfmNames = new ArrayList();
    ArrayList pfmTypes = new ArrayList();
    ArrayList grpFlags = new ArrayList();
    ArrayList masterVec = new ArrayList();
    ArrayList pfmGrps = new ArrayList();

    pfmNames.addAll(names.toList());
    pfmTypes.addAll(InterfaceKind.fromIdVector(types));
    grpFlags.addAll(allowGrps.toList());
    masterVec.addAll(isMasterVec.toList());
    pfmGrps.addAll(optGrps.toArrayList());

    ArrayList retVal = new ArrayList();
    InterfaceKind pfmType = null;
    for(int i=0; i < pfmNames.size(); i++) {
      pfmType = (InterfaceKind)pfmTypes.get(i);
      retVal.add(new PfmInterface(block, 
                                  (String)pfmNames.get(i),
                                  pfmType, 
                                  ((Boolean)masterVec.get(i)).booleanValue(), 
                                  ((Boolean)grpFlags.get(i)).booleanValue(), 
                                  (OptGroup)pfmGrps.get(i)));
      ((PfmInterface)retVal.get(i)).diagramTree = this;
    }
    return retVal;
  }

  /**
   * Rebuilds the block's interface list on every call and returns the first one whose name matches
   * exactly, or null.
   */
  public PfmInterface findInterface(Block block, String name)
  {
    PfmInterface retVal = null;
    ArrayList pfmIfs = getInterfaces(block);
    for(Iterator iter = pfmIfs.iterator(); iter.hasNext(); ) {
      PfmInterface pfmIf = (PfmInterface)iter.next();
      if(pfmIf.getName().equals(name)) {
        retVal = pfmIf;
        break;
      }
    }
    return retVal;
  }
  
  /**
   * Only the first reported type is used; when the engine reports none the interface defaults to
   * CLOCK. The first option group is taken as well.
   */
  public PfmInterface getExtPortInterface(ExternalPort extPort)
  {
    PfmInterface retVal = null;
    IntVector types = new IntVector();
    OptGroupVec optGrps = new OptGroupVec();
    
    boolean isMaster = rsbcmdi.HRSBTcCommands_getExtPortPfmInterfaces(extPort.getCPtr(), 
                                                                      types.getCPtr(), 
                                                                      optGrps.getCPtr());
    int curType = InterfaceKind.CLOCK.getID();
    if(types.size() > 0) {
      curType = types.createIter().next();
    }    
    retVal = new PfmInterface(extPort, 
                              InterfaceKind.fromId(curType), 
                              isMaster,
                              optGrps.createIter().nextGroup());
    retVal.diagramTree = this;
    return retVal;
  }
  
  /**
   * Cleared first, so blocks no longer reported as upgradeable drop out; names are kept only when
   * the engine reports some.
   */
  private void refreshUpgradeable()
  {
    upgradeableBlocks.clear();
    StringVector upgrdableBlkNames = new StringVector();
    if(rsbi.ContainsUpgradeableBlks(m_cPtr, upgrdableBlkNames.getCPtr())) {
      upgradeableBlocks.addAll(upgrdableBlkNames.toList());
    }
  }
  
  /**
   * Each locked path is resolved to a block; paths that no longer resolve are skipped.
   */
  public ArrayList getLockedBlocks()
  {
    ArrayList retVal = new ArrayList();
    StringVector lockedBlks = new StringVector();
    if(rsbi.ContainsLockedBlks(m_cPtr, lockedBlks.getCPtr())) {
      ArrayList strVec = lockedBlks.toList();
      for(Iterator iter = strVec.iterator(); iter.hasNext(); ) {
        String lockedBlk = (String)iter.next();
        Block block = getBlockByPath(lockedBlk);
        if(block != null) {
          retVal.add(block);
        }
      }
    }
    return retVal;
  }
  
  public int getUpgradeableCount()
  { return upgradeableBlocks.size(); }
  
  /**
   * Compared by full name, since upgradeableBlocks holds names filled by refreshUpgradeable.
   */
  public boolean isUpgradeable(Block block)
  { return upgradeableBlocks.contains(block.getFullName()); }

  public ArrayList getUpgradeableBlocks()
  { return upgradeableBlocks; }
  
  public Net getNetByPath(String path)
  {
    Net retVal = null;
    
    long aCPtr = rsbi.SWIGGetNetByPath(m_cPtr, path);
    if(aCPtr != 0) {
      retVal = new Net(aCPtr);
    }
    
    return retVal;
  }
  
  public InterfaceNet getBifConnByPath(String path)
  {
    InterfaceNet retVal = null;
    
    long aCPtr = rsbi.SWIGGetBifConnByPath(m_cPtr, path);
    if(aCPtr != 0) {
      retVal = new InterfaceNet(aCPtr);
    }
    
    return retVal;
  }

  /**
   * A new relation finder is built from the engine on every call, so hasAddrRelations queries the
   * engine each time.
   */
  public BlockFinder getAddrRelations()
  { return new BlockFinder(rsbi.RSBDiagram_getAddrRelations(m_cPtr)); }
  
  public boolean hasAddrRelations()
  { return getAddrRelations().getRelations().size() > 0; }
  
  /**
   * hierStr goes to the engine for the block, and guiStr becomes the block's expanded hierarchy
   * for this diagram.
   */
  public void setGuiString(HierBlock block, String hierStr, String guiStr)
  {
    rsbi.RSBDiagram_setGuiString(m_cPtr, hierStr, block.getCPtr());

    block.setExpandedHierarchy(this, guiStr);
  }
  
  /**
   * Clears the layout stored for the block (pending entries, the engine's string and the expanded
   * hierarchy); a non-null hierStr or guiStr is stored in their place.
   */
  public void clearLayout(HierBlock block, String hierStr, String guiStr)
  {
    guiStrings.remove(block.getFullName());
    guiTokens.remove(block.getFullName());
    setGuiString(block, hierStr == null ? "" : hierStr, guiStr == null ? "" : guiStr);
  }

  /**
   * Whether a hierarchical block holding the given block, at any level above it, is locked.
   */
  public boolean isInsideLockedBlock(HierBlock block)
  {
    for (Component3 level = block.getParent(); level != null && !level.isRoot(); level = level.getParent().getParent())
    {
      if (level.getParent().isLocked()) return true;
    }
    return false;
  }

  /**
   * An empty engine string is returned as null, so callers can test for a missing layout.
   */
  public String getGuiString(HierBlock block)
  {
    String retVal = null;
    
    String guiStr = rsbi.RSBDiagram_getGuiString(m_cPtr, block.getCPtr());
    if(guiStr.length() > 0) {
      retVal = guiStr;
    }
    
    return retVal;
  }
  
  /**
   * A pending entry from putGuiEntry takes priority over the engine's value; without one this
   * behaves like getGuiString.
   */
  public String getGuiValue(HierBlock block)
  {
    String retVal = null;
    
    if(guiStrings.containsKey(block.getFullName())) {
      retVal = (String)guiStrings.get(block.getFullName());
    } else {
      String guiStr = rsbi.RSBDiagram_getGuiString(m_cPtr, block.getCPtr());
      if(guiStr.length() > 0) {
        retVal = guiStr;
      }
    }
    
    return retVal;
  }
  
  /**
   * Pending tokens are split on HierBlock.LIST_SEPARATOR; otherwise the block's stored expanded
   * hierarchy is returned.
   */
  public ArrayList getGuiTokens(HierBlock block)
  {
    ArrayList retVal;
    
    if(guiTokens.containsKey(block.getFullName())) {
      retVal = Strings.tokenizeString((String)guiTokens.get(block.getFullName()),
                                      HierBlock.LIST_SEPARATOR);
    } else {
      retVal = block.getExpandedHierarchy(this);
    }
    
    return retVal;
  }
  
  public void setRefreshRequested()
  { refreshRequested = true; }
  
  public boolean isRefreshRequested()
  { return refreshRequested; }

  public void setGuiParam(HierBlock block, String key, String dict)
  { rsbi.RSBDiagram_setGuiParam(m_cPtr, key, dict, block.getCPtr()); }
  
  public String getGuiParam(HierBlock block, String key)
  { return rsbi.RSBDiagram_getGuiParam(m_cPtr, key, block.getCPtr()); }
  
  public void deleteGuiParam(HierBlock block, String key)
  { rsbi.RSBDiagram_deleteGuiParam(m_cPtr, key, block.getCPtr()); }

  /**
   * An absent paramHolder is sent as an empty name.
   */
  public void setTclCommentId(HierBlock holder, BaseItem paramHolder, String paramId)
  {
    rsbi.RSBDiagram_setNewTclCommentId(m_cPtr, 
                                       holder.getCPtr(), 
                                       (paramHolder != null)?paramHolder.getFullName():"", 
                                       paramId);
  }

  public String getTclParamId(HierBlock holder, String paramName)
  { return rsbi.RSBDiagram_getTclParamId(m_cPtr, holder.getCPtr(), paramName); }

  /**
   * A null guiStr drops both pending entries for the block; any other value stores guiStr and
   * tokens under the block's full name.
   */
  public void putGuiEntry(HierBlock block, String guiStr, String tokens)
  {
    if(guiStr == null) {
      guiStrings.remove(block.getFullName());
      guiTokens.remove(block.getFullName());
    } else {
      guiStrings.put(block.getFullName(), guiStr);
      guiTokens.put(block.getFullName(), tokens);
    }
  }
  
  /**
   * Sends every pending layout string to the engine; the stored string goes in as hierStr and the
   * stored tokens as guiStr.
   */
  public void applyGuiEntries()
  {
    for(Iterator iter = guiStrings.keySet().iterator(); iter.hasNext(); ) {
      String blkPath = (String)iter.next();
      Block block = getBlockByPath(blkPath);
      // The root block's path may not resolve through getBlockByPath, so it is matched against the
      // root block by name instead.
      if(block == null && blkPath.equals(getRootBlock().getFullName())) {
        block = getRootBlock();
      }
      if(block != null && block instanceof HierBlock) {
        setGuiString((HierBlock)block, 
                     (String)guiStrings.get(blkPath),
                     (String)guiTokens.get(blkPath));
      }
    }
    // Clearing guiStrings means isModified no longer counts these entries.
    guiStrings.clear();
  }
  
  /**
   * A scoped diagram never reports modified; otherwise an engine change or any pending layout
   * string counts.
   */
  public boolean isModified()
  { return (!isScopedDiagram() && (designFile.isModified() || !guiStrings.isEmpty())); }

  public boolean isSameFile(SourceFile file)
  { return designFile.getFileName().equals(file.getName()); }

  public String getFileName()
  { return designFile.getFileName(); }

  /**
   * Empty means the root node has no children, which is also the state while a script task runs.
   */
  public boolean isEmpty()
  { return rootNode.getChildCount() == 0; }
  
  public boolean isUpdatePending()
  { return updatePending; }

  /**
   * The object kinds this tree shows, from blocks and nets to block ports and interfaces.
   */
  public static ResourceItem[] getHandledTypes()
  {
    return new ResourceItem[] {RsbObjectType.RSB_NET,
			       RsbObjectType.RSB_HIERBLOCK,
			       RsbObjectType.RSB_BLOCK,
			       RsbObjectType.RSB_INTERFACE_CONN,
			       RsbObjectType.RSB_EXTERNAL_INTERFACE,
			       RsbObjectType.RSB_EXTERNAL_PORT,
                               RsbObjectType.RSB_COMMENT_BLOCK,
                               RsbObjectType.RSB_BLOCK_PORT,
                               RsbObjectType.RSB_BLOCK_INTERFACE};
  }

  /**
   * The argument is ignored; the name is always the root design's name.
   */
  @Override
  public String formatName(Object name)
  { return getRootDesign().getName(); }
  
  @Override
  public ResourceItem getKind()
  { return RsbObjectType.RSB_SYSTEM; }

  @Override
  public String getTypeName()
  { return getKind().getName(); }

  @Override
  public String getDescription2(boolean value)
  { return ""; }
  
  @Override
  public String toString()
  { return getRootBlock().getName(); }

  public boolean isFileValid()
  { return RsbMgr.getMgrForDesign(this).getEngineMgr().isDesignValidated(this); }

  /**
   * Asks the engine manager for the directory to use when saving this design under a new name.
   */
  public String createNode(String name, String uniqueId, DesignGroup group, String parentDir)
  { return RsbMgr.getMgrForDesign(this).getEngineMgr().getDirForSaveDesignAs(this, name, uniqueId, group, parentDir); }
  
  /**
   * Rebuilds everything derived from the engine: tree nodes, selectables and the upgradeable list.
   * Callers that have a model must fire nodeStructureChanged afterwards.
   */
  final void rebuildTree()
  {
    rootNode.removeAllChildren();
    addChildNodes(getRootDesign(), rootNode);
    rebuildSelectables();
    refreshUpgradeable();
  }

  @Override
  public String getName()
  { return getRootBlock().getName(); }

  /**
   * The cast assumes every node's user object is a Selectable, which holds for the nodes built
   * here.
   */
  public Selectable getSelectableAt(TreePath path)
  { return (Selectable)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject(); }

  /**
   * External port interfaces are added first, then the interfaces of each platform block.
   */
  private void rebuildSelectables()
  {
    selectables.clear();
    ArrayList extPorts = getAllPfmExtPorts();
    for(Iterator iter = extPorts.iterator(); iter.hasNext(); ) {
      ExternalPort extPort = (ExternalPort)iter.next();
      PfmInterface pfm = getExtPortInterface(extPort);
      if(pfm != null) {
        selectables.add(pfm); 
      }
    }
    ArrayList pfmBlks = getAllPfmBlocks();
    for(Iterator iter = pfmBlks.iterator(); iter.hasNext(); ) {
      Block pfmBlk = (Block)iter.next();
      selectables.addAll(getInterfaces(pfmBlk));
    }
  }
  
  /**
   * Category nodes come first in a fixed order (external interfaces, interface connections,
   * external ports, nets) followed by one node per block; each category node is made only if the
   * design has at least one item of that kind.
   */
  public void addChildNodes(Component3 design, final DefaultMutableTreeNode anchor)
  {
    addExternalInterfaceNodes(design, anchor);
    addInterfaceConnNodes(design, anchor);
    addExternalPortNodes(design, anchor);
    addNetNodes(design, anchor);
    addBlockNodes(design, anchor);
  }
  
  private void addExternalInterfaceNodes(Component3 design, final DefaultMutableTreeNode anchor)
  {
    DefaultMutableTreeNode eiHolderNode = null;
    for(Iterator iter = design.getExtBifs().iterator(); iter.hasNext(); ) {
      ExternalInterface extIf = (ExternalInterface)iter.next();
      if(eiHolderNode == null) {
        SelectableGroup eiHolder;
        eiHolder = new SelectableGroup(RsbObjectType.RSB_EXTERNAL_INTERFACES);
        eiHolderNode = new DefaultMutableTreeNode(eiHolder);
        anchor.add(eiHolderNode);
      }
      // At the root design an external interface gets its own node with one child per physical
      // pin; inside a hierarchy the inner interface is shown instead, without pins.
      if(design.equals(getRootDesign())) {
        DefaultMutableTreeNode extIfNode = new DefaultMutableTreeNode(extIf);
        eiHolderNode.add(extIfNode);
        
        // add the interface's pins
        for(PortMapIter pinIter = extIf.createPortMapIter(); pinIter.hasNext(); ) {
          NetPinRef ref = pinIter.nextPortMap().getPhysical();
          extIfNode.add(new DefaultMutableTreeNode(ref.getPort()));
        }
      } else {
        eiHolderNode.add(new DefaultMutableTreeNode(extIf.getHierInterface()));
      }
    } 
  }

  private void addInterfaceConnNodes(Component3 design, final DefaultMutableTreeNode anchor)
  {
    DefaultMutableTreeNode ibHolderNode = null;
    for(Iterator iter = design.getBifConns().iterator(); iter.hasNext(); ) {
      InterfaceNet ifConn = (InterfaceNet)iter.next();
      if(ibHolderNode == null) {
        SelectableGroup ibHolder;
        ibHolder = new SelectableGroup(RsbObjectType.RSB_INTERFACE_CONNS);
        ibHolderNode = new DefaultMutableTreeNode(ibHolder);
        anchor.add(ibHolderNode);
      }
      ibHolderNode.add(new DefaultMutableTreeNode(ifConn));
    }
  }

  private void addExternalPortNodes(Component3 design, final DefaultMutableTreeNode anchor)
  {
    DefaultMutableTreeNode epHolderNode = null;
    for(Iterator iter = design.getExtPorts().iterator(); iter.hasNext(); ) {
      ExternalPort extPort = (ExternalPort)iter.next();
      // Ports flagged as ignored in the GUI get no node and do not cause an empty category node.
      if(extPort.isIgnoredInGui()) {
        continue;
      }
      if(epHolderNode == null) {
        SelectableGroup epHolder;
        epHolder = new SelectableGroup(RsbObjectType.RSB_EXTERNAL_PORTS);
        epHolderNode = new DefaultMutableTreeNode(epHolder);
        anchor.add(epHolderNode);
      }
      // At the root the external port is shown; inside a hierarchy its inner port is shown.
      if(design.isRoot()) {
        epHolderNode.add(new DefaultMutableTreeNode(extPort));
      } else {
        epHolderNode.add(new DefaultMutableTreeNode(extPort.getHierPort()));
      }
    }
  }

  private void addNetNodes(Component3 design, final DefaultMutableTreeNode anchor)
  {
    DefaultMutableTreeNode netHolderNode = null;
    for(Iterator iter = design.getNets().iterator(); iter.hasNext(); ) {
      Net net = (Net)iter.next();
      if(netHolderNode == null) {
        SelectableGroup netHolder;
        netHolder = new SelectableGroup(RsbObjectType.RSB_NETS);
        netHolderNode = new DefaultMutableTreeNode(netHolder);
        anchor.add(netHolderNode);
      }
      netHolderNode.add(new DefaultMutableTreeNode(net));
    }
  }

  private void addBlockNodes(Component3 design, final DefaultMutableTreeNode anchor)
  {
    for(Iterator iter = design.getBlocks().iterator(); iter.hasNext(); ) {
      Block block = (Block)iter.next();
      // If several blocks match, the last one visited wins.
      if(block.getVlnv().startsWith("xilinx.com:ip:noc:")) {
        nocBlockPath = block.getFullName();
      }
      addBlockSubtree(block, anchor);
    }
  }

  /**
   * Adds the physical port of each port map of the interface, so a leaf block's ports that belong
   * to an interface can be left out.
   */
  private void collectInterfacePins(Interface bif, Collection ports)
  {
    PortMapIter pinIter = bif.createPortMapIter();
    while(pinIter.hasNext()) {
      NetPinRef ref = pinIter.nextPortMap().getPhysical();
      ports.add(ref.getPort());
    }
  }
  
  /**
   * Objects outside this diagram's root, or of kinds not listed, give null without searching the
   * tree.
   */
  public DefaultMutableTreeNode getNodeFor(Selectable obj)
  {
    DefaultMutableTreeNode retVal = null;
    if(obj == null) {
      // do nothing
    } else if(!contains(obj)) {
      // do nothing
    } else if(obj instanceof Block) {
      retVal = findNodeForBlock((Block)obj);
    } else if(obj instanceof Net) {
      retVal = findNodeForNet((Net)obj);
    } else if(obj instanceof ExternalInterface) {
      retVal = findNodeForExtIf((ExternalInterface)obj);
    } else if(obj instanceof ConnectedInterface) {
      retVal = findNodeForBif((ConnectedInterface)obj);
    } else if(obj instanceof ExternalPort) {
      retVal = findNodeForExtPort((ExternalPort)obj);
    } else if(obj instanceof Pin) {
      retVal = findNodeForPort((Pin)obj);
    } else if(obj instanceof InterfaceNet) {
      retVal = findNodeForIfConn((InterfaceNet)obj);
    }
    return retVal;
  }

  /**
   * Finds the block that owns the object and tests whether climbing from it reaches this diagram's
   * root block; unlisted kinds and null give false.
   */
  public boolean contains(Selectable obj)
  {
    boolean retVal = false;
    if(obj == null) {
      // do nothing
    } else if(obj instanceof Block) {
      retVal = isUnderRoot((Block)obj);
    } else if(obj instanceof Net) {
      retVal = isUnderRoot(((Net)obj).getParent().getHierBlock());
    } else if(obj instanceof ExternalInterface) {
      retVal = isUnderRoot(((ExternalInterface)obj).getParent().getHierBlock());
    } else if(obj instanceof ConnectedInterface) {
      retVal = isUnderRoot(((ConnectedInterface)obj).getParentBlock());
    } else if(obj instanceof ExternalPort) {
      retVal = isUnderRoot(((ExternalPort)obj).getParent().getHierBlock());
    } else if(obj instanceof Pin) {
      retVal = isUnderRoot(((Pin)obj).getParentBlock());
    } else if(obj instanceof InterfaceNet) {
      retVal = isUnderRoot(((InterfaceNet)obj).getParent().getHierBlock());
    } 
    return retVal;
  }

  /**
   * Climbs through parent designs until a block has no parent, then compares that top block with
   * the root block; a null block gives false.
   */
  private boolean isUnderRoot(Block block)
  {
    boolean retVal = false;
    Block curBlk = block;
    while(curBlk != null && curBlk.getParent() != null) {
      curBlk = curBlk.getParent().getHierBlock();
    }
    retVal = (curBlk != null && curBlk.equals(getRootBlock()));
    return retVal;
  }

  /**
   * Builds the chain of blocks from just below the root down to the block, e.g. [a, b, c] for
   * block c inside b inside a, then descends the tree matching one level per entry. The result
   * stays null unless the block itself is matched.
   */
  private DefaultMutableTreeNode findNodeForBlock(Block block) 
  {
    DefaultMutableTreeNode retVal = null;
    if(block.equals(getRootBlock())) {
      retVal = rootNode;
    } else {
      ArrayList chain = new ArrayList();
      chain.add(block);
      HierBlock parBlk = block.getParent().getHierBlock();
      while(!parBlk.equals(getRootBlock())) {
        chain.add(0, parBlk);
        parBlk = parBlk.getParent().getHierBlock();
      }
      
      DefaultMutableTreeNode parNode = rootNode; 
      DefaultMutableTreeNode blkNode = null;
      // The walk also stops once a node without children is reached, since nothing deeper can
      // match.
      for(Iterator iter = chain.iterator(); iter.hasNext() && parNode.getChildCount() != 0 && blkNode == null; ) {
        Block blk = (Block)iter.next();
        Enumeration childIter = parNode.children();
        while(childIter.hasMoreElements()) {
          DefaultMutableTreeNode curBlkNode = (DefaultMutableTreeNode)childIter.nextElement();
          Selectable curBlk = (Selectable)curBlkNode.getUserObject();
          if(curBlk.equals(blk)) {
            if(curBlk.equals(block)) {
              blkNode = curBlkNode;
            }
            parNode = curBlkNode;
            break;
          }
        }
      }
      retVal = blkNode;
    }

    return retVal;
  }
  
  private DefaultMutableTreeNode findNodeForNet(Net net)
  {
    DefaultMutableTreeNode retVal = null;
    DefaultMutableTreeNode parNode = findNodeForBlock(net.getParent().getHierBlock());
    if(parNode != null) {
      retVal = findChildNode(parNode, net, RsbObjectType.RSB_NETS);
    }
    return retVal;
  }

  private DefaultMutableTreeNode findNodeForExtIf(ExternalInterface extIf)
  {
    DefaultMutableTreeNode retVal = null;
    DefaultMutableTreeNode parNode = findNodeForBlock(extIf.getParent().getHierBlock());
    if(parNode != null) {
      retVal = findChildNode(parNode, extIf, RsbObjectType.RSB_EXTERNAL_INTERFACES);
    }
    return retVal;
  }

  private DefaultMutableTreeNode findNodeForExtPort(ExternalPort extPort)
  {
    DefaultMutableTreeNode retVal = null;
    DefaultMutableTreeNode parNode = findNodeForBlock(extPort.getParent().getHierBlock());
    if(parNode != null) {
      retVal = findChildNode(parNode, extPort, RsbObjectType.RSB_EXTERNAL_PORTS);
    }
    return retVal;
  }

  private DefaultMutableTreeNode findNodeForIfConn(InterfaceNet ifConn)
  {
    DefaultMutableTreeNode retVal = null;
    DefaultMutableTreeNode parNode = findNodeForBlock(ifConn.getParent().getHierBlock());
    if(parNode != null) {
      retVal = findChildNode(parNode, ifConn, RsbObjectType.RSB_INTERFACE_CONNS);
    }
    return retVal;
  }

  /**
   * On a hierarchical block the interface sits in the external-interfaces category of the block's
   * node; on a leaf block it is a direct child of the block node, as built by addBlockSubtree.
   */
  private DefaultMutableTreeNode findNodeForBif(ConnectedInterface intf)
  {
    DefaultMutableTreeNode retVal = null;
    DefaultMutableTreeNode parNode = findNodeForBlock(intf.getParentBlock());
    if(parNode != null) {
      Block block = (Block)parNode.getUserObject();
      if(block instanceof HierBlock) {
        retVal = findChildNode(parNode, intf, RsbObjectType.RSB_EXTERNAL_INTERFACES);
      } else {
        for(int i=0; i < parNode.getChildCount(); i++) {
          DefaultMutableTreeNode curPort = (DefaultMutableTreeNode)parNode.getChildAt(i);
          if(curPort.getUserObject().equals(intf)) {
            retVal = curPort;
            break;
          }
        }
      }
    }
    return retVal;
  }

  /**
   * Ports follow the same rule as interfaces: the external-ports category for a hierarchical
   * block, direct children for a leaf block.
   */
  private DefaultMutableTreeNode findNodeForPort(Pin port)
  {
    DefaultMutableTreeNode retVal = null;
    DefaultMutableTreeNode parNode = findNodeForBlock(port.getParentBlock());
    if(parNode != null) {
      Block block = (Block)parNode.getUserObject();
      if(block instanceof HierBlock) {
        retVal = findChildNode(parNode, port, RsbObjectType.RSB_EXTERNAL_PORTS);
      } else {
        for(int i=0; i < parNode.getChildCount(); i++) {
          DefaultMutableTreeNode curPort = (DefaultMutableTreeNode)parNode.getChildAt(i);
          if(curPort.getUserObject().equals(port)) {
            retVal = curPort;
            break;
          }
        }
      }
    }
    return retVal;
  }

  /**
   * Searches only inside the category group of the given kind; no group, or an empty one, gives
   * null.
   */
  private DefaultMutableTreeNode findChildNode(DefaultMutableTreeNode parNode, Selectable childObj, RsbObjectType kind)
  {
    DefaultMutableTreeNode retVal = null;
    DefaultMutableTreeNode holderNode = findCategoryNode(parNode, kind);
    if(holderNode != null && holderNode.getChildCount() != 0) {
      Enumeration childIter = holderNode.children();
      while(childIter.hasMoreElements()) {
        DefaultMutableTreeNode curChildNode = (DefaultMutableTreeNode)childIter.nextElement();
        if(curChildNode.getUserObject().equals(childObj)) {
          retVal = curChildNode;
          break;
        }
      }
    }
    return retVal;
  }
  
  /**
   * Category groups are recognised by being a SelectableGroup of the given kind; the first such
   * child is returned.
   */
  private DefaultMutableTreeNode findCategoryNode(DefaultMutableTreeNode parNode, 
                                                  RsbObjectType kind)
  {
    DefaultMutableTreeNode retVal = null;
    if(parNode != null && parNode.getChildCount() != 0) {
      Enumeration childIter = parNode.children();
      while(childIter.hasMoreElements()) {
        DefaultMutableTreeNode curChild = (DefaultMutableTreeNode)childIter.nextElement();
        Selectable curChildObj = (Selectable)curChild.getUserObject();
        if(curChildObj instanceof SelectableGroup && curChildObj.getKind().equals(kind)) {
          retVal = curChild;
          break;
        }
      }
    }
    return retVal;
  }

  @Override
  public void handleTclEvent(HTclEvent tclEvent) 
  {
    RDITclEventType evType = (RDITclEventType)tclEvent.getType();
    // Script tasks may nest; only the outermost start and end act, tracked by scriptTaskDepth.
    if(evType == (RDITclEventType.RSB_SCRIPT_TASK)) {
      if(tclEvent.isBefore()) {
        scriptTaskDepth++;
        if(scriptTaskDepth == 1) {
          ArrayList evTypes = new ArrayList();
          evTypes.add(RDITclEventType.RSB_SCRIPT_TASK);
          evTypes.add(RDITclEventType.RSB_COPY_OBJECT);
          evTypes.add(RDITclEventType.RSB_REMOVE_OBJECT);
          evTypes.add(RDITclEventType.RUN_DELETE);
          evTypes.add(RDITclEventType.FILE_SET_CHANGE);
          evTypes.add(RDITclEventType.FILE_SET_DELETE);
          evTypes.add(RDITclEventType.DG_GRAPH_STALE);
          evTypes.add(RDITclEventType.DG_UPDATE_GRAPH);
          evTypes.add(RDITclEventType.REPORT_IP_STATUS_STALE);
          evTypes.add(RDITclEventType.RSB_SAVE_DIAGRAM);
          evTypes.add(RDITclEventType.RSB_CLOSE_DIAGRAM);
          evTypes.add(RDITclEventType.RSB_NOC_COMPILE);
          
          // While the outermost task runs, only this listed set of event types stays registered.
          PAEnvUtils.registerOnlyEvents(evTypes);  
          if(!updatePending) {
            // a pending delayed update has already turned suppression on
            updateSuppression(true);
          }
          // The tree is emptied and the model told, so views show nothing rather than stale nodes
          // while the engine changes.
          if(rootNode.getChildCount() > 0) {
            rootNode.removeAllChildren();
            treeModel.nodeStructureChanged(rootNode);
          }
        }
      } else {
        // When the outermost task ends, the GUI event registration is restored before the tree is
        // rebuilt.
        scriptTaskDepth--;
        if(scriptTaskDepth == 0) {
          PAEnvUtils.registerGUITclEvents();
          
          if(HSystem.isSourcingTclFile()) {
            // more Tcl code may follow while a file is being sourced,
            // so the tree update is deferred
            scheduleDelayedUpdate();
          } else {
            rebuildTree();
            treeModel.nodeStructureChanged(rootNode);
            // This resume pairs with the suppress made when the task started or when the delayed
            // update was first scheduled.
            updateSuppression(false);
          }
        }
      }
    } else if(tclEvent.isAfter() && HSystem.isSourcingTclFile()) {
      scheduleDelayedUpdate();
    } else if(evType == RDITclEventType.RSB_REMOVE_OBJECT) {
      if(tclEvent.isBefore()) {
        // Before a removal, the objects about to go are added to the root block's ignore list so
        // they are skipped while the engine removes them; this also happens inside a script task.
        Deletion deletion = new Deletion(tclEvent.getDataCPtr(), false);
        SelectionSet selSet = new SelectionSet(deletion);
        getRootBlock().addIgnoredAll(this, selSet);
      }
      // Outside a script task, a removal clears the tree before it happens and rebuilds it after,
      // with listeners suppressed in between.
      if(scriptTaskDepth == 0) {
        if(tclEvent.isBefore()) {
          updateSuppression(true);
          if(rootNode.getChildCount() > 0) {
            rootNode.removeAllChildren();
            treeModel.nodeStructureChanged(rootNode);
          }
        } else {
          rebuildTree();
          treeModel.nodeStructureChanged(rootNode);
          updateSuppression(false);
        }
      }
    } else if(evType == RDITclEventType.RSB_LOCK_CHANGE || 
              evType == RDITclEventType.BDCELL_LOCK_CHANGE) {
      // Lock changes only refresh the upgradeable list; the tree itself is kept.
      refreshUpgradeable();
    } else if(scriptTaskDepth == 0) {
      updateSuppression(true);
      rebuildTree();
      treeModel.nodeStructureChanged(rootNode);
      updateSuppression(false);
    }
  }
  
  /**
   * Registers for command notifications and starts a single timer; further calls while the timer
   * exists do not restart it. Suppression is switched on only if nothing else holds it.
   */
  private void scheduleDelayedUpdate()
  {
    CommandsProcessor.sharedInstance().registerCommandListener(this);

    if(updateTimer == null) {
      updatePending = true;
      if(suppressDepth == 0) {
        updateSuppression(true);
      }

      // 500 ms in robot running mode, 2 s otherwise
      updateTimer = new HTimer((HSystem.isRobotRunningMode()) ? 500 : 2000, 
                                     true, 
                                     false, 
                                     "RSBSystem Delayed Update Timer");
    }
  }

  @Override
  public void commandStarted(String cmd) 
  {}
  
  /**
   * Acts only once the timer has stopped and an update is pending; the timer reference is dropped
   * before refreshing, so a later event can schedule a fresh one.
   */
  @Override
  public void commandFinished(String cmd) 
  {
    // the delay has elapsed, so update the tree now
    if(updateTimer != null && !updateTimer.isRunning()) {
      if(updatePending) {
        updateTimer = null;
        
        refreshTreeSafely();
      }
    }
  }
  
  @Override
  public void sourcingTclFinished()
  {
    // sourcing is over: stop listening for commands and update the tree now
    CommandsProcessor.sharedInstance().unregisterCommandListener(this);
    refreshTreeSafely();
  }
  
  /**
   * TreeUpdater runs on the Swing event thread: directly when already there, otherwise through
   * invokeAndWait so the caller waits for it. Both checked exceptions are caught and ignored, so
   * the method returns either way.
   */
  public void refreshTreeSafely()
  {
    Runnable run = new TreeUpdater(this);
     
    if(SwingUtilities.isEventDispatchThread()) {
      run.run();
    } else {
      try {
        SwingUtilities.invokeAndWait(run);
      } catch(InterruptedException ex) {
      } catch(InvocationTargetException ex) {
      }
    }
  } 
  
  /**
   * Every item is cast to Comment, so only comments may be passed; each is removed from its
   * hierarchical block, and listeners are then sent a suppress and a resume.
   */
  public void detachItems(Collection items)
  {
    Collection totalSelectables = items;
    for(Iterator iter = totalSelectables.iterator(); iter.hasNext(); ) {
      Comment comment = (Comment)iter.next();
      HierBlock cur = comment.getParent().getHierBlock();
      cur.clearComment(this, comment);
    }
    updateSuppression(true);
    updateSuppression(false);
  }

  public boolean canDelete(Selectable sel, StringVector errors)
  {
    boolean retVal = true;
   
    // For a pin or a block interface, isInIp starts above the owning block, so that block itself
    // is also tested as an IP block.
    boolean isInIp = isInIp(sel);
    if(!isInIp && sel instanceof Pin)  {
      isInIp = ((Pin)sel).getParentBlock().isIpBlock();
    } else if(!isInIp && sel instanceof ConnectedInterface) {
      isInIp = ((ConnectedInterface)sel).getParentBlock().isIpBlock();
    }
    if(isInIp) {
      retVal = false;
      // Each refusal appends one message to errors and returns false; sel is allowed when neither
      // check applies.
      errors.pushBack(sel.getTypeName() + " '" + sel.getName() + 
                      "' is part of an IP and cannot be deleted.");
    } else if((sel instanceof Pin && ((Pin)sel).getParentBlock().getBifsUsingPort(((Pin)sel)).size() > 0) || 
              (sel instanceof ExternalPort && ((ExternalPort)sel).getParent().getHierBlock().getBifsUsingPort(((ExternalPort)sel).getHierPort()).size() > 0)) {
      retVal = false;
      errors.pushBack(sel.getTypeName() + " '" + sel.getName() + 
                      "' is part of interface pin and cannot be deleted.");
    }

    return retVal;
  }
  
  /**
   * A net inside an IP cannot be disconnected; the reason is added to errors.
   */
  public boolean canDisconnectNet(Net net, StringVector errors)
  {
    if(isInIp(net)) {
      errors.pushBack(net.getTypeName() + " '" + net.getName() + "' is part of an IP and cannot be disconnected.");
      return false;
    }
    return true;
  }

  /**
   * An interface net inside an IP cannot be disconnected; the reason is added to errors.
   */
  public boolean canDisconnectInterfaceNet(InterfaceNet net, StringVector errors)
  {
    if(isInIp(net)) {
      errors.pushBack(net.getTypeName() + " '" + net.getName() + "' is part of an IP and cannot be disconnected.");
      return false;
    }
    return true;
  }

  /**
   * Climbs from the owning block toward the root and stops at the first IP block; the root block
   * itself is never tested.
   */
  public boolean isInIp(Selectable sel)
  {
    boolean retVal = false;
    
    Block blk = getOwnerBlock(sel);
    while(blk != null && !blk.equals(getRootBlock())) {
      if(blk.isIpBlock()) {
        retVal = true;
        break;
      }
      blk = blk.getParent().getHierBlock();
    }
    
    return retVal;
  }
  
  /**
   * For a pin or a block interface this is the hierarchical block around the owning block, not the
   * owning block; the root block and unlisted kinds give null.
   */
  public HierBlock getOwnerBlock(Selectable obj)
  {
    HierBlock retVal = null;
    
    if(obj instanceof Block) {
      Block block = (Block)obj;
      if(!block.equals(getRootBlock())) {
        retVal = block.getParent().getHierBlock(); 
      }
    } else if(obj instanceof Pin) {
      retVal = ((Pin)obj).getParentBlock().getParent().getHierBlock();
    } else if(obj instanceof ConnectedInterface) {
      retVal = ((ConnectedInterface)obj).getParentBlock().getParent().getHierBlock();
    } else if(obj instanceof ExternalInterface) {
      retVal = ((ExternalInterface)obj).getParent().getHierBlock();
    } else if(obj instanceof ExternalPort) {
      retVal = ((ExternalPort)obj).getParent().getHierBlock();
    } else if(obj instanceof Net) {
      retVal = ((Net)obj).getParent().getHierBlock();
    } else if(obj instanceof InterfaceNet) {
      retVal = ((InterfaceNet)obj).getParent().getHierBlock();
    } else {
      // do nothing
    }
   
    return retVal;
  }
  
  /**
   * Stops any pending delayed update before dropping both listener registrations, so no later
   * timer or event acts on this object.
   */
  public void cleanup()
  {
    if(updateTimer != null) {
      updateTimer.stop();
      updateTimer = null;
    }
    CommandsProcessor.sharedInstance().unregisterCommandListener(this);
    HTclEventBroker.sharedInstance().removeListener(this);
  }
  
  /**
   * With no anchor, the parent node is found by searching the tree. A parent node that cannot be
   * found means the block gets no node.
   */
  private void addBlockSubtree(Block block, DefaultMutableTreeNode anchor)
  {
    Block parBlk = block.getParent().getHierBlock();
    DefaultMutableTreeNode parNode = anchor;
    if(parNode == null) {
      if(parBlk.equals(getRootBlock())) {
        parNode = rootNode;
      } else {
        parNode = findNodeForBlock(parBlk);
      }
    }
    if(parNode == null) {
      // do nothing
    } else {
      DefaultMutableTreeNode blockNode = new DefaultMutableTreeNode(block);
      parNode.add(blockNode);
      // A hierarchical block gets its inner design's categories and blocks beneath it,
      // recursively; a leaf block gets its interfaces, then only the ports no interface maps to.
      if(block instanceof HierBlock) {
        Component3 design = ((HierBlock)block).getDesign();
        addChildNodes(design, blockNode);
      } else {
        ArrayList blkPorts = new ArrayList();
        for(Iterator iter = block.getBifs().iterator(); iter.hasNext(); ) {
          ConnectedInterface conIf = (ConnectedInterface)iter.next();
          collectInterfacePins(conIf, blkPorts);
          blockNode.add(new DefaultMutableTreeNode(conIf));        
        }
        for(Iterator iter = block.getPorts().iterator(); iter.hasNext(); ) {
          Pin port = (Pin)iter.next();
          if(!blkPorts.contains(port)) {
            blockNode.add(new DefaultMutableTreeNode(port));
          }        
        }
      }
    }
  }
  
  /**
   * Adds one port node without a rebuild; on a hierarchical block it goes into the external-ports
   * group, created when missing, and on a leaf block it is appended directly.
   */
  private void addPortNode(Pin port)
  {
    Block blk = port.getParentBlock(); 
    DefaultMutableTreeNode parNode = findNodeForBlock(blk);
    if(parNode == null) {
      // do nothing
    } else {
      DefaultMutableTreeNode categoryNode; 
      if(blk instanceof HierBlock) {
        categoryNode = findCategoryNode(parNode, RsbObjectType.RSB_EXTERNAL_PORTS);
        if(categoryNode == null) {
          SelectableGroup portHolder;
          portHolder = new SelectableGroup(RsbObjectType.RSB_EXTERNAL_PORTS);
          categoryNode = new DefaultMutableTreeNode(portHolder);
          parNode.add(categoryNode);
        }
        categoryNode.add(new DefaultMutableTreeNode(port));
      } else {
        parNode.add(new DefaultMutableTreeNode(port));
      }
    }
  }
  
  /**
   * The single-node adders below share one pattern: find the parent block's node, create the
   * category group if it is missing, and append the new node at the end.
   */
  private void addExtPortNode(ExternalPort port)
  {
    DefaultMutableTreeNode parNode = findNodeForBlock(port.getParent().getHierBlock());
    if(parNode == null) {
      // do nothing
    } else {
      DefaultMutableTreeNode child = findCategoryNode(parNode, RsbObjectType.RSB_EXTERNAL_PORTS);
      if(child == null) {
        SelectableGroup portHolder;
        portHolder = new SelectableGroup(RsbObjectType.RSB_EXTERNAL_PORTS);
        child = new DefaultMutableTreeNode(portHolder);
        parNode.add(child);
      }
      child.add(new DefaultMutableTreeNode(port));
    }
  }
    
  private void addExtIfNode(ExternalInterface extIf)
  {
    DefaultMutableTreeNode parNode = findNodeForBlock(extIf.getParent().getHierBlock());
    if(parNode == null) {
      // do nothing
    } else {
      DefaultMutableTreeNode child = findCategoryNode(parNode, RsbObjectType.RSB_EXTERNAL_INTERFACES);
      if(child == null) {
        SelectableGroup ifHolder;
        ifHolder = new SelectableGroup(RsbObjectType.RSB_EXTERNAL_INTERFACES);
        child = new DefaultMutableTreeNode(ifHolder);
        parNode.add(child);
      }
      child.add(new DefaultMutableTreeNode(extIf));
    }
  }  
  
  private void addNetNode(Net net)
  {
    DefaultMutableTreeNode parNode = findNodeForBlock(net.getParent().getHierBlock());
    if(parNode == null) {
      // do nothing
    } else {
      DefaultMutableTreeNode child = findCategoryNode(parNode, RsbObjectType.RSB_NETS);
      if(child == null) {
        SelectableGroup netHolder;
        netHolder = new SelectableGroup(RsbObjectType.RSB_NETS);
        child = new DefaultMutableTreeNode(netHolder);
        parNode.add(child);
      }
      child.add(new DefaultMutableTreeNode(net));
    }
  }
  
  private void addIfConnNode(InterfaceNet ifNet)
  {
    DefaultMutableTreeNode parNode = findNodeForBlock(ifNet.getParent().getHierBlock());
    if(parNode == null) {
      // do nothing
    } else {
      DefaultMutableTreeNode child = findCategoryNode(parNode, RsbObjectType.RSB_INTERFACE_CONNS);
      if(child == null) {
        SelectableGroup netHolder;
        netHolder = new SelectableGroup(RsbObjectType.RSB_INTERFACE_CONNS);
        child = new DefaultMutableTreeNode(netHolder);
        parNode.add(child);
      }
      child.add(new DefaultMutableTreeNode(ifNet));
    }
  }

  /**
   * Walks the hierarchy one level at a time: hierarchical blocks put their designs on the next
   * level and leaf blocks are collected. For a root with leaf x and hierarchy h holding leaf y,
   * the result is [x, y].
   */
  public Collection collectLeafBlocks()
  {
    ArrayList retVal = new ArrayList();

    ArrayList curWgts = new ArrayList();
    ArrayList nextWgts = new ArrayList();

    curWgts.add(getRootDesign());
    while(curWgts.size() > 0) {
      // move the current level into the work list
      nextWgts.clear();
      nextWgts.addAll(curWgts);
      curWgts.clear();

      // process each design of this level
      Iterator wgtIter = nextWgts.iterator();
      while(wgtIter.hasNext()) {
        Component3 curWgt = (Component3)wgtIter.next();
        BlockIter blksToProc = curWgt.createBlockIter();
        while(blksToProc.hasNext()) {
          Block curBlk = blksToProc.nextBlock();
          if(curBlk instanceof HierBlock) {
            curWgts.add(((HierBlock)curBlk).getDesign());
          } else {
            retVal.add(curBlk);
          }
        }
      }         
    }
    return retVal;
  }

}
