package ui.views;

import com.jidesoft.swing.JideSplitPane;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.utils.ToolBar;

/**
 * holder for Constraint panels.
 */
abstract class ConstraintTypePanel
{
    private String m_name;
    private String helpText;

    ConstraintTypePanel(String name, String helpText)
    {
        m_name = name;
        this.helpText = helpText;
    }

    String getName()
    {
        return m_name;
    }

    String getHelpText()
    {
        return helpText;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    abstract AbstractSearchablePanel getSearchPanel();

    abstract JideSplitPane getSplitPane();

    abstract Action getAction(String key);

    abstract ToolBar getToolbar();

    /*
     * Called from the DeviceConstraintsView's actionPerformed(...) only when the event was triggered by buttons or AutoScroll.
     */
    void actionPerformed(ActionEvent event)
    {
    }

    /*
     * Called from the DeviceConstraintsView
     */
    void handleFrameworkEvent(FrameworkEvent event)
    {
    }

    /*
     * Called from the DeviceConstraintsView
     */
    void handleTclEvent(HTclEvent event)
    {
    }

    /*
     * Called from the DeviceConstraintsView
     */
    void cleanup()
    {
    }
}
