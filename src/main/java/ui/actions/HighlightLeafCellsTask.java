/*
 * Task that colours the leaf cells under each selected object and applies the colours in one
 * highlight batch. runTask sorts the objects by tree level, picks a colour for each object (the
 * fixed color, or else the renderer's current one), and through the owner's mapLeafColors groups
 * leaf cells by colour in colorGroups while recording per-object colours in cellColors. endTask,
 * only on a DONE status, refreshes the netlist tree nodes of hierarchical instances and then
 * pushes both maps to the renderer between beginHighlight and endHighlight. Both maps come from
 * the caller, so colour groups already in them are extended instead of replaced.
 */
package ui.actions;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.common.TaskStatus;
import ui.data.netlist.PrimitiveNetlist;
import ui.frmwork.Task;

class HighlightLeafCellsTask implements Task {
    final ArrayList cells;
    final Color color;
    final ColorHighlight renderer;
    final boolean clearFirst;
    final HashMap colorGroups;
    final HashMap cellColors;
    final PrimitiveSelectionMenu owner;

    HighlightLeafCellsTask(PrimitiveSelectionMenu owner,
                           ArrayList cells, Color color, ColorHighlight renderer,
                           boolean clearFirst, HashMap groups, HashMap colors) {
        this.owner = owner;
        this.cells = cells;
        this.color = color;
        this.renderer = renderer;
        this.clearFirst = clearFirst;
        colorGroups = groups;
        cellColors = colors;
    }

    /**
     * @see ui.frmwork.Task#getTaskTitle()
     */
    @Override
    public String getTaskTitle() {
        return "Highlight Leaf Cells";
    }

    /**
     * @see ui.frmwork.Task#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage() {
        return "Highlighting leaf cells";
    }

    /**
     * @see ui.frmwork.Task#canCancelTask()
     */
    @Override
    public boolean canCancelTask() {
        return false;
    }

    /**
     * @see ui.frmwork.Task#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate() {
        return false;
    }

    /**
     * @see ui.frmwork.Task#showProgressBarImmediately()
     */
    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }

    /**
     * @see ui.frmwork.Task#runTask()
     */
    @Override
    public void runTask() {
        // LevelComparator sorts the caller's list in place, shallowest tree level first, and
        // endTask later walks the list in this order.
        Collections.sort(cells, new LevelComparator(this));
        for (Selectable obj : (ArrayList<Selectable>) cells) {
            // A fresh list is made for each object but is dropped if its colour already has a
            // group, so all leaf cells of one colour end up in a single list.
            ArrayList leafCells = new ArrayList(256);
            // The colour is read before this iteration's advanceColor call; with clearFirst the
            // renderer is advanced once per object, while without it nothing advances inside the
            // loop.
            Color currentColor = this.color == null ? renderer.getCurrentColor() : this.color;
            if (clearFirst)
                renderer.advanceColor();
            if (colorGroups.containsKey(currentColor))
                leafCells = (ArrayList) colorGroups.get(currentColor);
            else
                colorGroups.put(currentColor, leafCells);
            cellColors.put(obj, currentColor);
            // Only instances, physical blocks and primitive netlists contribute leaf cells; an
            // object of any other kind still gets its cellColors entry but no leaf cells.
            switch ((ObjectType) obj.getKind()) {
                case INSTANCE:
                case PHY_BLOCK:
                    AHInstance leaf = (AHInstance) obj;
                    owner.mapLeafColors(leaf, leafCells, currentColor, cellColors);
                    break;
                // A primitive netlist is expanded through its source instances, and each one is
                // mapped with the same colour.
                case PRIMITIVES:
                    Iterator insts = ((PrimitiveNetlist) obj).getSourceIterator();
                    while (insts.hasNext())
                        owner.mapLeafColors((AHInstance) insts.next(), leafCells, currentColor, cellColors);
                    break;
                default:
                    break;
            }
        }
        // Without clearFirst the renderer is advanced only once, after all objects have been
        // handled.
        if (!clearFirst)
            renderer.advanceColor();
    }

    /**
     * @see ui.frmwork.Task#endTask(int)
     */
    @Override
    public void endTask(int status) {
        // Results are applied only when the task ended with DONE; any other status leaves the
        // renderer untouched.
        if (status == TaskStatus.DONE) {
            Netlist netlist = owner.wp.getNetlist();
            for (Selectable obj : (ArrayList<Selectable>) cells) {
                if (obj instanceof HierInstance)
                    netlist.refreshNode(netlist.findTreeNode(obj));
            }
            renderer.beginHighlight();
            for (Color color : (Set<Color>) colorGroups.keySet()) {
                ArrayList list = (ArrayList) colorGroups.get(color);
                // Empty groups are skipped; a group stays empty when its objects yield no leaf
                // cells.
                if (list.size() > 0) {
                    renderer.addAllToColor(list, color);
                }
            }
            // Per-object colours are set after the group colours, so setColor is the last call for
            // every object in cellColors.
            for (Map.Entry<Selectable, Color> entry : (Set<Map.Entry>) cellColors.entrySet()) {
                renderer.setColor(entry.getKey(), entry.getValue());
            }
            renderer.endHighlight();
        }
    }
}
