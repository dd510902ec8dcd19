/*
 * Shows a selected timing group's properties on one read-only page: buildPanels registers page 0,
 * and each new selection rebuilds the pages and shows the object when it is a TclAnyAccessor.
 */
package ui.views.timing.pathreport;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.common.TclAnyAccessor;
import ui.dlg.common.PropertyPanelBase;
import ui.views.ViewContext2;

/**
 * Read-only property panel for a timing group, created by the Properties view for the
 * selected object: it shows the Properties page of the base class.
 */
public class TimingGroupPropPanel extends PropertyPanelBase
{
    public static final int PAGE_PROPERTIES = 0;

    public TimingGroupPropPanel(ViewContext2 view, Component comp)
    {
        super(view, comp);
    }

    @Override
    protected boolean supportsEditing()
    {
        return false;
    }

    @Override
    protected void buildPanels()
    {
        initPanel(PAGE_PROPERTIES);
    }

    @Override
    protected void applySelectable(Selectable select)
    {
        createPanels();
        // A Selectable of any other type reaches showObject as null.
        showObject(select instanceof TclAnyAccessor ? (TclAnyAccessor) select : null);
    }

    @Override
    public int getPanelCount()
    {
        // Kept equal to the one page registered in buildPanels.
        return 1;
    }
}
