/*
 * Read-only probe tree embedded in the add-probes popup. It hides its popup menu and toolbar,
 * refuses drops, shows only the popup's ILA, and defers node acceptance, selection mode and drag
 * permission to the popup. A double-click hands control back to the popup to apply the selection.
 */
package ui.views.ila.probes;

import java.awt.event.MouseEvent;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.views.PlanAheadTab2;
import ui.views.hardware.ProbesView;

class ProbeTree extends ProbesView {
    final AddProbesPopup owner;

    ProbeTree(final AddProbesPopup parent, final PlanAheadTab2 core,
                final boolean isCaptureMode) {
        super(core, isCaptureMode);
        owner = parent;
        if (isSingleSelection()) // the base constructor set up the selection model while owner was unbound
            getTree().setupSelectionModel();
    }

    @Override
    protected void showPopup(final MouseEvent e) {
        // Don't show popup
    }

    @Override
    protected boolean isShownInFilter(final Selectable obj) {
        // Only the object equal to the popup's ila passes the filter.
        return obj.equals(owner.ila);
    }

    @Override
    public void updateToolbar() {
        m_toolBar.setVisible(false);
        if (owner != null) // unbound while the base constructor runs (the popup has no buttons yet then)
            owner.updateButtons();
    }

    @Override
    protected boolean allowsDrop() {
        return false;
    }

    @Override
    protected boolean acceptsNode(final DebugProbe dp) {
        return owner.acceptsProbe(dp);
    }

    @Override
    protected boolean allowsDrag() {
        // Dragging out of the tree is allowed only while the popup shows roots.
        return owner.showRoots;
    }

    @Override
    protected int getHeaderHeight() {
        return 4;
    }

    @Override
    protected boolean canOpenCollection() {
        return false;
    }

    @Override
    protected boolean isSingleSelection() {
        // Returns false while owner is still null, so the base constructor first sets up
        // multi-selection, and the constructor here then redoes it.
        return owner != null && owner.isSingleSelection();
    }

    @Override
    protected void onReadOnlyDoubleClick() {
        owner.applySelection();
    }
}
