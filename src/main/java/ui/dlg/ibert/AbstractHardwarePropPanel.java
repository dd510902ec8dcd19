package ui.dlg.ibert;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;

import ui.dlg.common.PropertyPanelBase;

import ui.views.ViewContext2;

/**
 * Abstract base class for hardware properties
 *
 */
public abstract  class AbstractHardwarePropPanel extends PropertyPanelBase
{

    /**
     * @param view parent view
     * @param parentComponent parent component
     */
    public AbstractHardwarePropPanel(ViewContext2 view, Component parentComponent)
    {
        super(view, parentComponent);
    }

    @Override
    protected FocusAdapter createFocusListener()
    {
        return new FieldFocusListener(this);
    }

    /**
     * Creates a Key adapter for this editor in order to handle enter /escape keys.
     * 
     * @return key adapter object
     */
    @Override
    protected KeyAdapter createKeyListener(int panelIndex)
    {
        // The panel index is stored as the listener's keyCode and passed back for Enter and
        // Escape.
        return new KeyActionListener(this, panelIndex);
    }

    @Override
    protected boolean supportsEditing()
    {
        return false;
    }

    /**
     * Accepts every key source by default; subclasses may refuse some Enter presses.
     */
    protected boolean acceptKey(int panelIndex, Object key)
    {
        return true;
    }
}
