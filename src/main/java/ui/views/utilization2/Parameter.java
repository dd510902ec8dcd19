/*
 * OtherTab with a percentage toggle whose state comes from the shared UtilizationReport. Toggling
 * stores the new mode in the report and rebuilds this tab's table from the same section.
 */
package ui.views.utilization2;

import java.awt.BorderLayout;

import ui.data.reports.ReportResult;
import ui.data.reports.ReportSection;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.ViewContext2;

/**
 * Tab showing the SLR utilization section of a report, with a toggle between counts and
 * percentages.
 */
class Parameter extends OtherTab
{
    protected final UtilizationReport owner;
    protected final ReportResult result;
    private final ResourceToggleButton toggle;

    Parameter(ViewContext2 context, UtilizationReport owner, ReportSection section, ReportResult result, String name)
    {
        super(context, section, name);
        this.owner = owner;
        this.result = result;
        toggle = new ResourceToggleButton("%", PaResourceKeysTtoZ.UtilizationData_SHOW_PERCENTAGE);
        // Starts in the report's current mode, so a newly built tab agrees with the others.
        toggle.setSelected(owner.isPercentage());
        // the report sets every tab's toggle and result, then this table reloads its values
        toggle.addActionListener(e -> {
            owner.setPercentage(toggle.isSelected());
            initComponents();
        });
        add(toggle, BorderLayout.NORTH);
    }

    /** Reloads the table from the section, in the result's current mode. */
    void initComponents()
    {
        // Rebuilds the model from the section instead of converting it, so the table shows
        // whatever the section yields after setPercentage.
        table.setModel(createModel(section));
    }

    ResourceToggleButton getToggle()
    {
        return toggle;
    }
}
