/*
 * Focus listener that CommandPanel attaches to its own command field; it turns that field's caret
 * on when focus arrives and off when it leaves.
 */
package ui.dlg.common;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/*
 * Shows the command field's caret only while it has focus.
 */
class CaretFocusListener implements FocusListener
{
    /**
     * Panel whose command field caret is switched.
     */
    final CommandPanel view;
    
    CaretFocusListener(CommandPanel view)
    {
        this.view = view;
    }

    @Override
    public void focusGained(FocusEvent e) 
    {
        view.m_commandField.getCaret().setVisible(true);
    }

    @Override
    public void focusLost(FocusEvent e) 
    {
        view.m_commandField.getCaret().setVisible(false);
    }
}
