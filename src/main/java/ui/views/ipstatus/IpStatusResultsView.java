/*
 * Listens on the project for IP summary results and shows each new set as a fresh
 * IpStatusSectionPanel in the center of the view. The constructor registers the listener only when
 * the content view has a project, and cleanup removes it under the same test, so the listener
 * lasts exactly as long as the view. The view counts as empty until the first results have been
 * shown.
 */
package ui.views.ipstatus;

import java.awt.BorderLayout;

import ui.data.coregen.IpSummaryResults;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.project.Project;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.save.ContentView;

/**
 * The IP Status view: shows the latest report_ip_status results of the project. The project
 * hands new results to its listeners as framework event 292; each one replaces the shown section.
 */
public class IpStatusResultsView extends BaseView implements FrameworkEventListener {

    /** The framework event the project fires with new IP summary results. */
    private static final int IP_SUMMARY_RESULTS_EVENT = 292;

    private final ContentView contentView;
    private final Project project;
    private IpStatusSectionPanel statusPanel;

    public IpStatusResultsView(ContentView contentView) {
        super(ViewType.IP_STATUS_RESULTS, contentView);
        this.contentView = contentView;
        this.project = contentView.getProject();
        setLayout(new BorderLayout());
        if (project != null) {
            project.addEventListener(this);
        }
    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        // Other event types are ignored, and so is event 292 when it carries anything other than
        // IpSummaryResults.
        if (event.getType() == IP_SUMMARY_RESULTS_EVENT && event.getObject() instanceof IpSummaryResults) {
            showResults((IpSummaryResults) event.getObject());
        }
    }

    /** Shows the results in a new status section, in place of the one shown before, and brings the view forward. */
    public void showResults(IpSummaryResults results) {
        // The old panel is removed first; otherwise it would stay a child of the view under the
        // new one.
        if (statusPanel != null) {
            remove(statusPanel);
        }
        statusPanel = new IpStatusSectionPanel(new IpStatusReportTab(contentView, results), results.getResultsName());
        statusPanel.refreshStatus(results);
        add(statusPanel, BorderLayout.CENTER);
        refresh();
        // Switches the workspace to this view, so the new results are visible even if another view
        // was in front.
        contentView.getWorkspaceTab().showView(getViewType());
    }

    @Override
    public boolean isEmpty() {
        return statusPanel == null;
    }

    @Override
    public void cleanup() {
        if (project != null) {
            project.removeEventListener(this);
        }
        super.cleanup();
    }
}
