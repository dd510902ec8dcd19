/*
 * Keeps the result tabs of a find view in step with a block design's state changes. It uses the
 * same capture, clear and restore cycle as NetlistEventHandler, but is driven by onStateChanged
 * rather than by Tcl events. A true notification captures each tab's panel rows as SelectableRef
 * objects and queues a clear. A later false notification resolves those refs against the block
 * design window and passes the ones that resolve to RefreshTableTask. Only flat selectable panels
 * are captured.
 */
package ui.views.hierarchy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.data.SelectableRef;
import ui.data.model.StateListener;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.event.HTclEvent;
import ui.utils.HUtils;
import ui.views.FindResultPanel;
import ui.views.FindView;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.netlistview.CollectionWriter;

public class SelectionTab extends FindView implements StateListener {
    public SelectionTab(BlockDesignWindow hierarchy2) {
        super(hierarchy2);
        this.hierarchy = hierarchy2;

        // The listener is added here and removed in cleanup, so each instance must be cleaned up
        // to detach it from the block design.
        hierarchy.getBlockDesign().addListener(this);
    }

    /**
     * This view ignores Tcl events and reacts only through onStateChanged.
     */
    @Override
    public void handleTclEvent(HTclEvent tclEvent) {}

    @Override
    public void onStateChanged(boolean stateChanged) {
        if (stateChanged) {
            // One entry per tab, either a ref list or null, so entry i lines up with tab i in the
            // restore branch.
            tabSnapshots = new ArrayList(tabbedPane.getTabCount());
            
            for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                FindResultPanel resultPanel = (FindResultPanel) tabbedPane.getTabAt(i);
                CollectionWriter resultsView = resultPanel.getResultsView();
                if (resultsView.hasPanel()) {
                    SelectablePanel panel = resultsView.getCurrentPanel();
                    if (panel != null) {
                        int rows = panel.getTable().getRowCount();
                        List refs = new ArrayList(rows);
                        // Refs are made with a null floorplan; the restore branch resolves them
                        // with resolveFor against the block design window instead.
                        for (int idx = 0; idx < rows; idx++)
                            refs.add(new SelectableRef(null, panel.getSelectableAt(idx)));

                        HUtils.runOnEDT(new ClearTableTask(this, panel));
                        tabSnapshots.add(refs);
                    } else {
                        // A null entry keeps the snapshot index in step with the tab index; tabs
                        // that have no panel also add a null entry.
                        tabSnapshots.add(null);
                    }
                } else {
                    tabSnapshots.add(null);
                }
            }
        } else if (tabSnapshots != null && !tabSnapshots.isEmpty()) {            
            for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                List rowElems = (List) tabSnapshots.get(i);
                if (rowElems != null) {
                    FindResultPanel resultPanel = (FindResultPanel) tabbedPane.getTabAt(i);                    
                    FindResultPanel resultPanel2 = (FindResultPanel) tabbedPane.getTabAt(i);                    
                    CollectionWriter resultsView = resultPanel2.getResultsView();
                    if (resultsView.hasPanel()) {
                        SelectablePanel panel = resultsView.getCurrentPanel();
                        List selectables = new ArrayList(rowElems.size());
                        for (Iterator iter = rowElems.iterator(); iter.hasNext();) {
                            SelectableRef selectableRef = (SelectableRef) iter.next();
                            // Refs that no longer resolve come back null and are left out of the
                            // list passed to RefreshTableTask.
                            Selectable elem = selectableRef.resolveFor(hierarchy);
                            if (elem != null) {
                                selectables.add(elem);
                            }
                        }

                        HUtils.runOnEDT(new RefreshTableTask(this, panel, selectables, resultPanel));
                    }
                }
            }

            // Cleared so a second false notification without a new snapshot restores nothing.
            tabSnapshots.clear();
        }
    }

    @Override
    public void cleanup() {
        hierarchy.getBlockDesign().removeListener(this);
        super.cleanup();
    }

    private BlockDesignWindow hierarchy;
    private List tabSnapshots;
}
