package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

class ProbeNameKeyListener extends KeyAdapter
{
	final int keyIndex;
  final ProbePropertiesPanel  owner;

      ProbeNameKeyListener(ProbePropertiesPanel prope, int i)
    {
        this.owner = prope;
        keyIndex = i;
    }

    @Override
    public void keyReleased(KeyEvent keyevent)
    {
    	// Enter commits the edit through the focus listener; Escape reverts the panel.
    	if (SwingUtils.isEnterKeyEvent(keyevent))
        {
            if (keyevent.getSource() instanceof ResourceTextField)
            {
                // Toggling focusability moves the focus away so the edit is committed
                ResourceTextField resourcetextfield = (ResourceTextField)keyevent.getSource();
                // Dropping focusability makes the field lose focus, so focusLost applies the
                // change; focusability is restored at once.
                resourcetextfield.setFocusable(false);
                resourcetextfield.setFocusable(true);
            }
        } else
        
        if (SwingUtils.isEscapeKeyEvent(keyevent))
        {
            owner.onPanelCancel(keyIndex);

        }
    }
}
