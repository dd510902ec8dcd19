/*
 * Gives the violation filter popup its fixed title and the content component passed in at
 * construction, and keeps the owning panel in m_panel.
 */
package ui.views.tree;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

/**
 * Title and content of the violation filter popup.
 */
class FilterMenuCallback implements DelayInfo
{
    FilterMenuCallback(ViolationResultsPanel parent, Component content)
    {
        m_panel = parent;
        m_content = content;
    }

    public String getTitle()
    {
        return "Filter Violations";
    }

    public Component getComponent()
    {
        return m_content;
    }

    final ViolationResultsPanel m_panel;
    private final Component m_content;
}
