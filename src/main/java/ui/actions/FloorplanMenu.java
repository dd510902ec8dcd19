/*
 * Builds the floorplan context menu for pblocks and their rectangles, starting from one block, one
 * rectangle or a whole selection. setup creates the pblock items and enables Clear Rectangle and
 * Select Children from the current selection; the item getters return null until it has run.
 * selectChildren and clearRectangles act on the view's selection and floorplan through the
 * inherited wp, resolving each object with resolveSelectable before using it. The populate and add
 * methods place these items and inherited ones into a JPopupMenu in a fixed order.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.CommandsProcessor;
import ui.cmd.PblockCommands2;
import ui.data.PhyBlock;
import ui.data.SelectionModel;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.floorplan.pblock.PBlockIter;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class FloorplanMenu extends PrimitiveSelectionMenu
{
    /**
     * The four pblock items are built in setup and handed out by the getters below, so each popup
     * gets the same instances.
     */
    private MenuItem clearRectItem;
    private MenuItem sizeModeItem;
    private MenuItem selectChildrenItem;
    private MenuItem addRectItem;

    /**
     * The three constructors differ only in the main object (a block, a rectangle event or a
     * collection); all take the floorplan from the view context.
     */
    public FloorplanMenu(ViewContext2 viewContext, PhyBlock mainObject)
    {
        super(viewContext, viewContext.getFloorplan(), mainObject);
    }

    public FloorplanMenu(ViewContext2 viewContext, FloorplanEvent mainObject)
    {
        super(viewContext, viewContext.getFloorplan(), mainObject);
    }

    public FloorplanMenu(ViewContext2 viewContext, Collection selection)
    {
        super(viewContext, viewContext.getFloorplan(), selection);
    }

    @Override
    protected void setup()
    {
        // The superclass is set up first so that inherited state such as the selection and the wp
        // view exists before the items below read it.
        super.setup();

        // result is not used
        HLookAndFeel.isSyntheticaLNF();
        // ms_tipUseCaption is a shared static, so it is set to each item's caption just before
        // that item is built and keeps the last value written.
        HResourceUtils.ms_tipUseCaption = "Clear Pblock Rectangle";
        clearRectItem = new MenuItem("Clear Rectangle", PAResourceKey2.PblockMenu_CLEAR_RECTANGLE);
        clearRectItem.addActionListener(new AdjustViewListener(this));

        // Must follow the creation of clearRectItem, since it sets that item's enabled state.
        updateClearEnabled();

        sizeModeItem = createCommandItem(ActionCommand.SET_PBLOCK_SIZE_MODE);
        HResourceUtils.ms_tipUseCaption = "Select Pblock Children";
        selectChildrenItem = new MenuItem("Select Children", PAResourceKey2.PblockMenu_SELECT_CHILDREN);

        selectChildrenItem.addActionListener(new RefreshViewListener(this));
        updateSelectChildrenEnabled();
        addRectItem = createCommandItem(ActionCommand.ADD_PBLOCK_RECT_MODE);
    }

    final void selectChildren()
    {
        // method takes the current view-selection, and adds descendants of all pblocks in the selection to
        // the selection, effectively "selecting children" of the pblock
        Collection phyBlocks = wp.getSelection().findObjects(ObjectType.PHY_BLOCK);
        // The additions are bracketed by beginSelection and endSelection with wp as the source, so
        // the descendants go into the selection as one batch; phyBlocks is collected first, so
        // blocks added during the loop are not walked again from here.
        wp.getSelection().beginSelection();
        for (Iterator i3 = phyBlocks.iterator(); i3.hasNext();)
        {
            PhyBlock currentPhyBlock = (PhyBlock) i3.next();
            // Example: with pblock A selected, child B and grandchild C, this adds B and C; A
            // itself is already selected.
            addDescendantsToSelection(currentPhyBlock);
        }
        wp.getSelection().endSelection((Object) wp);
    }

    private void addDescendantsToSelection(PhyBlock currentPhyBlock)
    {
        SelectionModel selection = wp.getSelection();
        // Children are read from the resolved block, and each child is resolved in turn before it
        // is added and walked, so recursion depth equals the depth of the pblock hierarchy.
        PhyBlock currentPhyBlockReferenced = (PhyBlock) wp.resolveSelectable(currentPhyBlock);

        PBlockIter childIterator = currentPhyBlockReferenced.createBlockIterator();
        // add each child to the selection and recurse into its own children
        while (childIterator.hasNext())
        {
            PhyBlock child = childIterator.nextBlock();
            PhyBlock phyBlock = (PhyBlock) wp.resolveSelectable(child);
            selection.add(phyBlock, wp);
            addDescendantsToSelection(phyBlock);
        }
    }

    private void updateClearEnabled()
    {
        // Enabled only when the menu's own selection holds at least one PBLOCK_RECT; other
        // selected kinds do not count.
        boolean hasRects = (m_selection.findObjects(ObjectType.PBLOCK_RECT)).size() > 0;
        clearRectItem.setEnabled(hasRects);
    }

    /**
     * Collects the selected rectangles, asks once whether their location constraints go too, then
     * removes each rectangle through PblockCommands2.
     */
    final void clearRectangles()
    {
        boolean hasReferencedCells = false;
        ArrayList floorplanEvents = new ArrayList();
        Iterator iterator = m_selection.findObjects(ObjectType.PBLOCK_RECT).iterator();
        while (iterator.hasNext())
        {
            FloorplanEvent next = (FloorplanEvent) iterator.next();
            FloorplanEvent eventRef = (FloorplanEvent) wp.resolveSelectable(next);
            // Rectangles that belong to the floorplan's top block are skipped and never removed.
            if (!eventRef.getBlock().equals(wp.getFloorplan().getTopBlock()))
            {
                // The location check stops running after its first hit, since one constrained
                // rectangle is enough to show the dialog.
                if (!hasReferencedCells && wp.getFloorplan().getFloorplanApi().hasLocInside(eventRef.getBlock(), eventRef))
                    hasReferencedCells = true;
                // A copy of the resolved event is kept, so removal works on a snapshot and not on
                // the live selection object.
                floorplanEvents.add(new FloorplanEvent(eventRef));
            }
        }
        int confirm = JOptionPane.YES_OPTION;
        if (hasReferencedCells)
        {
            String message = "Also clear the location constraints belonging to " +
                             (floorplanEvents.size() > 1? "these Pblock rectangles" : "this Pblock rectangle") + "?";
            confirm = MessageDialogs.showTypedOptionDialog(m_mainWindow.getFrame(), message, "Clear Pblock Rectangle", JOptionPane.YES_NO_CANCEL_OPTION);
            // Cancel aborts before anything is removed; Yes and No both go on.
            if (confirm == JOptionPane.CANCEL_OPTION)
                return;
        }
        // Without constrained cells no dialog appears and confirm stays YES, so deletePhycells is
        // true; only an explicit No keeps the constraints.
        boolean deletePhycells = (confirm == JOptionPane.YES_OPTION);
        CommandsProcessor commandManager = CommandsProcessor.sharedInstance();
        // A command group is opened only for more than one rectangle and only when no group start
        // is already pending, so a single removal or one inside a pending group is not wrapped
        // again.
        boolean isMultipleDeletion = floorplanEvents.size() > 1 && !commandManager.isStartGroupPending();
        try
        {
            if (isMultipleDeletion)
                commandManager.startCommandGroup(wp.getFloorplan());
            Iterator next;
            for (next = floorplanEvents.iterator(); next.hasNext();)
            {
                FloorplanEvent floorplanEvent = (FloorplanEvent) next.next();
                PblockCommands2.removePblockRect(wp.getFloorplan(), floorplanEvent.getBlock(), floorplanEvent, deletePhycells);
            }
        }
        catch (CommandFailedException cfe)
        {
            // A CommandFailedException ends the loop, so the rectangles after the failing one stay
            // in place; the error is shown in a dialog.
            MessageDialogs.showExceptionMessage(m_mainWindow.getFrame(),
                    cfe, HSystem.getAppName(), 0);
        }
        // The group is finished after the catch, so it is closed both on success and after a
        // CommandFailedException.
        if (isMultipleDeletion)
            commandManager.finishCommandGroup();
    }

    private void updateSelectChildrenEnabled()
    { // enabled if the selection contains at least one pblock with child(ren)
        boolean hasModuleInstancesWithChildren = false;
        // Works from getData, the menu's own objects, not the live view selection; non-pblock
        // entries are skipped and the loop stops at the first pblock whose resolved block has
        // children.
        Collection selections = getData();
        for (Iterator i = selections.iterator(); i.hasNext();)
        {
            Selectable currentModule = (Selectable) i.next();
            if (currentModule.getKind() != ObjectType.PHY_BLOCK)
                continue;

            PhyBlock currentPhyBlock = (PhyBlock) currentModule;
            PhyBlock currentPhyBlockReferenced = (PhyBlock) wp.resolveSelectable(currentPhyBlock);
            if (currentPhyBlockReferenced.hasChildren())
            {
                hasModuleInstancesWithChildren = true;
                break;
            }
        }
        selectChildrenItem.setEnabled(hasModuleInstancesWithChildren);
    }

    public MenuItem getClearRectItem()
    {
        return clearRectItem;
    }

    public MenuItem getSizeModeItem()
    {
        return sizeModeItem;
    }

    public MenuItem getSelectChildrenItem()
    {
        return selectChildrenItem;
    }

    public MenuItem getAddRectItem()
    {
        return addRectItem;
    }

    /**
     * Adds the pblock items, the first group that populateMenu adds.
     */
    public void addPblockMenus(JPopupMenu popupMenu)
    {
        popupMenu.add(getClearRectItem());
        popupMenu.add(getSizeModeItem());
        popupMenu.add(getAddRectItem());
        popupMenu.add(getSelectChildrenItem());
    }

    /**
     * Adds the items that follow the pblock items in populateMenu: cell selection, inherited
     * items, unhighlight, then fix and unfix.
     */
    public void addTools(JPopupMenu popupMenu)
    {
        // Same order as the second half of populateMenu; used with addPblockMenus, this rebuilds
        // that menu less the separator between the two groups.
        popupMenu.add(getSelectLeafCellsItem());
        popupMenu.add(getSelectLeafCellParentsItem());
        addToPopup (popupMenu);
        popupMenu.add(getUnhighlightItem());
        popupMenu.addSeparator();
        popupMenu.add(fixCellsItem);
        popupMenu.add(unfixCellsItem);
    }

    public void populateMenu(JPopupMenu popupMenu)
    {
        // Order matters to users: four pblock items, a separator, cell selection, inherited items,
        // unhighlight, a second separator, then fix and unfix.
        popupMenu.add(getClearRectItem());
        popupMenu.add(getSizeModeItem());
        popupMenu.add(getAddRectItem());
        popupMenu.add(getSelectChildrenItem());
        popupMenu.addSeparator();
        popupMenu.add(getSelectLeafCellsItem());
        popupMenu.add(getSelectLeafCellParentsItem());
        addToPopup (popupMenu);
        popupMenu.add(getUnhighlightItem());
        popupMenu.addSeparator();
        popupMenu.add(fixCellsItem);
        popupMenu.add(unfixCellsItem);
    }

    /**
     * The "New Pblock..." item offered on the floorplan's top node of the physical hierarchy.
     */
    public MenuItem getFloorplanItem()
    {
        // Unlike the pblock fields, these items are built anew by createCommandItem on every call.
        return createCommandItem(ActionCommand.NEW_PBLOCK);
    }

    /**
     * The "Export Pblocks..." item offered on the floorplan's top node, after getFloorplanItem.
     */
    public MenuItem getFloorplanSecondItem()
    {
        return createCommandItem(ActionCommand.EXPORT_PBLOCKS);
    }

    /**
     * The "Draw Pblock" item, first of the floorplanning items for a selected RPM.
     */
    public MenuItem getRpmItem()
    {
        return createCommandItem(ActionCommand.DRAW_PBLOCK_MODE);
    }

    /**
     * The "Auto-create Pblocks..." item, second of the floorplanning items for a selected RPM.
     */
    public MenuItem getRpmSecondItem()
    {
        return createCommandItem(ActionCommand.AUTOCREATE_PBLOCKS);
    }

    /**
     * The "Fix Cells" item, which closes the floorplanning items for a selected RPM.
     */
    public MenuItem getRpmClosingItem()
    {
        // Returns the inherited fixCellsItem instance, the same one populateMenu adds.
        return fixCellsItem;
    }

    /**
     * Adds the items that close the popup and take the menu's objects to the other tools: the
     * schematic and the source, as the netlist menu closes its popup.
     */
    public void addTrailingItems(JPopupMenu popupMenu)
    {
        popupMenu.add(createSchematicItem());
        popupMenu.add(createSourceItem());
    }
}
