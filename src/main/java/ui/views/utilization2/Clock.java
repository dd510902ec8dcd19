/*
 * A Swing panel puts a toggle button above a tabbed pane and fills the pane with one OtherTab per
 * section taken from the result's section iterator. The toggle writes its state to the owning
 * report through setPercentage and then rebuilds every tab. The constructor leaves the pane empty;
 * tabs appear only once initComponents is called.
 */
package ui.views.utilization2;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ui.data.reports.ReportResult;
import ui.data.reports.ReportSection;
import ui.data.reports.SectionIterator;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.ViewContext2;

/**
 * Hierarchy tab of a utilization report: one table per section of the hierarchical result, with a
 * toggle between counts and percentages.
 */
class Clock extends JPanel
{
    private final ViewContext2 context;
    private final UtilizationReport owner;
    private final ReportResult result;
    private final JTabbedPane sections = new JTabbedPane();
    private final ResourceToggleButton toggle;

    Clock(ViewContext2 context, UtilizationReport owner, ReportResult result, String name)
    {
        super(new BorderLayout());
        this.context = context;
        this.owner = owner;
        this.result = result;
        setName(name);
        toggle = new ResourceToggleButton("%", PaResourceKeysTtoZ.UtilizationData_SHOW_PERCENTAGE);
        // Starts the toggle from the mode stored on the owner rather than from a fixed default.
        toggle.setSelected(owner.isPercentage());
        toggle.addActionListener(e -> {
            owner.setPercentage(toggle.isSelected());
            initComponents();
        });
        add(toggle, BorderLayout.NORTH);
        add(sections, BorderLayout.CENTER);
    }

    /** Rebuilds a table for each section of the result, in its current mode. */
    void initComponents()
    {
        // Clears the old tabs first, so each toggle replaces the tabs instead of appending a
        // second set.
        sections.removeAll();
        // A null iterator counts as having no sections and leaves the pane empty.
        for (SectionIterator iter = result.createSectionIterator(); iter != null && iter.hasNext();)
        {
            ReportSection section = iter.next();
            sections.addTab(section.getSectionName(), new OtherTab(context, section, section.getSectionName()));
        }
    }

    ResourceToggleButton getToggle()
    {
        return toggle;
    }

    void cleanup()
    {
        sections.removeAll();
        removeAll();
    }
}
