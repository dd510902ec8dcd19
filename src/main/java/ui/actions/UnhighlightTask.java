/*
 * Task that removes highlight colours from the owner's current data and from the leaf cells
 * beneath it. runTask walks the owner's data and gathers leaf cells into the collected list
 * through collectLeafCellsForHighlight, expanding instances, physical blocks and primitive
 * netlists each in its own way. endTask, only on a DONE status, clears the colour of each
 * collected object and of each data object, calls removeSelected with highlightKey, and runs the
 * optional callback last.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.netlist.PrimitiveNetlist;
import ui.data.netlist.collections.InstanceIter;
import ui.frmwork.Task;

class UnhighlightTask implements Task {
    final String title;
    /**
     * Supplied by the caller; it is passed to every collectLeafCellsForHighlight call and finally
     * to removeSelected.
     */
    final ArrayList highlightKey;
    final ArrayList collected;
    final ColorHighlight renderer;
    final Runnable callback;
    final PrimitiveSelectionMenu owner;

    UnhighlightTask(PrimitiveSelectionMenu owner,
                    String title, ArrayList highlightKey,
                    ArrayList collected, ColorHighlight renderer, Runnable callback) {
        this.owner = owner;
        this.title = title;
        this.highlightKey = highlightKey;
        this.collected = collected;
        this.renderer = renderer;
        this.callback = callback;
    }

    /**
     * @see ui.frmwork.Task#getTaskTitle()
     */
    @Override
    public String getTaskTitle() {
        return title;
    }

    /**
     * @see ui.frmwork.Task#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage() {
        return "Unhighlighting leaf cells...";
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
        for (Selectable o : (Collection<Selectable>) owner.getData()) {
            switch ((ObjectType) o.getKind()) {
                // An instance is passed straight to the owner's collector.
                case INSTANCE: {
                    HierInstance leaf = (HierInstance) o;
                    owner.collectLeafCellsForHighlight(leaf, highlightKey, collected);
                    break;
                }
                // A physical block contributes each of its child instances, and the block itself
                // is added after the switch.
                case PHY_BLOCK: {
                    InstanceIter insts = ((PhyBlock) o).getChildIter();
                    while (insts.hasNext()) {
                        HierInstance leaf = insts.nextInstance();
                        owner.collectLeafCellsForHighlight(leaf, highlightKey, collected);
                    }
                    break;
                }
                case PRIMITIVES: {
                    // Added here and again after the switch, so a primitive netlist appears twice
                    // in collected and removeColor runs on it twice.
                    collected.add(o);
                    Iterator pi = ((PrimitiveNetlist) o).getSourceIterator();
                    while (pi.hasNext())
                        owner.collectLeafCellsForHighlight((HierInstance) pi.next(), highlightKey, collected);
                    break;
                }
                default:
                    break;
            }
            // Every data object, whatever its kind, is added to collected after its leaf cells.
            collected.add(o);
        }
    }

    /**
     * @see ui.frmwork.Task#endTask(int)
     */
    @Override
    public void endTask(int status) {
        if (status == TaskStatus.DONE) {
            for (Selectable obj : (ArrayList<Selectable>) collected)
                renderer.removeColor(obj);
            // owner.getData() is read again at this point, and each data object gets removeColor
            // in addition to its entry in collected.
            for (Selectable obj : (Collection<Selectable>) owner.getData())
                renderer.removeColor(obj);
            renderer.removeSelected(highlightKey);
            // The callback is optional and runs only after all colours and the selection key have
            // been removed.
            if (callback != null)
                callback.run();
        }
    }
}
