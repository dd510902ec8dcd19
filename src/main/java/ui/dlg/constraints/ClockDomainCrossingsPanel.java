/*
 * Hosts the clock domain crossings table in a constraint panel with a search toolbar, and lets
 * callers register CrossingListener objects. setModel keeps a typed reference to the table model,
 * and both notifyListeners and ClockDomainCrossingsTable read that reference. Search texts add
 * each path's source and destination names, so rows can be found by clock name.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.PathConstraint;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class ClockDomainCrossingsPanel extends AbstractConstraintPanel
{
    /**
     * Set only by setModel, and only when the model is an AbstractConstraintsTableModel.
     * ClockDomainCrossingsTable reads it directly to map columns.
     */
    AbstractConstraintsTableModel model;
    private List listeners = new ArrayList();
    private static final String RECOMMENDED_TABLE_KEY = "_tcw_cdc_recommended_table";
    
    public ClockDomainCrossingsPanel(DialogContext dc, ViewContext vc, AbstractConstraintsTableModel model)
    { super(dc, vc, model, ResourceStrings.ClockDomainCrossingsTablePanel_TABLE); }
    
    public void addListener(CrossingListener listener)
    { listeners.add(listener); }

    /**
     * Listeners run in registration order, but only when the current model is a
     * ClockDomainCrossingsModel. With any other model, the call does nothing.
     */
    public void notifyListeners(long periodNanos, ClockSyncMode mode)
    {
        if (model instanceof ClockDomainCrossingsModel)
        {
            for (Iterator it = listeners.iterator(); it.hasNext();)
            {
                CrossingListener listener = (CrossingListener) it.next();
                listener.onCheck(periodNanos, mode);
            }
        }
    }

    @Override
    protected void addSearchTexts(Constraint c, Collection searchTexts)
    {
        super.addSearchTexts(c, searchTexts);
        if (c instanceof PathConstraint)
        {
            // Names are trimmed, so a search does not depend on leading or trailing spaces in the
            // path name or description.
            searchTexts.add(((PathConstraint)c).getPathName().trim());
            searchTexts.add(((PathConstraint)c).getPathDescription().trim());
        }
    }

    @Override
    protected void setModel(TableModel m)
    {
        if (m instanceof AbstractConstraintsTableModel)
            model = (AbstractConstraintsTableModel)m;
        super.setModel(m);
    }

    /**
     * This panel is passed twice: once as the crossings panel whose model the table reads, and
     * once as the base panel. Columns are sized after the rollover support is installed.
     */
    @Override
    protected ExtendedTable createJideTable()
    {
        table = new ClockDomainCrossingsTable(this, this, getResource());
        RolloverTableUtils.install(table);
        table.sizeAllColumns();
        return table;
    }

    @Override
    protected ToolBar createToolBar()
    {
        // The search button is registered under RECOMMENDED_TABLE_KEY. The inherited toolbar
        // buttons are added after a separator.
        ToolBar toolBar = new ToolBar("TCW", this, view, 1);
        AbstractSearchablePanel.createSearchButton(this, toolBar, this, RECOMMENDED_TABLE_KEY, false);
        toolBar.addSeparator();
        addToolBarButtons(toolBar);
        return toolBar;
    }

    @Override
    protected void updateToolBar()
    {
        if (m_toolBar != null)
            m_toolBar.refresh();
    }

    @Override
    protected SortableTable createTable()
    { return createJideTable(); }
}
