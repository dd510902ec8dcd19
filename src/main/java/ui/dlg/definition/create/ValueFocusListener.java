/*
 * Asks the owning EditParameterDialog to recompute its show-as options each time the watched value
 * component loses focus; gaining focus does nothing.
 */
package ui.dlg.definition.create;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ValueFocusListener implements FocusListener
{
    final EditParameterDialog owner;

    ValueFocusListener(EditParameterDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent fe)
    {
    }

    @Override
    public void focusLost(FocusEvent fe)
    {
        owner.updateShowAsOptions();
    }
}
