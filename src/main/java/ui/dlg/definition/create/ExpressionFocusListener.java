/*
 * Asks the owning EditParameterDialog to recompute its show-as options each time the watched
 * component loses focus; gaining focus does nothing.
 */
package ui.dlg.definition.create;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ExpressionFocusListener implements FocusListener
{
    final EditParameterDialog owner;

    ExpressionFocusListener(EditParameterDialog owner)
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
