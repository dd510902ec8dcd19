package ui.dlg.definition;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.common.TclAnyAccessor;
import ui.dlg.common.PropertyPanelBase;
import ui.views.ViewContext2;

/**
 * Property panel for a packager object (a definition of the IP being packaged), created by the
 * Properties view for the object's class: it shows the Properties page of the base class.
 * Packager objects are edited in the packager, so the page here is read-only.
 */
public class DefinitionPanel extends PropertyPanelBase
{
    public static final int PAGE_PROPERTIES = 0;

    /** The class of packager object the Properties view made this panel for. */
    private final Class dataClass;

    public DefinitionPanel(ViewContext2 view, Component comp, Class dataClass)
    {
        super(view, comp);
        this.dataClass = dataClass;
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
        showObject(select instanceof TclAnyAccessor ? (TclAnyAccessor) select : null);
    }

    @Override
    public int getPanelCount()
    {
        return 1;
    }
}
