/*
 * Shows the device's IO banks as a tree table and lets the user place, unplace and revert signal
 * groups on byte groups. Rows are grouped by SLR when the device has more than one fabric SLR,
 * then by column. Each byte row records the signal group that occupies it. The constructor
 * prepares placement, loads signals, builds the model and fills the tree. Each place, unplace or
 * revert calls PortCommands, then refreshes the rows from the netlist and rebuilds the status
 * banner. The banner runs a DRC per signal, marks failing byte rows and enables or disables OK
 * through the listener. The state the steps share is signalToRow, the signal lists and the
 * modified flag.
 */
package ui.dlg.byteplanner;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.grip.grip;
import ui.data.common.collections.StringVector;
import ui.data.device.ByteGroup;
import ui.data.device.Chip;
import ui.data.device.DeviceModel;
import ui.data.device.DeviceNodeKind;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.collections.HDARPinGroupIter;
import ui.data.signal.DrcResult;
import ui.data.signal.DummySignal;
import ui.data.signal.MessageIterator;
import ui.data.signal.Signal2;
import ui.data.signal.SignalGroup;
import ui.data.signal.GripNgroupVec;
import ui.data.signal.SignalMessage;
import ui.data.signal.SignalResolver;
import ui.cmd.PortCommands;
import ui.dlg.common.ColorBannerPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.projecti;
import ui.resource.MigResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.TableColumnPreferable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.swing.button.ResourceButton;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewType;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.Message2;

/**
 * The ClipboardOwner role is met by an empty lostOwnership, so losing the clipboard has no effect
 * here.
 */
public class MigTreePanel extends SelectableTreeTablePanel implements ClipboardOwner
{
  /**
   * Every PortCommands call and every grip or netlist query below goes through this floorplan.
   */
  Floorplan design;
  /**
   * Resolver taken from the design's netlist; it answers which signal group occupies a given byte
   * group and which controllers exist.
   */
  private SignalResolver netlistManager;
  private ToolBar m_toolBar;
  /**
   * Holds only signals that pass isMigSignal, each mapped to the byte row it occupies. It is
   * refilled by tree building and by refresh, and collectPlacementErrors reads it to attach DRC
   * results to rows.
   */
  protected HashMap signalToRow; // map of signals to rows.
  /**
   * Replaced with a new vector on every loadSignals call, so a vector returned earlier does not
   * see later reloads.
   */
  private Vector signals;
  private Vector signalGroups;
  /**
   * Set to true by place, unplace and revert; nothing in this class resets it.
   */
  boolean modified; // a flag that tracks the dialog state

  /**
   * View key shared by the expand and collapse toolbar buttons.
   */
  static final String MIG_VIEW_KEY = "_mig_view";

  /**
   * Banner above the tree. updateErrorPanel hides it whenever buildStatusItems returns no items.
   */
  private ColorBannerPanel errorPanel = new ColorBannerPanel(false, getBackground());
  /**
   * May be null; buildStatusItems checks for null before turning the OK state on or off.
   */
  private OkEnabledListener statusListener;
  private static final String UNPLACE_LABEL = "Unplace";
  private static final String AUTO_PLACE_LABEL = "Auto-place";

  /**
   * The call order matters. Placement is prepared before the signal tree is read. netlistManager
   * must be set before createToolbar, which loads the signal groups. createModel must run before
   * restoreColumnLayout, which builds the rows and fills signalToRow. Those rows must exist before
   * expandAll and before updateErrorPanel maps DRC results onto them.
   */
  public MigTreePanel(MainWindow owner, boolean checkboxes, boolean radioMode,
      HResource resource, Floorplan d, OkEnabledListener listener)
  {
    super(owner, checkboxes, radioMode, resource);

    design = d;
    PortCommands.prepareMigPlacement(d);
    netlistManager = d.getNetlist().getSigTree();

    signalToRow = new HashMap();

    m_selection = design.getSelection();
    statusListener = listener;

    createToolbar();
    // m_treeTable is assigned by the createTable override, hence the null guard inside; with
    // sorting off, the order built by rebuildTree is the order shown.
    disableSorting();

    loadSignals();
    initSelection();
    createModel();
    restoreColumnLayout();

    getTreeTable().expandAll();
    PortCommands.completeMigSetup(d);
    updateErrorPanel();

    setSpreadSheetExportMenuItemDisplayed(false);
  }

  StaleBanner getInfoPanel()
  {
    return errorPanel;
  }

  ToolBar getToolBar()
  {
    return m_toolBar;
  }

  /**
   * Only whether include is empty matters here. For example, "x" with signals A and B gives [dummy
   * name, A, B], while "" gives [A, B]. Signals are reloaded first.
   */
  public Vector getSignalNames(String include) {
    Vector names = new Vector();

    if (!include.isEmpty()) {
      names.add(new DummySignal().getName());
    }

    for (Iterator it = getSignals().iterator(); it.hasNext();) {
      names.add(((Signal2)(it.next())).getName());
    }

    return names;
  }

  /**
   * Reloads on every call, so callers always get the netlist's current signals.
   */
  public Vector getSignals() {
    loadSignals();
    return signals;
  }

  public List getSignalGroups() {
    loadSignals();
    return signalGroups;
  }

  /**
   * Every controller returned by the resolver is kept as a group, but only its bytes that pass
   * isMigSignal become signals. Order follows controller order, then byte order.
   */
  private void loadSignals() {
    signals = new Vector();
    signalGroups = new Vector();
    
    for (Iterator it = netlistManager.getControllers(design).iterator(); it.hasNext();) {
      SignalGroup group = (SignalGroup) it.next();
      signalGroups.add(group);
      
      for (Iterator sit = group.getBytes().iterator(); sit.hasNext();) {
        Signal2 s = (Signal2)sit.next();
        if (PortCommands.isMigSignal(design, s)) {
          signals.add(s);
        }
      }
    }
  }

  /**
   * The match is exact and case-sensitive against the grip controller list, and the first hit
   * wins. An unknown name gives null, which isControllerPlaced treats as not placed.
   */
  final SignalGroup findSignalGroupByName(String name) {
    for (Iterator it = getControllers().iterator(); it.hasNext();) {
       SignalGroup group = (SignalGroup) it.next();
       if (group.getName().compareTo(name) == 0)
         return group;
    }

    return null;
  }

  public boolean isModified()
  {
    return modified;
  }

  /**
   * The popup gets no entries of its own from this panel.
   */
  @Override
  protected void initPopup(JPopupMenu jpum)
  {
    // nothing to do here
  }

  /**
   * For a bank, isUsed stays true only if every byte group has a signal group, and isPartial turns
   * true if any does. For example, 2 occupied bytes out of 4 give the partial icon. A bank with no
   * byte groups skips the loop and gets the used icon.
   */
  @Override
  public Icon getIconForObject(Selectable object)
  {
    if (object == null) {
      return null;
    }

    ResourceItem type = object.getKind();
    if (type == ObjectType.IOBANK) {
      boolean isPartial = false;
      boolean isUsed = true;

      for (Object item : (Iterable) ((IoBank) object).pinGroupIter()) {
        ByteGroup byteGroup = (ByteGroup) item;
        if (netlistManager.getSignalGroupOfByte(design, byteGroup) != null) {
          isPartial = true;
        } else {
          isUsed = false;
        }
      }

      if (isUsed) {
        return HIcon.USED_IOBANK.getSmallIcon();
      } else if (isPartial) {
        return HIcon.PARTIALLY_USED_IOBANK.getSmallIcon();
      } else {
        return HIcon.UNUSED_IOBANK.getSmallIcon();
      }
    } else if (type == ObjectType.BYTE_GROUP) {
      if (design == null) {
        return HIcon.BYTE_GROUP_UNPLACED.getSmallIcon();
      }

      // This local shadows the field with a resolver read fresh from the design.
      SignalResolver netlistManager = design.getNetlist().getSigTree();
      if (netlistManager.getSignalGroupOfByte(design, (ByteGroup)object) != null) {
        return HIcon.BYTE_GROUP_PLACED.getSmallIcon();
      }
      return HIcon.BYTE_GROUP_UNPLACED.getSmallIcon();
    } else if (type == ObjectType.CHIP) {
      return HIcon.SLR.getSmallIcon();
    } else {
      return null;
    }
  }

  private void disableSorting()
  {
    if (m_treeTable != null) {
      m_treeTable.setSortingEnabled(false);
    }
  }

  /**
   * The model starts with an empty row list; rows are added one by one later through addRow.
   */
  private void createModel()
  {
    ArrayList rowList = new ArrayList();
    m_treeTableModel = new ColumnTableModel(rowList);
    setModel(m_treeTableModel);
  }

  /**
   * Rows are rebuilt between the two setPrefLoading calls. Any saved column preference is then
   * loaded, and the last column absorbs resize slack.
   */
  protected void restoreColumnLayout()
  {
    TablePreferenceSupport prefKeeper = m_treeTable.getTableColumnPreferenceKeeper();

    if (prefKeeper != null) {
      prefKeeper.setPrefLoading(true);
    }

    rebuildRows();

    if (prefKeeper != null) {
      prefKeeper.setPrefLoading(false);
    }

    if (m_treeTable instanceof TableColumnPreferable && m_treeTable.hasTableColumnPreference()) {
      m_treeTable.loadTableColumnPreference();
    }

    if (m_treeTable != null) {
      m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }
  }

  /**
   * rebuildTree clears the map too, so either path starts with an empty signalToRow.
   */
  protected void rebuildRows()
  {
    signalToRow.clear();
    reloadTree();
  }

  /**
   * Controllers here come from the design's grip manager through a native pointer. getSignalGroups
   * gets them from the netlist resolver instead.
   */
  public GripNgroupVec getControllers() {
    long ptr = grip.getControllers(projecti.Design_getGripMgr(design.getPropertySetFilter().getCPtr()));
    return new GripNgroupVec(ptr, true);
  }

  /**
   * The column header is reused from columnRoots when present and created under root otherwise.
   * For example, a bank whose first pin sits on IOB_X1Y50 goes under the "Column:1" header.
   */
  private void addToColumn(IoBank b, BytePlannerTreeRow root, Map columnRoots) {
    BytePlannerTreeRow colRow;

    Integer column = getColumnIndex(b);
    if (columnRoots.get(column) != null) {
      colRow = (BytePlannerTreeRow)columnRoots.get(column);
    }
    else {
      colRow = addHeaderRow(new BankTreeItem("Column:" + column, column.toString()), root);
      columnRoots.put(column, colRow);
    }
		// The placement list is fetched again for every bank added.
		addBankRow(b, colRow, getPlacementList());
  }

  /**
   * The SLR row is top level, column headers go under it and banks under their column. The
   * emptiness check is on the bank list, so column headers are still made for banks that
   * addBankRow later skips for having no port candidates.
   */
  private void addSlrNode(Chip slr) {
    BankTreeItem slrItem = new BankTreeItem(slr.getName(), slr);
    ArrayList banks = getBanksForSlr(slr.getIoBanks(design.getDeviceModel()), slr);

    // don't create SLR node if there is nothing under SLR.
    if (!banks.isEmpty()) {
      BytePlannerTreeRow slrRoot = addHeaderRow(slrItem, null);
      Map colRoots = createColumnMap(banks, slrRoot);

      for (Iterator it = banks.iterator(); it.hasNext();) {
        IoBank b = (IoBank)it.next();
        addToColumn(b, slrRoot, colRoots);
      }
    }
  }

  /**
   * One header is made per distinct column index, in first-seen bank order. With a null slrRoot
   * the headers are top level. Banks with no pins or unmatched site names share column 0.
   */
  private Map createColumnMap(ArrayList banks, BytePlannerTreeRow slrRoot) {
    Map colMap = new HashMap();
    for (Iterator it = banks.iterator(); it.hasNext();) {
      IoBank b = (IoBank)it.next();
      Integer col = getColumnIndex(b);
      if (colMap.get(col) == null) {
        BankTreeItem colItem = new BankTreeItem("Column:" + col, col.toString());
        colMap.put(col, addHeaderRow(colItem, slrRoot));
      }
    }

    return colMap;
  }

  /**
   * The model and the map are cleared before rebuilding, so repeated calls do not stack rows.
   */
  private void rebuildTree()
  {
    m_treeTableModel.clear();
    signalToRow.clear();

    DevicePackage pkg = design.getDevicePackage();
    DeviceModel device = design.getDeviceModel();

    if (device.getNumFabricSlrs() > 1) {
      ArrayList slrs = new ArrayList(device.getSlrs(null));
      // The SLR list is reversed, so SLR0, SLR1, SLR2 are shown as SLR2, SLR1, SLR0.
      Collections.reverse(slrs);

      for (Iterator it = slrs.iterator(); it.hasNext();) {
        Chip slr = (Chip)it.next();
        addSlrNode(slr);
      }
    }
    else {
      // In the single-SLR case, columns are built from every package bank before the grip
      // manager's bank list decides which banks are added.
      ArrayList banks = new ArrayList(pkg.getAnyBanks());
      Map colMap = createColumnMap(banks, null);

      for (Iterator it = getBanksForSlr(banks, null).iterator(); it.hasNext();) {
        IoBank b = (IoBank)it.next();
        addToColumn(b, null, colMap);
      }
    }
  }

  /**
   * The grip manager returns a native string vector of bank ids, for all package banks when slr is
   * null or for one SLR by its index. A zero pointer falls back to allBanks unchanged. Otherwise
   * each id is parsed as an int and matched by getId, keeping the grip manager's order, so ids
   * "44","45" give banks 44 then 45. A non-numeric id throws NumberFormatException.
   */
  private ArrayList getBanksForSlr(ArrayList allBanks, Chip slr) {
    long slrBankVecPtr = 0;
    long gripMgr = projecti.Design_getGripMgr(design.getPropertySetFilter().getCPtr());

    if (slr == null) {
      slrBankVecPtr = grip.GripMgr_getAllPkgBanks(gripMgr);
    }
    else {
      slrBankVecPtr = grip.GripMgr_getBanksOfSLR(gripMgr, Integer.toString(slr.getIndex()));
    }

    if (slrBankVecPtr == 0) {
      return allBanks;
    }

    ArrayList slrBanks = new StringVector(slrBankVecPtr).toArrayList();
    ArrayList banks = new ArrayList();

    for (Iterator it = slrBanks.iterator(); it.hasNext();) {
      String bankId = (String)it.next();
      IoBank b = findSiteById(allBanks, Integer.parseInt(bankId));
      banks.add(b);
    }

    return banks;
  }

  /**
   * Linear search; it returns the first bank with that id, or null.
   */
  private IoBank findSiteById(ArrayList allBanks, int bankId) {
    for (Iterator it = allBanks.iterator(); it.hasNext();) {
      IoBank b = (IoBank)it.next();
      if (b.getId() == bankId) {
        return b;
      }
    }

    return null;
  }

  /**
   * The entries are compared with byte group names in addBankRow to choose the last ByteLane
   * argument.
   */
  private ArrayList getPlacementList() {
    StringVector placement = PortCommands.getPlacement(design);
    ArrayList placementList = new ArrayList();
    placement.copyToList(placementList);

    return placementList;
  }

  /**
   * Adds every loaded signal to the design selection with this panel as the source. It does
   * nothing when there is no selection.
   */
  private void selectSignals()
  {
    if (signals != null) {
      for (Iterator it = signals.iterator(); it.hasNext();) {
        Signal2 signal = (Signal2) it.next();
        if (m_selection != null) {
          m_selection.addToSelection(signal, this);
        }
      }
    }
  }

  /**
   * selectSignals uses the list loaded before this refresh. Placement is reloaded, and the map and
   * signals are rebuilt before the rows are walked, so each byte row gets current data. The rows
   * are updated in place, not recreated.
   */
  final void refresh()
  {
    selectSignals();
    PortCommands.reloadMigPlacement(design);

    List rows = m_treeTableModel.getOriginalRows();
    signalToRow.clear();
    loadSignals();

    for (Iterator it = rows.iterator(); it.hasNext();) {
      updateRowValidity((BytePlannerTreeRow) it.next());
    }

    m_treeTable.repaint();
  }

  /**
   * A row with a device is a byte row; any other row is a header and is recursed into. The signal
   * group is set even when it is null, which clears an earlier occupant. Only signals that pass
   * isMigSignal go into signalToRow.
   */
  private void updateRowValidity(BytePlannerTreeRow row) {
    if (row.getDevice() != null) {
      Signal2 signal = netlistManager.getSignalGroupOfByte(design, row.getDevice());

      // update signal group in row
      row.setSignalGroup(signal);

      if (signal != null && PortCommands.isMigSignal(design, signal)) {
        signalToRow.put(signal, row);
      }
    }
    else {
      for (Iterator it = row.getChildren().iterator(); it.hasNext();) {
        BytePlannerTreeRow r = (BytePlannerTreeRow) it.next();
        updateRowValidity(r);
      }
    }
  }

  /**
   * A bank without pins gives "". The anchored pattern turns "SLR2" into "SLR:2", while "SLR" or
   * "SLR2a" gives "".
   */
  private String getSlrLabel(IoBank b)
  {
    String slrLabel = "";

    // check that the bank has pins
    if (b.getPinIter().hasNext()) {
      String slr = b.getSingleSlr().getName();

      // get SLR index from the SLR name and use it as label
      Pattern pat = Pattern.compile("^(SLR)(\\d+)$");
      Matcher mat = pat.matcher(slr);

      if (mat.find()) {
        slrLabel = "SLR:" + mat.group(2);
      }
    }

    return slrLabel;
  }

  /**
   * Reads the X number from the first pin's site name. For example, "IOB_X1Y120" gives 1; no pins
   * or a non-matching name gives 0. A digit run beyond int range would throw
   * NumberFormatException.
   */
  private Integer getColumnIndex(IoBank b) {
    Integer colIndex = 0;
    // check that the bank has pins
    if (b.getPinIter().hasNext()) {
      String portName = b.getPinIter().nextPin().getSite().getName();

      // get column index from the site name, e.g. IOB_X<ColNum>Y<RowNum>...
      Pattern pat = Pattern.compile("^(IOB_X)(\\d+)Y(\\d+)(.*)$");
      Matcher mat = pat.matcher(portName);

      if (mat.find()) {
        colIndex = Integer.valueOf(mat.group(2));
      }
    }

    return colIndex;
  }

  /**
   * Uses the same parse as getColumnIndex but returns "Column:<n>". A non-matching bank gets ""
   * here and 0 from getColumnIndex, so the label and the index can differ.
   */
  private String getColumnLabel(IoBank b) {
    String colLabel = "";
    // check that the bank has pins
    if (b.getPinIter().hasNext()) {
      String portName = b.getPinIter().nextPin().getSite().getName();

      // get column index from the site name, e.g. IOB_X<ColNum>Y<RowNum>...
      Pattern pat = Pattern.compile("^(IOB_X)(\\d+)Y(\\d+)(.*)$");
      Matcher mat = pat.matcher(portName);

      if (mat.find()) {
        colLabel = "Column:" + mat.group(2);
      }
    }

    return colLabel;
  }

  /**
   * Banks with no port candidate get no row, and the method returns null for them. Otherwise the
   * header reads as the bank name plus its BANK_TYPE property in brackets. Its byte rows follow in
   * reverse byte group order, skipping non-candidates. ByteLane's last argument is false when the
   * byte's name is in placementList and true otherwise.
   */
  private BytePlannerTreeRow addBankRow(IoBank b, BytePlannerTreeRow parent, ArrayList placementList) {
    DevicePackage pkg = design.getDevicePackage();
    BytePlannerTreeRow portRow = null;

		if (bankHasPorts(b))
		{
      String colIndex = getColumnLabel(b);
      String slrIndex = getSlrLabel(b);

      StringBuilder tmpStr = new StringBuilder(b.getName());
			
      // add bank type as ex. IOBank0 (HPIO)
      tmpStr.append(" (").append(pkg.getPinProperty(design, b, DeviceNodeKind.BANK_TYPE)).append(")");

      BytePlannerTreeRow bankRow = addHeaderRow(new BankTreeItem(tmpStr.toString(), b), parent);

      // byte groups are listed in reverse order
      List<ByteGroup> byteGroupList = new ArrayList<ByteGroup>(b.getPinGroups());
      Collections.reverse(byteGroupList);
						
      for (Iterator<ByteGroup> it = byteGroupList.iterator(); it.hasNext();) {
        ByteGroup by = it.next();

        if (!isPortCandidate(by)) {
          continue;
        }

        Signal2 signal = netlistManager.getSignalGroupOfByte(design, by);
        ByteLane bl;
        if (placementList.contains(by.getName())) {
          bl = new ByteLane(b, by, signal, this, false);
        }
        else {
          bl = new ByteLane(b, by, signal, this, true);
        }

        BytePlannerTreeRow byteRow = addSignalRow(bl, bankRow);
        // Only signals that pass isMigSignal are mapped, so collectPlacementErrors can mark just
        // their rows.
        if (signal != null && PortCommands.isMigSignal(design, signal)) {
          signalToRow.put(signal, byteRow);
        }
      }

      portRow = bankRow;
    }

    return portRow;
  }

  /**
   * ORs the result over every group without stopping early; a bank with no groups has no ports.
   */
  private boolean bankHasPorts(IoBank b)
  {
    boolean hasPorts = false;
    HDARPinGroupIter pinGroupIter = b.pinGroupIter();

    while (pinGroupIter.hasNext()) {
      hasPorts |= isPortCandidate(pinGroupIter.nextGroup());
    }

    return hasPorts;
  }

  /**
   * The threshold is 13 pins, so a 12-pin group is not a candidate and gets no row.
   */
  private boolean isPortCandidate(ByteGroup by)
  {
    if (by.getPins().size() >= 13) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Drops the mapping before placing the signal as unassigned, so its old row is not the target of
   * later DRC marks. The banner is rebuilt before refresh, which recomputes the map from the
   * netlist.
   */
  public void unplaceSignalGroup(BytePlannerTreeRow row, Signal2 signal)
  {
    PortCommands.isMigSignal(design, signal);

    PortCommands cmd = new PortCommands();

    signalToRow.remove(signal);
    modified = true;
    cmd.placeGripUnassigned(design, signal);
    updateErrorPanel();
    refresh();
  }

  /**
   * The assert applies only when assertions are enabled. A non-empty status is error text, shown
   * through invokeLater after this method's updates finish. The panel is still marked modified and
   * the row mapped in that case. refresh then resets the map from actual netlist state.
   */
  public void placeSignalGroup(BytePlannerTreeRow row, Signal2 signal, ByteGroup byteGroup)
  {
    assert (signal != null && PortCommands.isMigSignal(design, signal));

    PortCommands cmd = new PortCommands();
    String status = cmd.placeGripAtDevice(design, signal, byteGroup);
		
    if (!status.isEmpty()) {
      final String msg = status;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // display the placement status message
          MessageDialogs.showMessage(MigTreePanel.this, msg, "Place Signal Group", JOptionPane.ERROR_MESSAGE);
        }
      });
    }
    
    modified = true;
    signalToRow.put(signal, row);
    updateErrorPanel();
    refresh();
  }

  /**
   * Only byte rows carry validity and tooltips; header rows are recursed into.
   */
  private void clearRowErrors(BytePlannerTreeRow node) {
    if (node.getDevice() != null) {
      node.setToolTip(null);
      node.setValid(true);
    }
    else {
      for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
        BytePlannerTreeRow n = (BytePlannerTreeRow) it.next();
        clearRowErrors(n);
      }
    }
  }

  private void clearAllErrors() {
    for (Iterator it = m_treeTableModel.getOriginalRows().iterator(); it.hasNext();) {
      BytePlannerTreeRow n = (BytePlannerTreeRow)it.next();
      clearRowErrors(n);
    }
  }
      
  /**
   * Every byte row is reset first, then each non-dummy signal gets its own DRC. A mapped row takes
   * the last message as its tooltip and is marked invalid. Message text is de-duplicated across
   * signals in first-seen order, so two signals reporting the same text give one entry. Messages
   * of unmapped signals are dropped.
   */
  private List collectPlacementErrors()
  {
    Set errorSet = new LinkedHashSet();
    List m = new ArrayList();

    PortCommands cmd = new PortCommands();

    clearAllErrors();

    for (Iterator it = getSignals().iterator(); it.hasNext();) {
      Signal2 s = (Signal2) it.next();
      if (s instanceof DummySignal) {
        continue;
      }

      DrcResult result = cmd.runSignalDrc(design, s);

      BytePlannerTreeRow r = (BytePlannerTreeRow)signalToRow.get(s);
      if (result.size() != 0) {
        for (MessageIterator msgs = result.createIter(); msgs.hasNext();) {
          SignalMessage msg = msgs.nextMessage();
          if (r != null) {
            // always have tooltip set
            r.setToolTip(msg.getMessage());
            r.setValid(false);
            if (errorSet.add(msg.getMessage())) {
              Message2 me = new Message2(" ", MessageSeverity.error);
              me.setMessage(msg.getMessage());
              m.add(me);
            }
          }
        }
      }
      else {
        if (r != null) {
          r.setToolTip(null);
          r.setValid(true);
        }
      }
    }

    return m;
  }

  /**
   * Only keys of map1 are checked, and values are compared by reference. A signal missing from
   * map2 shows up with its map1 byte group unless that value is null. For example, {A→b1, B→b2}
   * against {A→b1} gives {B→b2}.
   */
  public Map diffPlacement(Map map1, Map map2) {
    Map diff = new HashMap();
    Set keys = map1.keySet();

    for (Iterator it = keys.iterator(); it.hasNext();) {
      Signal2 sig = (Signal2)it.next();
      ByteGroup bg = (ByteGroup)map1.get(sig);
      if (bg != (ByteGroup)map2.get(sig)) {
        diff.put(sig, bg);
      }
    }

    return diff;
  }

  /**
   * Signal group selection is cleared first. TaskDialog gets false when a command is already
   * running and true otherwise.
   */
  public void showMigDialog()
  {
    deselectSignalGroups();

    if (HSystem.isCommandRunning())
      new TaskDialog(this, new PlacePortsTask(this, PlanAhead.sharedInstance().getActiveProjectTab()), false).startLongTask();
    else
      new TaskDialog(this, new PlacePortsTask(this, PlanAhead.sharedInstance().getActiveProjectTab()), true).startLongTask();
  }

  /**
   * Clears signal group selection before the grip manager unloads its manager.
   */
  public void unloadMigManager()
  {
    deselectSignalGroups();

    grip.GripMgr_unloadMigManager(projecti.Design_getGripMgr(design.getPropertySetFilter().getCPtr()));
  }

  /**
   * Removes only SIGNAL_GROUP objects from the selection, and skips the call when none are
   * selected.
   */
  private void deselectSignalGroups() {
    if (design.getSelection() != null) {
      ArrayList controllers = design.getSelection().findObjects(ObjectType.SIGNAL_GROUP);

      if (controllers.size() > 0) {
        design.getSelection().removeAllFromIterator(controllers.iterator(), this);
      }
    }
  }

  /**
   * parent is null for rows meant to be top level, such as SLR headers or single-SLR column
   * headers.
   */
  private BytePlannerTreeRow addSignalRow(ByteLane item, BytePlannerTreeRow parent)
  {
    BytePlannerTreeRow row = new BytePlannerTreeRow(item, m_treeTableModel);

    addRow(parent, row);
    return row;
  }

  private BytePlannerTreeRow addHeaderRow(BankTreeItem item, BytePlannerTreeRow parent)
  {
    BytePlannerTreeRow row = new BytePlannerTreeRow(item, m_treeTableModel);

    addRow(parent, row);
    return row;
  }

  private void reloadTree()
  {
    rebuildTree();
  }

  /**
   * Assigns m_treeTable as a side effect; disableSorting and restoreColumnLayout depend on it
   * being set.
   */
  @Override
  protected SortableTable createTable()
  {
    // create a custom tree table
    m_treeTable = new ParamCellEditors(this, this.getResource());
    m_treeTable.setDragEnabled(true);
    return m_treeTable;
  }

  public Floorplan getDesign() {
    return design;
  }

  // ClipboardOwner api
  @Override
  public void lostOwnership(Clipboard clipboard, Transferable contents)
  {
    // empty
  }

  /**
   * Names match case-insensitively and the first match decides. An unknown name gives false.
   */
  final boolean isSignalPlaced(String name) {
    for (Iterator it = getSignals().iterator(); it.hasNext();) {
      Signal2 signal = (Signal2)it.next();

      if (signal.getName().compareToIgnoreCase(name) == 0) {
        return PortCommands.isPlaced(design, signal);
      }
    }

    return false;
  }

  /**
   * The table model may be wrapped, so it is unwrapped to the tree model before the cell's y is
   * used as the row index.
   */
  protected String getTooltipAt(HTreeTable t, MouseEvent e) {
    Point tp = HTableUtils.getCellAt(t, e.getPoint());
    HTreeTableModel model = (HTreeTableModel)TableModelWrapperUtils.getActualTableModel(t.getModel(), TreeTableModel.class);
    Object obj = model.getRowAt((int)tp.getY());
		assert (obj instanceof BytePlannerTreeRow);
    return ((BytePlannerTreeRow)obj).getToolTip();
  }

  /**
   * Everything is collapsed first, so only the matched row is expanded and selected. Matching is
   * exact on getName(true) and stops at the first hit. No match leaves the tree fully collapsed.
   */
  public void selectRowByName(String name) {
    Iterator it = m_treeTableModel.getRows(true).iterator();
    m_treeTable.collapseAll();

    while(it.hasNext())
    {
      Row row = (Row)it.next();

      if (row instanceof BytePlannerTreeRow) {
        if (((BytePlannerTreeRow) row).getName(true).equals(name)) {
          m_treeTable.expandRow((HTreeTableRow)row);
          m_treeTable.setSelectedRow((HTreeTableRow)row);
          break;
        }
      }

    }
  }

  /**
   * Stops at the first controller whose status marks it placed.
   */
  public boolean hasPlacedControllers() {
    for (Iterator it = getControllers().iterator(); it.hasNext();) {
      SignalGroup controller = (SignalGroup) it.next();

      if (isControllerPlaced(controller)) {
        return true;
      }
    }

    return false;
  }

	/**
	 * "All Controllers", in any letter case, reverts everything under the name "all". It only asks
	 * when at least one controller is placed. A single name is looked up case-sensitively, so an
	 * unknown or unplaced name does nothing and shows no dialog.
	 */
	public void revertController(String name)
	{
    if (name.compareToIgnoreCase("All Controllers") == 0)
    {
      if (hasPlacedControllers()) {
        if (MessageDialogs.showConfirmDialog(null, "This action will unplace all memory controllers. Do you want to continue?", "Revert Controllers", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ==
              JOptionPane.YES_OPTION)
        {
          applyRevert("all");
        }
      }
    } else {
      SignalGroup controller = findSignalGroupByName(name);
			
      if (isControllerPlaced(controller))
      {
        if (MessageDialogs.showConfirmDialog(null, "This action will unplace \'" + name + "\'. Do you want to continue?", "Revert Controller", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ==
              JOptionPane.YES_OPTION)
        {
          applyRevert(name);
        }
			}
		}
	}

	/**
	 * Unlike place and unplace, this refreshes before rebuilding the banner.
	 */
	private void applyRevert(String name)
	{
		PortCommands.revertControllers(design, name);
    refresh();
		updateErrorPanel();
    modified = true;
	}

	/**
	 * With more than one signal group, the revert and auto-place buttons use ControllerMenuAction
	 * with a corner-arrow icon. With one or none they act directly on "All Controllers". Only the
	 * revert button gets setRequiresTcl(false) and a tooltip.
	 */
	private void createToolbar()
	{
    m_toolBar = new ToolBar(ViewType.MIGTOOLBAR, PlanAhead.sharedInstance().getActiveProjectTab(), 1);

		// Expand, collapse, search
    AbstractSearchablePanel.createSearchButton(this, m_toolBar, this, "mig_tree_panel");

    // Create an action to handle actions from the tree handling toolbar buttons
    Action viewAction = new ExpandCollapseAction2(this);
    
    m_toolBar.addButton("collapse_all", "Collapse All",
        MigResourceKeys.MIGIOPlanningTreePanel_COLLAPSE_ALL,
        this, viewAction,MIG_VIEW_KEY);
				
    m_toolBar.addButton("expand_all", "Expand All",
        MigResourceKeys.MIGIOPlanningTreePanel_EXPAND_ALL,
        this, viewAction, MIG_VIEW_KEY);

    // This reload needs netlistManager, which the constructor sets before calling createToolbar.
    List ds = getSignalGroups();

    ResourceButton button;
    
    if (ds.size() > 1) {
      Action revertSelectedAction = new ControllerMenuAction(this, "revert");

      button = m_toolBar.createButton(revertSelectedAction, MigResourceKeys.MIGIOPlanningTreePanel_UNPLACE_PORTS_FOR_MEMORY_CONTROLLER);
      button.setIcon(HIcon.createCornerArrowOverlayIcon(
          HIcon.UNPLACE_PORTS.getIcon()));
    }
    else {
      Action revertAllAction = new UnplaceAction(this, "All Controllers");
      revertAllAction.putValue(Action.NAME, "");
      button = m_toolBar.createButton(revertAllAction, MigResourceKeys.MIGIOPlanningTreePanel_UNPLACE_PORTS_FOR_MEMORY_CONTROLLER);
      button.setIcon(HIcon.UNPLACE_PORTS.getIcon());
      revertAllAction.putValue(Action.NAME, "");
    }

    button.setRequiresTcl(false);

    button.setToolTipText(HResourceUtils.getDescription(MigResourceKeys.MIGIOPlanningTreePanel_UNPLACE_PORTS_FOR_MEMORY_CONTROLLER));
    m_toolBar.add(button);

    if (ds.size() > 1) {
      Action placeAllAction = new ControllerMenuAction(this, "auto-place");
      button = m_toolBar.createButton(placeAllAction, MigResourceKeys.MIGIOPlanningTreePanel_AUTO_ASSIGN_CONTROLLERS);
      button.setIcon(HIcon.createCornerArrowOverlayIcon(
          HIcon.AUTOPLACE_IO_PORTS.getIcon()));
    }
    else {
      Action placeDialogAction = new AutoPlaceAction(this, "All Controllers");
      placeDialogAction.putValue(Action.NAME, "");
      button = m_toolBar.createButton(placeDialogAction, MigResourceKeys.MIGIOPlanningTreePanel_AUTO_ASSIGN_CONTROLLER);
      button.setIcon(HIcon.AUTOPLACE_IO_PORTS.getIcon());
      placeDialogAction.putValue(Action.NAME, "");
    }

    m_toolBar.add(button);

    Action showSignalGroupAction = new ShowSignalGroupAction(this);
    button = m_toolBar.createButton(showSignalGroupAction, MigResourceKeys.MIGIOPlanningTreePanel_SHOW_SIGNAL_GROUP);
    button.setIcon(HIcon.BUSNET.getIcon());
    m_toolBar.add(button);
	}

  /**
   * Each call reruns the per-signal DRC and rewrites row validity through buildStatusItems.
   */
  final void updateErrorPanel()
  {
    ArrayList items = buildStatusItems(this);

    if (items.isEmpty()) {
      errorPanel.setVisible(false);
    } else {
      errorPanel.setVisible(true);
      errorPanel.setItems(items);
		}
	}
	
	/**
	 * Status element 0 holds the state. "0", an empty vector or a null controller count as not
	 * placed; any other state value counts as placed.
	 */
	boolean isControllerPlaced(SignalGroup controller) {
		if (controller == null) {
      return false;
    }

		StringVector status = PortCommands.getBytePlannerPortStatus(design, controller);
    if (!status.isEmpty()) {
			if (((String)status.toArrayList().get(0)).compareToIgnoreCase("0") == 0) {
        // 0 --> no ports of this controller are placed.
        return false;
      }

      return true;
		}

		return false;
	}

	/**
	 * Gives "0" when unplaced or when the status is empty, and element 2 otherwise. For example,
	 * ["1","8","4"] gives "4".
	 */
	private String getPlacementStatus(SignalGroup controller) {
		StringVector status = PortCommands.getBytePlannerPortStatus(design, controller);
    if (!status.isEmpty()) {
			if (((String)status.toArrayList().get(0)).compareToIgnoreCase("0") == 0) {
        // 0 --> no ports of this controller are placed.
        return "0";
      }

      return (String)status.toArrayList().get(2);
		}

		return "0";
	}

  /**
   * Gives element 1 of the status, or "0" when the status is empty.
   */
  private String getPortCount(SignalGroup controller)
  {
    StringVector status = PortCommands.getBytePlannerPortStatus(design, controller);

    if (!status.isEmpty()) {
      return (String) status.toArrayList().get(1);
    }

    return "0";
  }
  
	/**
	 * "ALL", in any letter case, sums over every signal group; any other name must match exactly.
	 * Only the placed total picks the text, so counts of "4" and "6" give "Successfully placed 10
	 * ports." A non-numeric count throws NumberFormatException.
	 */
	final String getPlacementMessage(String name) {
		int portCount = 0;
		int placedCount = 0;

    for (Iterator it = getSignalGroups().iterator(); it.hasNext();) {
       SignalGroup controller = (SignalGroup)it.next();
			 if (name.compareToIgnoreCase("ALL") == 0 || name.compareTo(controller.getName()) == 0)
			 {
         StringVector status = PortCommands.getBytePlannerPortStatus(design, controller);
         if (!status.isEmpty()) {
					portCount += Integer.valueOf((String) status.toArrayList().get(1)).intValue();
					placedCount += Integer.valueOf((String) status.toArrayList().get(2)).intValue();
				 }
			 }
		 }
			 
		StringBuilder msg = new StringBuilder();
		 
    if (placedCount > 0) {
      msg.append("Successfully placed ").append(placedCount).append(" ports.");
    }
		else {
      msg.append("Unable to place ports.");
    }

    return msg.toString();
  }

  /**
   * DRC errors take precedence: they disable OK and show an error count with a popup. Only with no
   * errors are controllers checked; states "0" and "1" add warnings and the warning icon, and
   * other states count as fully placed. OK is enabled on every no-error path.
   */
  public ArrayList buildStatusItems(Component owner)
  {
    ArrayList items = new ArrayList();
    List errors = collectPlacementErrors();
    boolean unplacedControllers = false;

    if (!errors.isEmpty()) {
      if (statusListener != null) {
        statusListener.setOkEnabled(false);
      }

      items.add(new BannerMessage("The current placement has", MigResourceKeys.MIGIOPlanningTreePanel_CURRENT_PLACEMENT_HAS_ERRORS));
      // One error reads "1 error", three read "3 errors".
      String msg = Integer.valueOf(errors.size()).toString() + (errors.size() == 1 ? " error" : " errors");
      items.add(new NoTclView(this, msg, new ErrorsPopupAction(this, errors, owner), (HResource) null));
      errorPanel.setIcon(HIcon.ERROR);
    }
    else {
      Iterator controllers = getSignalGroups().iterator();

      List warnings = new ArrayList();

      while (controllers.hasNext()) {
				SignalGroup controller = (SignalGroup)controllers.next();
        StringBuilder msg = new StringBuilder();
        StringVector status = PortCommands.getBytePlannerPortStatus(design, controller);

        if (!status.isEmpty()) {
					String controllerStatus = (String)status.toArrayList().get(0);
					 
          // A "0" state means no ports of this controller are placed, so it adds a warning and
          // raises the unplaced flag.
          if (controllerStatus.compareToIgnoreCase("0") == 0) {
            unplacedControllers = true;
            msg.append("Controller ").append(controller.getName()).append(" is unplaced in the design." ).
                append(" None of the ").append((String)status.toArrayList().get(1)).append(" ports is placed on the design.\n");
						warnings.add(new Message2(msg.toString(), MessageSeverity.warning));
          }
          else if (controllerStatus.compareToIgnoreCase("1") == 0) {
            unplacedControllers = true;
            msg.append("Controller ").append(controller.getName()).append(" is partially placed in the design.").
                append(" Unplaced ports = ").append((String)status.toArrayList().get(1)).append(" ").
                append("Placed ports = ").append((String)status.toArrayList().get(2)).append("\n");
						warnings.add(new Message2(msg.toString(), MessageSeverity.warning));
          } else {
            msg.append("The controller ").append(controller.getName()).append(" is fully placed in the design.\n");
          }
        }
      }

      // A single "0" or "1" controller is enough for the warning banner and the more-info popup.
      if (unplacedControllers) {
        items.add(new BannerMessage("There are unplaced controllers in the design",MigResourceKeys.MIGIOPlanningTreePanel_THERE_UNPLACED_CONTROLLERS_IN));
        items.add(new BannerMessage("more info", new WarningsPopupAction(this, warnings, owner), MigResourceKeys.MIGIOPlanningTreePanel_MORE_INFO));
        errorPanel.setIcon(HIcon.WARNING);
      }
      else {
        items.add(new BannerMessage("All the controllers are placed in the design",MigResourceKeys.MIGIOPlanningTreePanel_ALL_CONTROLLERS_PLACED_IN));
        errorPanel.setIcon(HIcon.CHECKMARK_GREEN);
      }

      if (statusListener != null) {
        statusListener.setOkEnabled(true);
      }
    }

    return items;
  }
}
