package ui.utils.swing.checkbox;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

/**
 * Enter, or Alt with the button's mnemonic key, detaches the given action listener while the key
 * press is handled and reports the key event's time to the button with a fixed value of 100.
 */
class MnemonicKeyAdapter extends KeyAdapter
    {
        final ResourceCheckBox button;
        final ActionListener listener;

        MnemonicKeyAdapter(ResourceCheckBox button, ActionListener listener)
        {
            this.button = button;
            this.listener = listener;
        }

        @Override
        public void keyPressed(KeyEvent keyEvent)
        {
            // Other keys pass through untouched; the listener is off only while a matching key is
            // handled.
            if ((SwingUtils.isEnterKeyEvent(keyEvent)) ||
                    ((keyEvent.isAltDown()) && (keyEvent.getKeyCode() == button.getMnemonic())))
            {
                // remove the action listener
                button.removeActionListener(listener);
                SwingUtilities.invokeLater(() -> button.addActionListener(listener));

                // and report the event
                button.reportSTREvent(keyEvent.getWhen(), 100L);
            }
        }
    }
