/*
 * Shows the partition configurations tab, runnable when the PlanAhead tab holds a non-null,
 * non-empty partition configurations view.
 */
package ui.views.commands2;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Partition configurations view.
 */
public class PartitionConfigurationsView extends TabbedViewCommand {

    public PartitionConfigurationsView(ViewContext2 vc) {
        super(vc, ViewType.PARTITION_CONFIGURATIONS);
    }

    @Override
    public boolean canRun() {
        return projectTab.getPlanAheadTab().getPartitionConfigurationsView() != null &&
                !projectTab.getPlanAheadTab().getPartitionConfigurationsView().isEmpty();
    }

    @Override
    public boolean canShow() {
        // Hidden while busy, in system view or labtools standalone mode, and for missing or
        // diskless projects; the final hasPartitions check is reached only after all of these
        // pass.
        return !isProjectBusy() && !HSystem.isSystemViewMode() && !HSystem.isLabtoolsStandaloneMode() &&
                projectTab.getProject() != null && !projectTab.getProject().isDiskless() &&
                !HSystem.isLabtoolsStandaloneMode() && m_project.hasPartitions();
    }
}
