package ui.views.log;

import java.awt.BorderLayout;

import ui.dlg.incremental.ExpReportTreePanel;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.save.ContentView;

/**
 * Reports view: the report files of the project's runs, grouped by run.
 */
public class PlanAheadPanel extends BaseView {

    private final ContentView contentView;
    private ExpReportTreePanel reportsPanel;

    public PlanAheadPanel(ContentView contentView) {
        super(ViewType.REPORTS, contentView);
        this.contentView = contentView;
        reportsPanel = new ExpReportTreePanel(contentView.getPlanAheadTab());
        setLayout(new BorderLayout());
        add(reportsPanel);
        reportsPanel.init();
    }

    /** True when the project has no runs, so no reports to show. */
    @Override
    public boolean isEmpty() {
        return contentView.getProject() == null || contentView.getProject().getExperimentMgr().getRuns().isEmpty();
    }

    @Override
    public void cleanup() {
        if (reportsPanel != null) {
            reportsPanel.cleanup();
            reportsPanel = null;
        }
        super.cleanup();
    }
}
