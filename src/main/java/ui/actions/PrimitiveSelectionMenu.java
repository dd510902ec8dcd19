/*
 * Builds the context-menu items that act on a selection of leaf cells, hierarchical instances,
 * pblocks, timing paths, primitive netlists and RPMs. The items cover selecting leaf cells or
 * their parents, highlighting and unhighlighting, assigning to a pblock, and fixing or unfixing
 * cells, and each item's enabled state is worked out from the kinds of objects in the selection.
 * setup() creates the items and must run before createColorItems(), because the colour list starts
 * with the cycle-colours item that setup() creates. Static helpers turn mixed selections into sets
 * of HierInstance objects, and assignSelectionToPblock() sends the assignment through the command
 * helpers, grouping edits into one command group when several objects are selected.
 */
package ui.actions;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.PACommandsProcessor;
import ui.cmd.PblockCommands2;
import ui.data.ColorHighlight;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceIter;
import ui.data.common.TaskStatus;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.netlist.PrimitiveNetlist;
import ui.data.netlist.collections.InstanceIter;
import ui.data.rpm.RpmNode;
import ui.data.rpm.RpmSubgroup;
import ui.data.timing.TimingPath;
import ui.dlg.common.TaskDialog;
import ui.dlg.export2.SelectPblockDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.floorplan.tasks.CaptionedObject;

/**
 * Menu for primitive and leaf-cell selections. getData() supplies the objects each item acts on,
 * and m_selection receives any replacement selection the item produces.
 */
public class PrimitiveSelectionMenu extends SelectionMenu {

    /**
     * Used only to build tree nodes whose breadth-first walk finds the PrimitiveNetlist entries
     * below a non-leaf instance, in collectLeafCellsForHighlight and mapLeafColors.
     */
    protected ui.data.ahier.Netlist hierTree;

    /**
     * The items are created in setup(). The pblock, fix and unfix items exist only when floorplan
     * was non-null at that time, so their getters can return null.
     */
    private MenuItem selectLeafCellsItem;
    protected MenuItem selectLeafCellParentsItem;
    private MenuItem assignToPblockItem;
    protected MenuItem cycleColorsItem;
    protected MenuItem unhighlightItem;
    protected MenuItem fixCellsItem;
    protected MenuItem unfixCellsItem;
    /**
     * Created only in addToPopup, and replaced by a new submenu on each call, so getHighlightMenu
     * returns null until the popup has been built.
     */
    private JMenu highlightMenu;

    /**
     * When null, every leaf is kept by collectLeafCells and mapLeafColors; otherwise only the
     * leaves it accepts are kept. Nothing in this class assigns it.
     */
    protected LeafFilter leafFilter;

    /**
     * Wraps the single object in an immutable singleton collection, so the menu always acts on
     * exactly one object.
     */
    public PrimitiveSelectionMenu(ViewContext2 context, ui.data.ahier.Netlist tree, Selectable obj) {
        super(context, Collections.singleton(obj));
        hierTree = tree;
    }

    public PrimitiveSelectionMenu(ViewContext2 context, ui.data.ahier.Netlist tree, Collection selection) {
        super(context, selection);
        hierTree = tree;
    }

    /**
     * Each item is built, given a listener that receives this menu, and then has its enabled state
     * computed from the current data. Because of this order, the update methods can rely on the
     * item fields being set.
     */
    @Override
    protected void setup() {
        // select leaf cells
        selectLeafCellsItem = new MenuItem("Select Leaf Cells", PAResourceKey2.PrimitivesMenu_SELECT_LEAF_CELLS);
        selectLeafCellsItem.setIconVisible(false);
        // Takes the accelerator from the shared shortcut manager under the SELECT_PRIMITIVES key,
        // so the menu shows the same shortcut as the global command.
        selectLeafCellsItem
                .setAccelerator(HShortcutManager.sharedInstance().getAccelerator(ActionCommand.SELECT_PRIMITIVES.getKey()));
        selectLeafCellsItem.addActionListener(new FixCellsListener(this));
        updateSelectLeafCellsEnabled();

        // select parents of leaf cells
        selectLeafCellParentsItem = new MenuItem("Select Leaf Cell Parents",
                PAResourceKey2.PrimitivesMenu_SELECT_LEAF_CELL_PARENTS);
        selectLeafCellParentsItem.setIconVisible(false);
        selectLeafCellParentsItem.addActionListener(new ShowOwnerListener(this));
        updateLeafParentsEnabled();

        // cycle colors
        cycleColorsItem = new MenuItem("Cycle Colors", PAResourceKey2.PrimitivesMenu_CYCLE_COLORS);
        cycleColorsItem.setIconVisible(false);
        cycleColorsItem.setDisabledIcon(null);
        cycleColorsItem.addActionListener(new ClearColorListener(this));
        // Enabled only when at least two qualifying objects are selected; see
        // setEnabledIfCountMet.
        updateCycleColorsEnabled();

        // unhighlight leaf cells
        unhighlightItem = new MenuItem("Unhighlight Leaf Cells", PAResourceKey2.PrimitivesMenu_UNHIGHLIGHT_LEAF_CELLS);
        unhighlightItem.setIconVisible(false);
        unhighlightItem.addActionListener(new UnhighlightLeafListener(this));
        updateUnhighlightEnabled();

        // The pblock-related items depend on floorplan, because updateAssignToPblockEnabled reads
        // its API and block list.
        if (floorplan != null) {
            // assign to pblock
            assignToPblockItem = new MenuItem("Assign to Pblock...", HLookAndFeel.isSyntheticaLNF() ? null : HIcon.ASSIGN_TO_PBLOCK,
                    PAResourceKey2.PrimitivesMenu_ASSIGN_TO_PBLOCK);
            assignToPblockItem.addActionListener(new ShowOwnerMenuListener(this));
            updateAssignToPblockEnabled();

            // fix cells
            fixCellsItem = new MenuItem("Fix Cells", PAResourceKey2.PrimitivesMenu_FIX_CELLS);
            fixCellsItem.addActionListener(new ShowOwnerEnabledListener(this));
            // Both fix and unfix end up enabled exactly when no long-running task is active.
            setEnabledIfNotBusy(fixCellsItem, true);

            // unfix cells
            unfixCellsItem = new MenuItem("Unfix Cells", PAResourceKey2.PrimitivesMenu_UNFIX_CELLS);
            unfixCellsItem.addActionListener(new FlagListener(this));
            setEnabledIfNotBusy(unfixCellsItem, false);
        }
    }

    /**
     * Replaces the selection with the parents of the selected leaf cells, keeping only the
     * outermost ones. For example, leaf A under P and leaf B under Q, where Q is itself a child of
     * P, give the set {P, Q}. Q's ancestor chain reaches P, so Q is pruned and only P is selected.
     * Internal non-leaf instances taken from m_selection are added after the pruning, so they
     * never prune other instances.
     */
    final void selectLeafCellParents() {
        HashSet uniqueLeafParents = new HashSet();
        ArrayList leafParents = new ArrayList();

        // add internal non-leaf cells from the current selection
        Iterator it = m_selection.iterator();
        while (it.hasNext()) {
            Selectable obj = (Selectable)it.next();
            if (obj.getKind() == ObjectType.INSTANCE) {
                HierInstance inst = (HierInstance)obj;
                // Internal non-leaf instances are kept as they are, not replaced by a parent.
                if (!inst.isLeafInstance() && !inst.isPrimitiveMacro() && inst.isInternalInstance()) {
                    leafParents.add(inst);
                }
            }
        }

        // This second pass reads the floorplan's selection, not m_selection, to find the leaf
        // cells.
        Netlist netlist = wp.getNetlist();
        it = floorplan.getSelection().getSelectables().iterator();
        while (it.hasNext()) {
            Selectable obj = (Selectable)it.next();
            if (obj.getKind() == ObjectType.INSTANCE) {
                HierInstance inst = (HierInstance) obj;
                if (inst.isLeafInstance() || inst.isPrimitiveMacro()) {
                    HierInstance parentInst = netlist.getParentHierInstance(inst);
                    if (parentInst != null) {
                        uniqueLeafParents.add(parentInst);
                    } else {
                        // A leaf with no parent instance selects itself, so top-level leaves still
                        // survive the replacement.
                        uniqueLeafParents.add(inst);
                    }
                }
            }
        }

        // remove child instance when parent instance has already been selected
        ArrayList caption = new ArrayList();
        Iterator it2 = uniqueLeafParents.iterator();
        while (it2.hasNext()) {
            HierInstance child = (HierInstance) it2.next();
            HierInstance parent = netlist.getParentHierInstance(child);
            while (parent != null) {
                if (uniqueLeafParents.contains(parent)) {
                    caption.add(child);
                    break;
                }
                parent = netlist.getParentHierInstance(parent);
            }
        }

        uniqueLeafParents.addAll(leafParents);
        // removeAll runs after addAll, so an internal instance from the first loop that also
        // landed in the pruned list is removed as well.
        uniqueLeafParents.removeAll(caption);

        // select parent instance
        m_selection.beginSelection();
        m_selection.replaceAll(uniqueLeafParents.iterator(), this);
        m_selection.endSelection(this);

    }

    /**
     * Enables the parents item as soon as one object qualifies: either a leaf or primitive-macro
     * instance that maps to a hierarchical object in the design netlist, or any timing path.
     */
    private void updateLeafParentsEnabled() {
        boolean on = false;
        Collection selection = getData();
        Iterator iter = selection.iterator();
        while (iter.hasNext()) {
            Selectable s = (Selectable)iter.next();
            if (s.getKind() == ObjectType.INSTANCE) {
                HierInstance inst = (HierInstance)s;
                if (inst.isLeafInstance() || inst.isPrimitiveMacro()) {
                    if (inst.toHierObject(wp.getDesign().getNetlist()) != null) {
                        on = true;
                        break;
                    }
                }
            } else if (s.getKind() == ObjectType.PATH) {
                on = true;
                break;
            }
        }
        selectLeafCellParentsItem.setEnabled(on);
    }

    /**
     * Builds a new highlight submenu on each call. It holds the Default item, a separator, the
     * cycle-colours item, and one numbered item per highlight colour. The submenu is enabled when
     * at least one qualifying object is selected.
     */
    public void addToPopup(JPopupMenu menu) {

        highlightMenu = new SubMenu("Highlight Leaf Cells", PAResourceKey2.PrimitivesMenu_HIGHLIGHT_LEAF_CELLS);
        Icon hightlight = MenuItem.getIcon(HIcon.HIGHLIGHT);
        highlightMenu.setIcon(hightlight);
        setEnabledIfCountMet(highlightMenu, 1);

        addDefaultHighlightItem(highlightMenu);
        Iterator it = createColorItems();
        while (it.hasNext()) {
            JMenuItem submenuItem = (JMenuItem)it.next();
            highlightMenu.add(submenuItem);
        }
        menu.add(highlightMenu);
    }

    /**
     * The Default item's listener gets the highlight object itself rather than a colour, and the
     * item's icon shows that object's default colour.
     */
    private void addDefaultHighlightItem(JMenu colorsMenu) {
        ColorHighlight highLight = wp.getHighlight();
        String name = "Default";
        MenuItem hightLightItem = new MenuItem(name, PAResourceKey2.PrimitivesMenu_DEFAULT);
        hightLightItem.setIconVisible(false);
        HToolTipUtils.setToolTipText(hightLightItem, name);
        hightLightItem.setEnabled(true);
        hightLightItem.addActionListener(new ValueListener(this, highLight));
        hightLightItem.setIcon(new ColorIcon(highLight.getDefaultColor()));
        colorsMenu.add(hightLightItem);
        colorsMenu.addSeparator();
    }

    public JMenu getHighlightMenu() {
        return highlightMenu;
    }

    /**
     * The first element is cycleColorsItem from setup(), followed by one item per highlight
     * colour, named "Color 1", "Color 2" and so on. The mnemonic is a char incremented per colour,
     * so colours one to nine get '1' to '9', and a tenth would get ':' ('1' + 9). The capacity of
     * 10 is only an initial size.
     */
    public Iterator createColorItems() {
        ArrayList res = new ArrayList(10);
        Iterator it = wp.getHighlight().getAllColors().iterator();
        int colorIndex = 1;
        char mnemonic = '1';
        res.add(cycleColorsItem);
        String colorString = "Color";
        while (it.hasNext()) {
            Color c = (Color)it.next();
            String name = (colorString + " " + colorIndex++);
            MenuItem menuItem = new MenuItem(name, PAResourceKey2.PrimitivesMenu_COLOR);
            menuItem.setIconVisible(false);
            HToolTipUtils.setToolTipText(menuItem, name);
            menuItem.setMnemonic(mnemonic++);
            menuItem.setEnabled(true);
            menuItem.addActionListener(new ColorListener(this, c));
            menuItem.setIcon(new ColorIcon(c));
            res.add(menuItem);
        }
        return res.iterator();

    }

    /**
     * Decides only from the cursor object, not the whole selection. A non-internal instance is
     * enabled, and when the design has blocks, canAssign has the final say for it. Paths, RPMs,
     * RPM groups, subgroups and the netlist are always enabled at this stage. Every case is then
     * also gated on floorplan.hasBlocks().
     */
    private void updateAssignToPblockEnabled() {
        boolean enabled = false;
        ConstraintsHandler adaptor = floorplan.getFloorplanApi();

        Selectable obj = m_selection.getCursor();
        if (obj != null) {
            switch ((ObjectType) obj.getKind()) {
                case PRIMITIVES:
                    // A selection of primitives can be assigned when the design has blocks.
                    enabled = wp.getDesign().getFloorplan().hasBlocks();
                    break;

                case INSTANCE:
                    HierInstance inst = (HierInstance)obj;
                    enabled = !inst.isInternalInstance();
                    if (enabled && wp.getDesign().getFloorplan().hasBlocks()) {
                        enabled = adaptor.canAssign(inst);
                    }
                    break;
                case PATH:
                case RPM:
                case RPM_GROUP:
                case NETLIST:
                case RPM_SUBGROUP:
                    enabled = true;
                    break;
                default:
                    break;
            }
        }

        // Final gate for every kind: with no blocks in the floorplan there is no target pblock, so
        // the item stays disabled.
        if (enabled) {
            enabled = floorplan.hasBlocks();
        }


        assignToPblockItem.setEnabled(enabled);

    }

    /**
     * The item is enabled exactly when HSystem reports no long-running task.
     */
    private void setEnabledIfNotBusy(MenuItem item, boolean enable) {
        item.setEnabled(!HSystem.isLongTaskRunning());
    }

    /**
     * Returns at once when wp.checkBackgroundProgressBar() is true. Otherwise it hands three new
     * empty lists and the fix flag to a FixCellsTask, and runs the task through a TaskDialog on
     * the top-level frame.
     */
    final void runAsyncAction(boolean fix) {
        if (wp.checkBackgroundProgressBar()) {
            return;
        }
        ArrayList cellsWithoutAssignedPblock = new ArrayList();
        ArrayList cellsWithoutModule = new ArrayList();
        ArrayList fixedPblocks = new ArrayList();
        FixCellsTask task = new FixCellsTask(this, fix, fixedPblocks, cellsWithoutModule, cellsWithoutAssignedPblock);
        TaskDialog taskDlg = new TaskDialog(wp.getTopLevelFrame(), task);
        taskDlg.showDialog();
    }

    /**
     * Gathers the target cells into a HashSet, so a cell reached through several selected objects
     * appears once. Paths and primitive netlists contribute only cells that pass canAssignLeaf,
     * and paths are also limited to leaf instances. RPMs add every instance with no check.
     * Instances are added only when they are leaf or primitive-macro cells that pass
     * canAssignLeaf.
     */
    final Collection collectTargetCells(ArrayList cellsWithoutAssignedPblock) {
        HashSet cells = new HashSet(128);
        ConstraintsHandler adaptor = floorplan.getFloorplanApi();
        Iterator itTarget = getData().iterator();
        while (itTarget.hasNext()) {
            Selectable target = (Selectable)itTarget.next();
            switch ((ObjectType) target.getKind()) {
                case PHY_BLOCK:
                    PhyBlock prpBlock = (PhyBlock)target;
                    Collection modules = prpBlock.collectMatching(floorplan.getNetlist());
                    Iterator it = modules.iterator();
                    while (it.hasNext()) {
                        HierInstance inst = (HierInstance)it.next();
                        // When a list is passed in, the first assignable matching instance records
                        // the pblock in that list and stops scanning this pblock, without adding
                        // any of its cells. With null, every assignable match is added.
                        if (adaptor.canAssignLeaf(inst)) {
                            if (cellsWithoutAssignedPblock != null) {
                                cellsWithoutAssignedPblock.add(prpBlock);
                                break;
                            }
                            cells.add(inst);
                        }
                    }
                    break;

                case PATH:
                    TimingPath path = (TimingPath)target;
                    Iterator it3 = path.getNetIterator();
                    while (it3.hasNext()) {
                        HierInstance inst = (HierInstance)it3.next();
                        if (inst.isLeafInstance() && adaptor.canAssignLeaf(inst)) {
                            cells.add(inst);
                        }
                    }
                    break;

                case RPM_GROUP:
                case RPM:
                    RpmNode rpm = (RpmNode)target;
                    AHInstanceIter it2 = rpm.getInstanceIter();
                    while (it2.hasNext()) {
                        AHInstance ahInst = (AHInstance)it2.next();
                        HierInstance inst = (HierInstance)ahInst;
                        cells.add(inst);
                    }
                    break;

                case PRIMITIVES:
                    PrimitiveNetlist selectedNet = (PrimitiveNetlist)target;
                    Iterator it4 = selectedNet.getSourceIterator();
                    while (it4.hasNext()) {
                        HierInstance inst = (HierInstance)it4.next();
                        if (adaptor.canAssignLeaf(inst)) {
                            cells.add(inst);
                        }
                    }
                    break;

                case INSTANCE:
                    HierInstance inst = (HierInstance)target;
                    if (inst.isLeafInstance() || inst.isPrimitiveMacro()) {
                        if (adaptor.canAssignLeaf(inst)) {
                            cells.add(inst);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        return cells;
    }

    /**
     * The loop stops once an object qualifies, so a later object cannot turn the item off again.
     * For example, [leaf, non-leaf external instance] gives false and then true. A pblock
     * qualifies only when it holds at least one instance.
     */
    private void updateSelectLeafCellsEnabled() {
        boolean on = false;
        Collection selection = getData();
        Iterator iter = selection.iterator();
        while (!on && iter.hasNext()) {
            Selectable s = (Selectable)iter.next();
            switch ((ObjectType) s.getKind()) {
                case INSTANCE:
                    HierInstance inst = (HierInstance)s;
                    on = !(inst.isLeafInstance() || inst.isPrimitiveMacro()) && !inst.isInternalInstance();
                    break;
                case PATH:
                case PRIMITIVES:
                    on = true;
                    break;
                case PHY_BLOCK:
                    PhyBlock pblock = (PhyBlock)s;
                    on = (pblock.getInstanceCount() > 0);
                    break;
                default:
                    break;
            }
        }
        selectLeafCellsItem.setEnabled(on);
    }

    public MenuItem getSelectLeafCellsItem() {
        return selectLeafCellsItem;
    }

    public MenuItem getSelectLeafCellParentsItem() {
        return selectLeafCellParentsItem;
    }

    public MenuItem getAssignToPblockItem() {
        return assignToPblockItem;
    }

    /**
     * Expands each top-level object from leafCellsOf into its leaves with collectLeafCells, then
     * replaces the selection. The result is an ArrayList, so a leaf reached from both an instance
     * and its ancestor is added twice.
     */
    protected void selectLeafCells() {
        ArrayList leafCells = new ArrayList();
        Collection leafCellsList = leafCellsOf(getData(), true);
        for (Iterator it = leafCellsList.iterator(); it.hasNext(); ) {
            HierInstance inst = (HierInstance)it.next();
            collectLeafCells(inst, leafCells);
        }

        m_selection.beginSelection();
        m_selection.replaceAll(leafCells.iterator(), this);
        m_selection.endSelection(this);
    }

    public void selectObjects(ArrayList objects) {
        m_selection.beginSelection();
        m_selection.replaceAll(objects.iterator(), this);
        m_selection.endSelection(this);
    }

    /**
     * Shows the pblock dialog with a prompt such as "Assign selected cells to: ". A null result
     * means no pblock was chosen, and then nothing is assigned. Command failures are only passed
     * to HSystem.debug.
     */
    final void assignToPblock() {
        Collection selObjs = wp.getSelection().getSelectables();
        ArrayList cells = toLeafCellList(selObjs, wp.getFloorplan(), true);
        StringBuilder desc = new StringBuilder();
        appendAssignDescription(floorplan, desc);
        desc.append(" to: ");
        SelectPblockDialog dlg = new SelectPblockDialog(wp, wp.getTopLevelFrame(), floorplan, null, desc.toString(), false,
                false);
        dlg.showDialog();
        PhyBlock selectedPblock = dlg.getSelectedPblock();
        if (selectedPblock != null) {
            try {
                assignSelectionToPblock(floorplan, selectedPblock, m_mainWindow);

            } catch (CommandFailedException ex) {
                HSystem.debug(ex);
            }
        }
    }

    /**
     * Returns the assignable instances of the selection, deduplicated through a HashSet, so their
     * order follows the set's iteration order. Instances must be non-internal and pass canAssign.
     * Path members and pblock children must pass canAssign. Primitive netlists are expanded only
     * when includePrimitiveMacroLeaves is true.
     */
    public static ArrayList toLeafCellList(Collection selection, Floorplan floorplan, boolean includePrimitiveMacroLeaves) {
        HashSet insts = new HashSet();
        ConstraintsHandler adaptor = floorplan.getFloorplanApi();

        Iterator it = selection.iterator();
        while (it.hasNext()) {
            Selectable obj = (Selectable)it.next();
            switch ((ObjectType) obj.getKind()) {
                case PRIMITIVES:
                    PrimitiveNetlist selectedNet = (PrimitiveNetlist)obj;
                    if (includePrimitiveMacroLeaves) {
                        Iterator itCell = selectedNet.getSourceIterator();
                        while (itCell.hasNext()) {
                            HierInstance inst = (HierInstance)itCell.next();
                            if (adaptor.canAssign(inst)) {
                                insts.add(inst);
                            }
                        }
                    }
                    break;

                case INSTANCE:
                    HierInstance inst = (HierInstance)obj;
                    if (!inst.isInternalInstance() && adaptor.canAssign(inst))  {
                        insts.add(inst);
                    }
                    break;

                case PATH:
                    TimingPath path = (TimingPath)obj;
                    Iterator it4 = path.getNetIterator();
                    while (it4.hasNext()) {
                        HierInstance temp = (HierInstance)it4.next();
                        if (adaptor.canAssign(temp)) {
                            insts.add(temp);
                        }
                    }
                    break;

                case PHY_BLOCK:
                    PhyBlock pblock = (PhyBlock)obj;
                    InstanceIter itp = pblock.getChildIter();
                    while (itp.hasNext()) {
                        HierInstance temp = itp.nextInstance();
                        if (adaptor.canAssign(temp)) {
                            insts.add(temp);
                        }
                    }
                    break;

                default:
                    break;
            }

        }
        return new ArrayList(insts);

    }

    /**
     * Like toLeafCellList, but with no canAssign check. Internal instances are still skipped, and
     * primitive netlists are expanded only when includePrimitives is true. Duplicates collapse
     * through the HashSet.
     */
    public static ArrayList leafCellsOf(Collection selection, boolean includePrimitives) {
        HashSet insts = new HashSet();

        Iterator itObj = selection.iterator();
        while (itObj.hasNext()) {
            Selectable obj = (Selectable)itObj.next();
            switch ((ObjectType) obj.getKind()) {
                case PHY_BLOCK:
                    PhyBlock prpBlock = (PhyBlock)obj;
                    InstanceIter itInst = prpBlock.getChildIter();
                    while (itInst.hasNext()) {
                        insts.add(itInst.nextInstance());
                    }
                    break;

                case INSTANCE:
                    HierInstance inst = (HierInstance)obj;
                    if (!inst.isInternalInstance()) {
                        insts.add(inst);
                    }
                    break;
                case PATH:
                    TimingPath path = (TimingPath)obj;
                    Iterator it = path.getNetIterator();
                    while (it.hasNext()) {
                        HierInstance next = (HierInstance)it.next();
                        insts.add(next);
                    }
                    break;

                case PRIMITIVES:
                    if (includePrimitives) {
                        PrimitiveNetlist selectedNet = (PrimitiveNetlist)obj;
                        Iterator itCell = selectedNet.getSourceIterator();
                        while (itCell.hasNext()) {
                            insts.add(itCell.next());
                        }
                    }
                    break;
                default:
                    break;

            }

        }
        return new ArrayList(insts);
    }

    // descends into non-leaf instances and collects the leaf cells accepted by the filter
    private void collectLeafCells(HierInstance parent, ArrayList leafCells) {
        // Primitive macros count as leaves here: they are kept whole and never descended into.
        if (!parent.isLeafInstance() && !parent.isPrimitiveMacro()) {
            Iterator itChild = parent.getChildIter();
            while (itChild.hasNext()) {
                collectLeafCells((HierInstance)itChild.next(), leafCells);
            }
        } else if (leafFilter == null || leafFilter.accepts(parent)) {
            leafCells.add(parent);
        }
    }

    /**
     * Assigns the selection to pblock, choosing the path by the cursor's kind. It returns false
     * when the pblock holds the top instance, when the user picks option 0 in the
     * clear-constraints question, or when the subgroups give no cells. Otherwise it returns true.
     * Option 2 continues with proceedPhyImpl set to false.
     */
    public static boolean assignSelectionToPblock(PAFloorplan pa, PhyBlock pblock, MainWindow mwin) throws CommandFailedException {

        SelectionModel selection = pa.getSelection();
        ArrayList objects = selection.getCursorObjects();
        Selectable obj = selection.getCursor();
        if (obj == null) {
            // A null cursor is handed to HSystem.throwException, because every branch below
            // depends on the cursor's kind.
            HSystem.throwException("Null Active Selection");
        }
        if (pa.containsTopInstance(pblock)) { // cannot assign cells of top module to pblock
            MessageDialogs.showMessage(mwin, "Adding instances to pblock '" + pblock.getName()
                                       + "' which contains top instance is not allowed.", "Assign to Pblock", JOptionPane.WARNING_MESSAGE);
            return false;
        }

        ResourceItem type = obj.getKind();
        PACommandsProcessor cmdProcessor = (PACommandsProcessor)CommandsProcessor.sharedInstance();
        // A command group is opened only for more than one selected object and only when none is
        // pending, so a caller that already started a group is not nested into a second one.
        boolean wrapInCmd = selection.size2() > 1 && !cmdProcessor.isStartGroupPending();

        // Whichever of RPM or RPM group is the cursor, both kinds are collected from the selection
        // and assigned together.
        if (type == ObjectType.RPM || type == ObjectType.RPM_GROUP) {
            ArrayList rpms = selection.findObjects(ObjectType.RPM);
            rpms.addAll(selection.findObjects(ObjectType.RPM_GROUP));
            PblockCommands2.addRpmsToPblock(pa, pblock, rpms, true);
        } else if (type == ObjectType.PATH) {
            // Passing false here means primitive netlists in the cursor objects are not expanded
            // into their cells.
            ArrayList cells = toLeafCellList(objects, pa, false);
            boolean proceedPhyImpl = true;

            if (CaptionedObject.anyCellBlocked(pa, pblock, cells)) {
                int opt = CaptionedObject.askClearConstraints(mwin);
                if (opt == 0) {
                    return false;
                }
                if (opt == 2) {
                    proceedPhyImpl = false;
                }
            }
            CaptionedObject.assignCellsToPblock(pa, mwin, pblock, cells, proceedPhyImpl);
        } else if (type == ObjectType.RPM_SUBGROUP) {
            // Each cursor object here is an RpmSubgroup, and its instances come from the
            // floorplan's RPM API.
            ArrayList cells = new ArrayList(512);
            Iterator it = objects.iterator();
            while (it.hasNext()) {
                RpmSubgroup subgroup = (RpmSubgroup)it.next();
                Collection rpms = pa.getRpmApi().getInstances(subgroup);
                cells.addAll(rpms);
            }

            if (cells.size() == 0) {
                return false;
            }

            boolean proceedPhyImpl = true;
            if (CaptionedObject.anyCellBlocked(pa, pblock, cells)) {
                int opt = CaptionedObject.askClearConstraints(mwin);
                if (opt == 0) {
                    return false;
                }
                if (opt == 2) {
                    proceedPhyImpl = false;
                }
            }

            CaptionedObject.assignCellsToPblock(pa, mwin, pblock, cells, proceedPhyImpl);
        } else if (type == ObjectType.NETLIST) {
            PblockCommands2.addEmptyCellsToPblock(pa, pblock);
        } else {
            // Mixed instances and primitive netlists. Assignable non-internal instances go into
            // both cells and toAssign. A primitive netlist with a hierarchical node adds that node
            // to toAssign only when it is not RTL; otherwise its assignable source cells are
            // added. toAssign feeds only the blocked-cell check, while the assignment itself uses
            // cells and each netlist's getHierNode.
            ArrayList prims = selection.findObjects(ObjectType.PRIMITIVES);
            ArrayList insts = selection.findObjects(ObjectType.INSTANCE);

            ArrayList toAssign = new ArrayList(); // to be assigned
            ArrayList cells = new ArrayList();
            final ConstraintsHandler adaptor = pa.getFloorplanApi();
            Iterator it = insts.iterator();
            while (it.hasNext()) {
                HierInstance inst = (HierInstance)it.next();
                if (!inst.isInternalInstance() && adaptor.canAssign(inst)) {
                    cells.add(inst);
                    toAssign.add(inst);
                }
            }

            it = prims.iterator();
            while (it.hasNext()) {
                PrimitiveNetlist temp = (PrimitiveNetlist)it.next();
                HierInstance inst = (HierInstance)temp.getHierNode();
                if (inst != null) {
                    if (!inst.isRtlInstance()) {
                        toAssign.add(inst);
                    }
                } else {
                    Iterator itCell = temp.getSourceIterator();
                    while (itCell.hasNext()) {
                        inst = (HierInstance)itCell.next();
                        if (adaptor.canAssign(inst)) {
                            toAssign.add(inst);
                        }
                    }
                }
            }

            boolean proceedPhyImpl = true;
            if (CaptionedObject.anyCellBlocked(pa, pblock, toAssign)) {
                int opt = CaptionedObject.askClearConstraints(mwin);
                if (opt == 0) {
                    return false;
                }
                if (opt == 2) {
                    proceedPhyImpl = false;
                }
            }
            // The group is opened only after the user has answered the constraints question, so a
            // cancel never leaves an open group. The finally block closes it even when an
            // assignment throws.
            if (wrapInCmd) {
                cmdProcessor.startCommandGroup(pa.getProject(), pa.getDesign());
            }

            try {
                if (cells.size() > 0) {
                    CaptionedObject.assignCellsToPblock(pa, mwin, pblock, cells, proceedPhyImpl);
                }
                it = prims.iterator();
                while (it.hasNext()) {
                    PrimitiveNetlist netlist = (PrimitiveNetlist)it.next();
                    PblockCommands2.addCellToPblock(pa, pblock, netlist.getHierNode(), proceedPhyImpl);
                }
            } finally {
                if (wrapInCmd) {
                    cmdProcessor.finishCommandGroup();
                }
            }

        }

        return true;
    }

    /**
     * Appends "Assign " plus a phrase chosen from the cursor type or the selection contents. It
     * returns false when the text falls back to a generic "selected cells" with no assignable cell
     * counted, and true otherwise.
     */
    public static boolean appendAssignDescription(Floorplan adaptor, StringBuilder buf) {
        String rootName = "Assign ";
        boolean leaveGroup = true;
        SelectionModel selection = adaptor.getSelection();
        String name;
        ResourceItem type = selection.getCursorType();
        if (type == ObjectType.RPM || type == ObjectType.RPM_GROUP) {
            name = rootName + "selected RPMs";
        } else if (type == ObjectType.RPM_SUBGROUP) {
            name = rootName + "selected RPM Subgroups";
        } else if (type == ObjectType.PATH) {
            name = rootName + "selected paths";
        } else if (type == ObjectType.NETLIST) {
            name = rootName + "top netlist";
        } else if (selection.hasType(ObjectType.PRIMITIVES) || selection.hasType(ObjectType.INSTANCE)) {

            ArrayList cells = PrimitiveSelectionMenu.toLeafCellList(selection.getSelectables(), adaptor, true);
            int leafCellCount = cells.size();
            boolean isRtl = adaptor.getNetlist().isRtl();
            // For RTL netlists the count is redone with canAssign and stopped at two, because only
            // zero, one or many changes the wording. For example, five cells with one assignable
            // give "Assign selected cell".
            if (isRtl) {
                leafCellCount = 0;
                it: for (Iterator it = cells.iterator(); it.hasNext(); ) {
                    Selectable obj = (Selectable)it.next();
                    if (obj instanceof HierInstance) {
                        HierInstance inst = (HierInstance)obj;
                        if (adaptor.getFloorplanApi().canAssign(inst)) {
                            leafCellCount++;
                            if (leafCellCount > 1) {
                                break it;
                            }
                        }
                    }
                }
            }
            if (leafCellCount == 0) {
                name = rootName + "selected cells";
                leaveGroup = false;
            } else if (leafCellCount == 1) {
                name = rootName + "selected cell";
            } else {
                name = rootName + "selected cells";
            }

        } else {
            name = rootName + "selected cells";
            leaveGroup = false;
        }
        buf.append(name);
        return leaveGroup;
    }

    /**
     * Delegates to the highlight object's removeSelected for the given objects.
     */
    public void setHighlightSelection(ArrayList selObjs) {
        wp.getHighlight().removeSelected(selObjs);
    }

    /**
     * With no long-running task active, the task runs in a TaskDialog. Otherwise it runs directly
     * on the calling thread and is then ended with DONE, so the later runnable is still handed
     * over through the task either way.
     */
    protected void runHighlightTask(String title, Runnable later) {
        ArrayList selectedCells = new ArrayList(256);
        ColorHighlight highlight = wp.getHighlight();
        ArrayList allCellsWithLibMcell = new ArrayList();
        Task task = new UnhighlightTask(this, title, selectedCells, allCellsWithLibMcell, highlight, later);
        if (!HSystem.isLongTaskRunning()) {
            TaskDialog taskDlg = new TaskDialog(m_mainWindow, task);
            taskDlg.showDialog();
        } else {
            try {
                task.runTask();
            } catch (CommandFailedException ex) {
            }
            task.endTask(TaskStatus.DONE);
        }


    }

    /**
     * Walks down from parent. Leaves, primitive macros and internal instances are added to
     * selectedCells only when they carry a highlight colour, but a primitive macro's children are
     * added whatever their colour. A non-leaf instance is recorded in allCellsWithLibMcell, its
     * children are visited, and every PrimitiveNetlist found in its hierTree subtree is recorded
     * as well.
     */
    void collectLeafCellsForHighlight(HierInstance parent, ArrayList selectedCells, ArrayList allCellsWithLibMcell) {
        if (parent.isLeafInstance() || parent.isPrimitiveMacro() || parent.isInternalInstance()) {
            if (wp.getHighlight().getColorOf(parent) != null) {
                selectedCells.add(parent);
            }
            if (parent.isPrimitiveMacro()) {
                InstanceIter itChild = parent.getChildIter();
                while (itChild.hasNext()) {
                    selectedCells.add(itChild.nextInstance());
                }
            }
        } else {
            allCellsWithLibMcell.add(parent);
            InstanceIter itChild = parent.getChildIter();
            while (itChild.hasNext()) {
                collectLeafCellsForHighlight( itChild.nextInstance(), selectedCells, allCellsWithLibMcell);
            }
            Enumeration nodes = hierTree.createTreeNode((Selectable)parent).breadthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                DefaultMutableTreeNode temp = (DefaultMutableTreeNode)nodes.nextElement();
                if (temp.getUserObject() instanceof PrimitiveNetlist) {
                    allCellsWithLibMcell.add((Selectable)temp.getUserObject());
                }
            }
        }
    }

    /**
     * Enabled when any selected instance, primitive netlist or pblock has a colour according to
     * getColor2. The scan stops at the first one found.
     */
    protected void updateUnhighlightEnabled() {
        ColorHighlight highlighter = wp.getHighlight();
        Iterator it = getData().iterator();
        boolean on = false;
        it: while (it.hasNext() && !on) {
            Selectable temp = (Selectable)it.next();
            ResourceItem type = temp.getKind();
            if (type == ObjectType.INSTANCE || type == ObjectType.PRIMITIVES || type == ObjectType.PHY_BLOCK) {
                on = (highlighter.getColor2(temp) != null);
                if (on) {
                    break it;
                }
            }
        }
        unhighlightItem.setEnabled(on);
    }

    private void updateCycleColorsEnabled() {
        setEnabledIfCountMet(cycleColorsItem, 2);
    }

    /**
     * Counting stops once count is reached, so the item is enabled when at least count objects
     * qualify. With count 2, [non-leaf external instance, leaf, pblock with 3 instances] counts 1,
     * 1, 2 and is enabled. Empty pblocks, leaves, macros and internal instances never count.
     */
    private void setEnabledIfCountMet(JMenuItem item, int count) {
        Collection selection = getData();
        Iterator iter = selection.iterator();
        int countOfValids = 0;
        while (countOfValids < count && iter.hasNext()) {
            Selectable s = (Selectable)iter.next();
            switch ((ObjectType) s.getKind()) {
                case INSTANCE:
                    HierInstance inst = (HierInstance)s;
                    if (!(inst.isLeafInstance() || inst.isPrimitiveMacro()) && !inst.isInternalInstance()) {
                        countOfValids++;
                    }
                    break;
                case PRIMITIVES:
                    countOfValids++;
                    break;
                case PHY_BLOCK:
                    PhyBlock pblock = (PhyBlock)s;
                    if (pblock.getInstanceCount() > 0) {
                        countOfValids++;
                    }
                    break;
                default:
                    break;
            }
        }
        item.setEnabled(countOfValids == count);
    }

    public MenuItem getUnhighlightItem() {
        return unhighlightItem;
    }

    /**
     * Filters the data with the same rules as setEnabledIfCountMet. A null colour with more than
     * one object sets sameColor. The two maps start empty and go to the task, which is wrapped in
     * a runnable and run through runHighlightTask.
     */
    protected void highlightLeafCells(Color c) {

        ColorHighlight highlight = wp.getHighlight();
        ArrayList selection = new ArrayList(getData().size());
        Iterator it = getData().iterator();
        while (it.hasNext()) {
            Selectable temp = (Selectable)it.next();
            ResourceItem type = temp.getKind();
            if (type == ObjectType.INSTANCE) {
                HierInstance inst = (HierInstance)temp;
                if (!(inst.isLeafInstance() || inst.isPrimitiveMacro()) && !inst.isInternalInstance()) {
                    selection.add(temp);
                }
            } else if (type == ObjectType.PRIMITIVES) {
                selection.add(temp);
            } else if (type == ObjectType.PHY_BLOCK) {
                selection.add((PhyBlock)temp);
            }
        }

        boolean multiSelection = selection.size() > 1;
        boolean sameColor = c == null && multiSelection;
        HashMap cellColors = new HashMap();
        HashMap selectedColors = new HashMap();
        HighlightLeafCellsTask task = new HighlightLeafCellsTask(this, selection, c, highlight, sameColor, selectedColors, cellColors);
        String title = "Highlight Leaf Cells";

        Runnable later = new RunTaskRunnable(this, task);
        runHighlightTask(title, later);
    }

    /**
     * Leaves and macros that pass leafFilter are added to leafCells, and a macro's children are
     * then added without the filter. A non-leaf instance is mapped to selected in nonLeafCells,
     * its children are visited, and every PrimitiveNetlist found in its hierTree subtree is mapped
     * to selected too.
     */
    void mapLeafColors(AHInstance parent, Collection leafCells, Color selected, HashMap nonLeafCells) {
        if (parent.isLeafInstance() || parent.isPrimitiveMacro()) {
            HierInstance inst = (HierInstance)parent;
            if (leafFilter == null || leafFilter.accepts(inst)) {
                leafCells.add(inst);
            }
            if (parent.isPrimitiveMacro()) {
                InstanceIter itChild = parent.getChildIter();
                while (itChild.hasNext()) {
                    leafCells.add(itChild.nextInstance());
                }
            }
        } else {
            nonLeafCells.put(parent, selected);
            InstanceIter itChild = parent.getChildIter();
            while (itChild.hasNext()) {
                mapLeafColors(itChild.nextInstance(), leafCells, selected, nonLeafCells);
            }
            Enumeration nodes = hierTree.createTreeNode(parent).breadthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                DefaultMutableTreeNode temp = (DefaultMutableTreeNode)nodes.nextElement();
                if (temp.getUserObject() instanceof PrimitiveNetlist) {
                    nonLeafCells.put((Selectable)temp.getUserObject(), selected);
                }
            }
        }
    }

    public MenuItem getFixCellsItem() {
        return fixCellsItem;
    }

    public MenuItem getUnfixCellsItem() {
        return unfixCellsItem;
    }

}
