/*
 * Filter checkbox for one violation severity on the results panel. Any filter change refreshes the
 * panel, and saving the selection also copies it into the panel's violation data.
 */
package ui.views.tree;

import ui.data.drc.Severity;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.checkbox.FilterPanel;

class SeverityToggle extends FilterPanel
{
    public SeverityToggle(ViolationResultsPanel parent, Severity severity, HIcon icon,
        HResource resource, String prefKey, boolean selected)
    {
        super(icon, resource, prefKey, selected);

        m_panel = parent;
        m_severity = severity;
    }

    protected boolean isShowOnlyEnabled()
    {
        return true;
    }

    protected void applyShowOnly()
    {
        // Show-only turns on exactly this toggle's severity: a WARNING toggle passes false, false,
        // true, false. A severity outside these four, such as FATAL, passes all false.
        boolean errors = m_severity.equals(Severity.ERROR);
        boolean critical = m_severity.equals(Severity.CRITICAL_WARNING);
        boolean warnings = m_severity.equals(Severity.WARNING);
        boolean advisories = m_severity.equals(Severity.ADVISORY);

        m_panel.setSeverityFilters(errors, critical, warnings, advisories);
    }

    @Override
    protected void onFilterChanged()
    {
        m_panel.refreshContents();
    }

    public void saveSelectedState()
    {
        // The superclass saves first, then the same selected state is written to the severity
        // enablement.
        super.saveSelectedState();
        m_panel.violations.setSeverityEnabled(m_severity, isSelected());
    }

    public Severity getSeverity()
    {
        return m_severity;
    }

    final ViolationResultsPanel m_panel;
    private Severity m_severity;
}
