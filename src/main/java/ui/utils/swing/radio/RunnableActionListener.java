/*
 * Runs the given Runnable through HSTRUtils.processSTREvent, with false as the second argument,
 * each time the button fires an action.
 */
package ui.utils.swing.radio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.HSTRUtils;

class RunnableActionListener implements ActionListener
{
    final Runnable runnable;
    final ResourceRadioButton button;

    RunnableActionListener(ResourceRadioButton owner, Runnable r)
    {
        button = owner;
        runnable = r;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The event is skipped when the button is attached but not showing. A button with no
        // parent still runs it.
        if (button.isShowing() || button.getParent() == null)
        {
            HSTRUtils.processSTREvent(runnable, false);
        }
    }
}
