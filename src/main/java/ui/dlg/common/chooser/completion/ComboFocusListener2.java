/*
 * Opens the directory combo's popup when the combo gains focus and closes it when focus leaves,
 * with both actions deferred to the event queue and skipped once FileChooserDialogs.disposed is
 * set. A temporary focus loss is recorded in the static DirComboBox.focusLostTemporary, so the
 * next focus gain only clears that flag and does not reopen the popup.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

class ComboFocusListener2 implements FocusListener
{
    final DirComboBox combo;

    ComboFocusListener2(DirComboBox combo)
    {
        this.combo = combo;
    }

    public void focusLost(FocusEvent e)
    {
        DirComboBox.focusLostTemporary = e.isTemporary();
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (FileChooserDialogs.disposed) return;

                if (combo.isShowing() && combo.isPopupVisible()) {
                    combo.hidePopup();
                }
            }
        });
    }

    public void focusGained(FocusEvent e)
    {
        if (DirComboBox.focusLostTemporary) {
            DirComboBox.focusLostTemporary = false;
            return;
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (FileChooserDialogs.disposed) return;

                if (combo.isShowing() && !combo.isPopupVisible())
                    combo.showPopup();
            }
        });
    }
}
