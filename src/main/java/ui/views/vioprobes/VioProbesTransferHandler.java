/*
 * Drag and drop for the VIO probes table. Rows can be dragged out as a SelectableTransferable, and
 * probes, signals or probe bits dropped on the table become probe rows. canImport checks the drop
 * target and the dropped content, and getDroppedProbes turns the transferred selection into a list
 * of LabToolsField probes. importData moves or adds rows through the owning VioProbesTreePanel,
 * then refreshes the table and saves the tree state.
 */
package ui.views.vioprobes;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import ui.data.ClipboardUtils;
import ui.data.Floorplan;
import ui.dlg.clockdomain.ProbeBit;


class VioProbesTransferHandler extends TransferHandler {
    final VioProbesTreePanel owner;
    @Override
    public int getSourceActions(JComponent c)
    {
        return TransferHandler.COPY_OR_MOVE;
    }

    VioProbesTransferHandler( final VioProbesTreePanel owner ) {
        this.owner = owner;
    }


    /**
     * For each dropped probe, any existing row is removed first, so a drop within the table moves
     * the row instead of duplicating it. The probe is then inserted at the target row's probe
     * position, or appended. The tree state is saved even when nothing changed.
     */
    @Override
    public boolean importData(TransferSupport supp)
    {
        if( !canImport(supp) ) {
            return false;
        }

        JTable.DropLocation location = null;
        ProbeTreeRow target = null;
        ui.data.labtools.virtualio.LabToolsField targetProbe = null;
        int row = -1;

        boolean rowChanged = false;

        // With an empty table there is no drop location or target, so existing rows are not looked
        // up and every probe is appended.
        if( owner.m_treeTable.getRowCount() > 0 ) {
            location = (JTable.DropLocation) supp.getDropLocation();

            row = location.getRow();
            target = (ProbeTreeRow) owner.m_treeTable.getRowAt(row);
            targetProbe = target == null ? null : target.getProbe();
        }

        List<ui.data.labtools.virtualio.LabToolsField> droppedLt = getDroppedProbes(supp);

            for(ui.data.labtools.virtualio.LabToolsField probe : droppedLt) {

                ProbeTreeRow existing = location == null ? null : owner.findRow(probe);
                if( existing != null ) {
                    owner.removeRow(existing);
                }

                if( target == null ) {
                    owner.ensureRow(probe);
                } else {

                    // The target is located again on each pass because earlier removals shift
                    // indexes. If the target's own probe was removed as one of the dropped probes,
                    // a negative index falls back to appending.
                    int targetRow = owner.getRowIndex(targetProbe);

                    if( targetRow >= 0 ) {
                        owner.ensureRowAt(probe, targetRow);
                    } else {
                        owner.ensureRow(probe);
                    }
                }

                rowChanged = true;
            }

        if( rowChanged ) {
            owner.refreshTable();
        }


        owner.saveTreeState();

        return rowChanged;
    }

    /**
     * Collects probes from three kinds of dropped selectables. LabToolsField objects are taken
     * directly, VioSelectable signals expand to every probe the panel maps them to, and ProbeBit
     * objects contribute their parent lab net unless already listed. Signal expansion does not
     * check for duplicates. A flavor or IO failure prints the trace and returns an empty list.
     */
    public List getDroppedProbes(TransferSupport info) {
        TransferHandler.TransferSupport supp = info;
        Transferable trable = supp.getTransferable();
        try
        {
            Object vals = trable.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR);

            final List<ui.data.labtools.virtualio.LabToolsField> droppedLt =
                Floorplan.filterByType(owner.view.getFloorplan(), vals, ui.data.labtools.virtualio.LabToolsField.class);

            List<ui.data.labtools.virtualio.VioSelectable> droppedSig =
                Floorplan.filterByType(owner.view.getFloorplan(), vals, ui.data.labtools.virtualio.VioSelectable.class);

            for(ui.data.labtools.virtualio.VioSelectable sig : droppedSig ) {

                Collection<ui.data.labtools.virtualio.LabToolsField> labs = owner.getProbesForSignal(sig);

                for( ui.data.labtools.virtualio.LabToolsField lab : labs ) {

                    droppedLt.add(lab);
                }
            }

            List<ProbeBit> droppedProbeBits =
                Floorplan.filterByType(owner.view.getFloorplan(), vals, ProbeBit.class);

            for(ProbeBit probeBit : droppedProbeBits ) {

                ui.data.labtools.virtualio.LabToolsField lab = probeBit.getLabNet();
                if( !droppedLt.contains(lab) ) {

                    droppedLt.add(lab);
                }
            }

            return droppedLt;
        }
        catch( UnsupportedFlavorException ex )
        {
            ex.printStackTrace();
        }
        catch( IOException ex )
        {
            ex.printStackTrace();
        }

        return Collections.EMPTY_LIST;
    }


    /**
     * Accepts only drops. The drop point must resolve to a non-empty drop source. An empty table
     * accepts any such drop. Otherwise the drop must land on a table location carrying at least
     * one probe, and either hit no row or a probe row; signal and group rows reject it.
     */
    @Override
    public boolean canImport( TransferSupport supp)
    {
        if( supp.isDrop()  )
        {
            Point dropPoint = supp.getDropLocation().getDropPoint();

            if( owner.getDropSource(owner.getDropTarget(dropPoint)).size() == 0 ) {
                return false;
            }


            if( owner.m_treeTable.getRowCount() == 0 ) {
                return true;
            }

            TransferHandler.DropLocation location = supp.getDropLocation();
            ProbeTreeRow target = null;

            if( location instanceof JTable.DropLocation )
            {
                int row = ( (JTable.DropLocation) location).getRow();

                if( row >= 0 ) {
                    target = (ProbeTreeRow) owner.m_treeTable.getRowAt(row);
                }

                if( !getDroppedProbes(supp).isEmpty() ) {
                    return target == null || target.isProbe();
                }
            }

            return false;
        }

        return false;
    }

    @Override
    protected Transferable createTransferable(JComponent c)
    {
        // A set removes duplicate selections, so each row is exported once, in no fixed order.
        java.util.Set<ProbeTreeRow> selected = new HashSet<ProbeTreeRow>(owner.getSelectedObjects());

        return new ui.data.SelectableTransferable(selected);
    }

    /**
     * Source rows are left as they are after export; moves are completed in importData by removing
     * the existing row.
     */
    @Override
    protected void exportDone(JComponent c, Transferable data, int action) {
    }

}
