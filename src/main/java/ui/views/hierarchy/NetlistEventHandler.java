/*
 * Keeps the result tabs of a find view in step with netlist changes on one floorplan. It registers
 * with the floorplan and with the Tcl event broker. An RPM delete in its after phase, or a signal
 * hierarchy change, triggers refreshView, while NETLIST_UPDATE is handled in two phases. In the
 * before phase each tab's rows are captured as SelectableRef objects and the table is cleared. In
 * the after phase the refs are resolved against the floorplan and the selectables that still
 * resolve are handed back to the tab; tabSnapshots carries the rows between the two phases.
 */
package ui.views.hierarchy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.Floorplan;
import ui.data.SelectableRef;
import ui.data.Selectable;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.views.FindResultPanel;
import ui.views.FindView;
import ui.views.ViewContext2;
import ui.views.netlistview.CollectionWriter;

public class NetlistEventHandler extends FindView {

	public NetlistEventHandler(ViewContext2 context) {
		super(context);
		floorplan = context.getFloorplan();
		// Without a floorplan no listener is registered, so this view gets neither floorplan
		// events nor the two broker events.
		if (floorplan != null) {
			floorplan.addEventListener(this);
		}

		if (floorplan != null) {
			HTclEventBroker broker = HTclEventBroker.sharedInstance();
			broker.addListener(RDITclEventType.CONSTR_REFRESH, floorplan, this);
			broker.addListener(RDITclEventType.RPM_DELETE, floorplan.getPropertySetFilter(), this);
		}
	}

	@Override
	public void cleanup() {
		super.cleanup();
		if (floorplan != null) {
			floorplan.removeEventListener(this);
		}
	}

	@Override
	public void handleTclEvent(HTclEvent tclEvent) {
		RDITclEventType eventType = (RDITclEventType) tclEvent.getType();
		switch (eventType) {
		case RPM_DELETE:
			// Only the after notification of a delete refreshes; the before notification is
			// ignored.
			if (tclEvent.isAfter()) {
				refreshView();
			}
			break;
		case SIGNAL_HIERARCHY_CHANGED:
			refreshView();
			break;
		case NETLIST_UPDATE:
        {
			// ts0 times each phase separately, while lastActivity, set at the start of the before
			// phase, lets the after phase log the total across both phases.
			long ts0 = System.nanoTime();
            if (tclEvent.isBefore()) {
                lastActivity = System.nanoTime();
                // Exactly one entry is added per tab, either a ref list or null, so entry i always
                // belongs to tab i.
                tabSnapshots = new ArrayList(tabbedPane.getTabCount());
                
                for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                    FindResultPanel resultPanel = (FindResultPanel) tabbedPane.getTabAt(i);
                    CollectionWriter resultsView = resultPanel.getResultsView();
                    if (resultsView.hasPanel()) {
                        SelectablePanel panel = resultsView.getCurrentPanel();
                        if (panel != null) {
                            int rows = panel.getTable().getRowCount();
                            // Rows are read by index before the clear is queued, so the refs hold
                            // what the table showed at this point; each ref pairs a selectable
                            // with the floorplan so it can be resolved after the update.
                            List refs = new ArrayList(rows);
                            for (int idx = 0; idx < rows; idx++)
                                refs.add(new SelectableRef(floorplan, panel.getSelectableAt(idx)));

                            HUtils.runOnEDT(new ClearPanelTableTask(this, panel));
                            tabSnapshots.add(refs);
                        } else {
                            // A null keeps the index in step with the tab; a tab that has neither
                            // a panel nor a tree table also adds a null.
                            tabSnapshots.add(null);
                        }
                    } else if (resultsView.hasTreePanel()) {
                        // Reached only when the results view has no flat panel, so a view that has
                        // both is captured as a panel.
                        SelectableTreeTableBase treeTable = resultsView.getCurrentTreePanel();
                        if (treeTable != null) {
                            int rows = treeTable.getTable().getRowCount();
                            List refs = new ArrayList(rows);
                            for (int idx = 0; idx < rows; idx++)
                                refs.add(new SelectableRef(floorplan, treeTable.getSelectableAt(idx)));
                            
                            HUtils.runOnEDT(new ClearTreeTableTask(this, treeTable));
                            tabSnapshots.add(refs);
                        } else {
                            tabSnapshots.add(null);
                        }
                    } else {
                        tabSnapshots.add(null);
                    }
                }
    			long ts1 = System.nanoTime();
    			// Durations are nanoseconds divided by 1,000,000 using integer division, so
    			// 2,600,000 ns is logged as 2.
    			HSystem.yak("elapsed time at NETLIST_UPDATE start: " + (ts1 - ts0) / 1000000);
            } else if (tabSnapshots != null && !tabSnapshots.isEmpty()) {                

                // Reached only when a before phase left a non-empty snapshot list; a null or empty
                // list skips the restore.
                for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                    // Entry i is read for tab i, so the tabs must keep their count and order
                    // between the two phases. A null entry means that tab had nothing captured.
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
                                // Each ref is looked up in the floorplan as it stands after the
                                // update; refs that come back null are dropped, so the list holds
                                // only objects that still resolve.
                                Selectable elem = selectableRef.resolve(floorplan);
                                if (elem != null) {
                                    selectables.add(elem);
                                }
                            }

                            // Flat panels get RefreshNetlistTableTask and tree tables get
                            // TableInitTask, each passed to HUtils.runOnEDT; a tab whose view now
                            // has neither gets nothing.
                            HUtils.runOnEDT(new RefreshNetlistTableTask(this, panel, selectables, resultPanel));
                        } else if (resultsView.hasTreePanel()) {
                            SelectableTreeTableBase treeTable = resultsView.getCurrentTreePanel();
                            List selectables = new ArrayList(rowElems.size());
                            
                            for (Iterator iter = rowElems.iterator(); iter.hasNext();) {
                                SelectableRef selectableRef = (SelectableRef) iter.next();
                                Selectable elem = selectableRef.resolve(floorplan);
                                if (elem != null) {
                                    selectables.add(elem);
                                }
                            }

                            HUtils.runOnEDT(new TableInitTask(this, treeTable, selectables, resultPanel));
                        }
                    }
                }

                // Clearing the list means a repeated after event with no new before phase restores
                // nothing.
                tabSnapshots.clear();
        		HSystem.yak("elapsed time at NETLIST_UPDATE end: " + (System.nanoTime() - ts0) / 1000000);
        		HSystem.yak("TOTAL elapsed time at NETLIST_UPDATE end: " + (System.nanoTime() - lastActivity) / 1000000);
            }
        }
			break;
		default:
			break;
		}
	}

	/**
	 * transient keeps the floorplan out of Java serialization of this view.
	 */
	transient Floorplan floorplan;
	/**
	 * Row snapshots per tab from the NETLIST_UPDATE before phase: each entry is a list of
	 * SelectableRef or null, read and then cleared in the after phase.
	 */
	private List tabSnapshots;

}
