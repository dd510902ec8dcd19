/*
 * Keyboard handling for the custom-name field. Enter commits the name by forcing a focus loss,
 * which ProbeNameFocusListener turns into a name change; Escape reloads the panel from the probe.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

class ProbeNameKeyListener extends KeyAdapter
{
	/**
	 * Panel index passed to onPanelCancel. registerListeners uses 0, the general panel.
	 */
	final int keyIndex;
  final ProbePropertiesPanel  owner;

      ProbeNameKeyListener(ProbePropertiesPanel prope, int i)
    {
        this.owner = prope;
        keyIndex = i;
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    	if (SwingUtils.isEnterKeyEvent(e))
        {
            if (e.getSource() instanceof ResourceTextField)
            {
                // Toggling focusability moves the focus away so the edit is committed
                ResourceTextField textField = (ResourceTextField)e.getSource();
                textField.setFocusable(false);
                textField.setFocusable(true);
            }
        } else
        
        if (SwingUtils.isEscapeKeyEvent(e))
        {
            // onPanelCancel re-runs setSelectable, which overwrites the typed text with the
            // probe's stored names.
            owner.onPanelCancel(keyIndex);

        }
    }
}
