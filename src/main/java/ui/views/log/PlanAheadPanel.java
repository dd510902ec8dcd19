/*
 * Shows run reports in an ExpReportTreePanel, rebuilt through init whenever the Tcl broker signals
 * that a report was created, modified or deleted. Registration passes null where the runs view
 * passes a project. Rebuilds run on the event thread, and cleanup sets the panel to null, so a
 * rebuild queued before cleanup is skipped.
 */
package ui.views.log;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;

import ui.dlg.incremental.ExpReportTreePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.save.ContentView;

/**
 * Reports view: the report files of the project's runs, grouped by run.
 */
public class PlanAheadPanel extends BaseView implements HTclEventListener {

    private final ContentView contentView;
    private ExpReportTreePanel reportsPanel;

    public PlanAheadPanel(ContentView contentView) {
        super(ViewType.REPORTS, contentView);
        this.contentView = contentView;
        reportsPanel = new ExpReportTreePanel(contentView.getPlanAheadTab());
        setLayout(new BorderLayout());
        add(reportsPanel);
        reportsPanel.init();
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.REPORT_CREATED, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.REPORT_MODIFY, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.REPORT_DELETE, null, this);
    }

    /** A report created, changed or deleted (once deleted) rebuilds the tree on the event thread. */
    @Override
    public void handleTclEvent(HTclEvent event) {
        // A delete is signalled both before and after; only the after event rebuilds the tree,
        // once the report is gone.
        if (event.getType() == RDITclEventType.REPORT_DELETE && event.isBefore()) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            // The panel is null once cleanup has run, and a rebuild queued earlier must not touch
            // it.
            if (reportsPanel != null) {
                reportsPanel.init();
            }
        });
    }

    /** True when the project has no runs, so no reports to show. */
    @Override
    public boolean isEmpty() {
        // A view with no project is also empty; only runs are counted here, not report files.
        return contentView.getProject() == null || contentView.getProject().getExperimentMgr().getRuns().isEmpty();
    }

    @Override
    public void cleanup() {
        // Unregistered before the panel is cleaned up and set to null, so no new rebuild is queued
        // afterwards.
        HTclEventBroker.sharedInstance().removeListener(this);
        if (reportsPanel != null) {
            reportsPanel.cleanup();
            reportsPanel = null;
        }
        super.cleanup();
    }
}
