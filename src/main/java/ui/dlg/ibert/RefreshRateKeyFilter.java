package ui.dlg.ibert;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * To restrict the input in the Refresh rate text field.
 *
 */
class RefreshRateKeyFilter extends KeyAdapter
{
    final IbertPropPanel owner;

    RefreshRateKeyFilter(IbertPropPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
        // The text is read when the key is typed, which may be before the typed character is
        // inserted.
        String refreshRateStr = owner.refreshRateField.getText().trim();
        if (refreshRateStr.contains(" "))
        {
            // The caret is moved back one place to allow for the removed space. Position 0 is
            // never restored.
            int pos = owner.refreshRateField.getCaretPosition() - 1;                            
            owner.refreshRateField.setText(refreshRateStr.replace(" ", ""));
            if ( pos > 0 && pos < owner.refreshRateField.getDocument().getLength())
                    owner.refreshRateField.setCaretPosition(pos); // return position if possible
        }
        Dimension d = owner.refreshRateField.getPreferredSize();
        d.width = 100; // keep width for the formatted field constant when text changes
        owner.refreshRateField.setPreferredSize(d);
    }
}
