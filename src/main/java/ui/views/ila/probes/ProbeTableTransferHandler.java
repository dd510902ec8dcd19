/*
 * Gives the probe table panel drag-and-drop and paste support. On export it wraps the panel's
 * selected objects in a selectable transferable. On import it either reorders rows already in the
 * table or inserts new probe items for dropped probes and ILA cores. importData picks a
 * destination row, expands the transfer data through getDroppedSelectables, splits it into rows to
 * move and probes to add, and edits owner.model.entries directly. It then fires one table change,
 * updates the panel's selection and persists entry order. canImport leaves the decision entirely
 * to the panel's drop target and drop source lookups.
 */
package ui.views.ila.probes;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import ui.data.ClipboardUtils;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.SelectableTransferable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeItem;
import ui.data.labtools.DeviceOptions;

/**
 * TransferHandler for dragging and dropping probes in the table.
 */
class ProbeTableTransferHandler extends TransferHandler {
    final DebugProbeTablePanel owner;

    ProbeTableTransferHandler(final DebugProbeTablePanel parent) {
        owner = parent;
    }

    @Override
    public int getSourceActions(final JComponent c) {
        // Both copy and move are offered; importData decides which one happens by checking whether
        // the dropped items are already rows of this table.
        return COPY_OR_MOVE;
    }

    /**
     * Find the index of the given object in the table's entries
     *
     * @param sel The selectable
     * @return The row index, or -1 if it wasn't found
     */
    private int indexOfSelectable(final Selectable sel) {
        // List.indexOf matches by equals, so an item equal to a row counts as found; null yields
        // -1 without a lookup.
        return (sel != null ? owner.model.entries.indexOf(sel) : -1);
    }

    /**
     * Find the first entry after the given item that is not in the excluded collection
     *
     * @param item The item to start after
     * @param excluded Entries to skip
     * @return The entry, or null if there is none
     */
    private ProbeItem nextEntryNotIn(final ProbeItem item, final Collection<ProbeItem> excluded) {
        // An item that is not a row has index -1, so the scan starts at row 0; for example, with
        // entries [A,B,C,D], item B and excluded {B,C}, the result is D.
        for (int i = indexOfSelectable(item) + 1; i < owner.model.entries.size(); i++) {
            ProbeItem next = owner.model.entries.get(i);
            if (!excluded.contains(next)) {
                return next;
            }
        }
        return null;
    }

    @Override
    public boolean importData(final TransferSupport support) {
        DebugProbe dp = null;
        ProbeItem dest = null;
        int curRow = -1;
        boolean modelChanged = false;
        final ArrayList<Selectable> newSelection = new ArrayList<>();

        // With an empty table no destination is chosen, and everything later is appended at the
        // end.
        if (owner.table.getRowCount() > 0) {
            if (support.isDrop()) {
                JTable.DropLocation dropLocation = (JTable.DropLocation) support.getDropLocation();
                curRow = dropLocation.getRow();
            } else {
                // A paste inserts just below the selected row; with no selection, curRow stays -1
                // and dest stays null.
                curRow = owner.table.getSelectedRow();
                if (curRow >= 0) {
                    curRow++;
                }
            }

            // Indices at or past the row count, such as a paste after the last row, leave dest
            // null, which later means append.
            if (curRow >= 0 && curRow < owner.table.getRowCount()) {
                dest = owner.model.entries.get(curRow);
            }
        }

        List<Selectable> droppedObjects = getDroppedSelectables(support);

        // Nothing readable was transferred, so the model is left untouched.
        if (droppedObjects.size() == 0) {
            return false;
        }

        // Separate probes from probeItems
        List<DebugProbe> droppedProbes = new ArrayList<DebugProbe>();
        List<ProbeItem> droppedItems = new ArrayList<ProbeItem>();
        // Probes that the panel refuses are skipped silently. A probe item counts as a move only
        // for a drop of an item already in the table; otherwise its probe is added again as a
        // fresh probe.
        for (Selectable o : droppedObjects) {
            if (o instanceof DebugProbe) {
                dp = (DebugProbe) o;
                if (owner.isProbeAddable(dp)) {
                    droppedProbes.add(dp);
                }
            } else if (o instanceof ProbeItem) {
                ProbeItem pg = (ProbeItem) o;
                // From the same table - move them.
                if (owner.model.entries.contains(pg) && support.isDrop()) {
                    droppedItems.add(pg);
                } else {
                    droppedProbes.add(pg.getProbe());
                }
            }
        }
        if (droppedProbes.size() == 0 && droppedItems.size() == 0) {
            return false;
        }

        // A move takes priority: whenever rows are being moved, every probe collected alongside
        // them is discarded, so a mixed drop only reorders rows.
        if (droppedItems.size() > 0) {
            owner.model.entries.removeAll(droppedItems);
            modelChanged = true;
            droppedProbes.clear();
        }

        // dest is invalid when it is null or when it was itself among the moved rows just removed;
        // then probes go through the panel's addDroppedProbes and moved rows go to the end.
        if (indexOfSelectable(dest) == -1) {
            owner.addDroppedProbes(droppedProbes);
            if (droppedItems.size() > 0) {
                owner.model.entries.addAll(droppedItems);
            }
        } else {
            if (droppedItems.size() > 0) {
                // Moved rows are inserted as one block in front of the destination, in the order
                // they were dropped.
                owner.model.entries.addAll(indexOfSelectable(dest), droppedItems);
            }
            for (int i = 0; i < droppedProbes.size(); i++) {
                dp = droppedProbes.get(i);
                // One ProbeItem is created per compare value index, taken from the capture or
                // trigger list according to the panel's mode.
                ArrayList<?> values = dp.getCompareValueList(owner.isCapture);

                // Outside trigger mode a probe keeps a single set of rows: its old rows are
                // removed first, and if the destination was one of them, dest moves to the next
                // surviving row, or to null to append.
                if (!owner.isTrigger()) {
                    ArrayList<ProbeItem> oldItems = owner.model.findEntries(dp);
                    if (oldItems.contains(dest)) {
                        dest = nextEntryNotIn(dest, oldItems);
                    }
                    owner.model.entries.removeAll(oldItems);
                    modelChanged = true;
                }

                // The insert index is recomputed for each probe because rows added for earlier
                // probes shift the destination.
                int insert = (dest != null ? indexOfSelectable(dest) : owner.model.entries.size());
                for (int n = 0; n < values.size(); n++) {
                    ProbeItem pg = new ProbeItem(dp, owner.isCapture, n);
                    // contains relies on ProbeItem equality, so items equal to existing rows are
                    // skipped rather than duplicated, and insert++ keeps new items in value order
                    // ahead of dest.
                    if (!owner.model.entries.contains(pg)) {
                        // Can't insert at curRow because the index changes as we add items
                        owner.model.entries.add(insert++, pg);
                        newSelection.add(pg);
                        modelChanged = true;
                    }
                }

                // Reachable only in trigger mode, because other modes set modelChanged when they
                // remove old rows. The extra item's index is the probe's current row count; for
                // example, a probe with 2 rows gets index 2, inserted before dest.
                if (!modelChanged) {
                    ArrayList<ProbeItem> groupbleItems = owner.model.findEntries(dp);
                    ProbeItem pg = new ProbeItem(dp, owner.isCapture, groupbleItems.size());
                    owner.model.entries.add(indexOfSelectable(dest), pg);
                    newSelection.add(pg);
                    modelChanged = true;
                }
            }
        }

        // Only newly created items become the panel's selection; rows that were merely moved are
        // not reselected.
        if (newSelection.size() > 0) {
            owner.m_selection.setSelection(newSelection.iterator(), owner);
        }

        if (modelChanged) {
            owner.model.fireTableDataChanged();
        }

        // Entry order is persisted even when nothing changed, and the return value tells Swing
        // whether anything was imported.
        owner.persistEntryIndices();
        owner.table.requestFocus();
        return modelChanged;
    }

    /**
     * Get all the DebugProbe and ProbeItem objects being dropped into this view.
     *
     * Converts ILA cores into all of their debug probes.
     *
     * @param support The transfer object.
     * @return A list of debug probes and probe items contained in the support's transfer data
     */
    public List getDroppedSelectables(TransferSupport support) {
        Transferable transferable = support.getTransferable();
        try {
            // A transferable without the selectable flavor, or one that fails with an I/O error,
            // logs the stack trace and yields an empty list, which importData treats as nothing to
            // import.
            Object data = transferable.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR);

            List<DebugProbe> droppedProbes =
                    Floorplan.filterByType(owner.view.getFloorplan(), data, DebugProbe.class);
            List<DeviceOptions> droppedHwCores =
                    Floorplan.filterByType(owner.view.getFloorplan(), data, DeviceOptions.class);
            List<ProbeItem> droppedItems =
                    Floorplan.filterByType(owner.view.getFloorplan(), data, ProbeItem.class);

            // Expand all the ILA cores into their probes and add to the list
            for (DeviceOptions core : droppedHwCores) {
                for (DebugProbe probe : (Collection<DebugProbe>) owner.getProbesOf(core)) {
                    droppedProbes.add(probe);
                }
            }

            ArrayList<Selectable> droppedSels = new ArrayList<Selectable>();
            droppedSels.addAll(droppedProbes);
            droppedSels.addAll(droppedItems);

            return droppedSels;
        } catch (UnsupportedFlavorException ufe) {
            ufe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return Collections.EMPTY_LIST;
    }

    /*
     * Is this drop acceptable?
     */
    @Override
    public boolean canImport(TransferSupport support) {
        // The panel maps the drop point to a row and reports what would be dropped there; an empty
        // collection rejects the drop.
        DropLocation dropPoint = support.getDropLocation();
        Point loc = dropPoint.getDropPoint();
        Selectable row = owner.getDropTarget(loc);
        java.util.Collection droppedObjects = owner.getDropSource(row);
        return !droppedObjects.isEmpty();
    }

    /**
     * Nothing needs undoing after export, because moves are carried out entirely inside importData
     * by reordering the shared entries list.
     */
    @Override
    protected void exportDone(JComponent c, Transferable data, int action) {
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // The selection is copied into a set, so duplicates collapse and the order returned by
        // getSelectedObjects is not kept.
        HashSet<Object> selected = new HashSet<Object>(owner.getSelectedObjects());
        return new SelectableTransferable(selected);
    }
}
