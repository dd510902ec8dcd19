/*
 * Shows the project's runs in an ExpRunTreePanel and keeps them current through a stale flag.
 * Run-modify events from the Tcl broker are acted on only after the change, and markStale is
 * posted to the event thread. A view that is showing reloads at once, while a hidden one waits
 * until getRuns or refresh. The listener is registered for this project in the constructor and
 * removed in cleanup.
 */
package ui.views.log;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.data.experiment.RunCollectionSource;
import ui.dlg.incremental.ExpRunTreePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.save.ContentView;

/**
 * The Design Runs view: the tree table of the project's runs. It is the run collection source of
 * the project's run manager; a stale view reloads its rows when it is next shown or refreshed, and
 * a run's change (its status as it runs) makes it stale.
 */
public class DesignRunsView extends BaseView implements RunCollectionSource, HTclEventListener {

    private final ExpRunTreePanel runsPanel;
    private boolean stale;

    public DesignRunsView(ContentView contentView) {
        super(ViewType.DESIGN_RUNS, contentView);
        runsPanel = new ExpRunTreePanel(contentView.getActiveProjectTab(), false);
        setLayout(new BorderLayout());
        add(runsPanel);
        runsPanel.refreshAndFit();
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_MODIFY, contentView.getProject(), this);
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        if (event.isAfter()) {
            // invokeLater keeps the flag and any reload on the Swing event thread.
            SwingUtilities.invokeLater(this::markStale);
        }
    }

    /** The runs in the table. */
    @Override
    public Collection getRuns() {
        // Callers get rows that include the latest run changes, even if the view has never been
        // shown.
        if (stale) {
            reload();
        }
        return runsPanel.getAllRuns();
    }

    /** Rebuilds the rows from the project's runs, keeping the expanded rows expanded. */
    @Override
    public void reload() {
        stale = false;
        runsPanel.reloadRows(true);
    }

    /** The rows no longer match the runs: reloaded now when shown, else when next used. */
    public void markStale() {
        stale = true;
        if (isShowing()) {
            reload();
        }
    }

    @Override
    public void refresh() {
        // Pending run changes are loaded before the base refresh runs.
        if (stale) {
            reload();
        }
        super.refresh();
    }

    @Override
    public boolean isEmpty() {
        return runsPanel.isEmpty();
    }

    @Override
    public void cleanup() {
        // Unregistered first, so no further run events reach this view once its panel is cleaned
        // up.
        HTclEventBroker.sharedInstance().removeListener(this);
        runsPanel.cleanup();
        super.cleanup();
    }
}
