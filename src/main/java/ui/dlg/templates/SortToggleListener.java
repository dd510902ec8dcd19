/*
 * Handles clicks on a sort toggle in the template dialog. It re-sorts the tree to match the
 * button, then writes the button state under its preference key and marks preferences modified so
 * the choice is kept.
 */
package ui.dlg.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;
import ui.utils.swing.button.ResourceToggleButton;

class SortToggleListener implements ActionListener {

    final ResourceToggleButton b;
    final String key;
    final TemplateDialog dialog;

    SortToggleListener( TemplateDialog dialog, ResourceToggleButton b, String key )
    {
        this.dialog = dialog;
        this.b = b;
        this.key = key;
    }

    public void actionPerformed(ActionEvent e) {
        // The repaint is queued to run after this handler returns, so it comes after the re-sort
        // below rather than before it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.repaint();
            } });
            dialog.onSortToggled(b);

            Preferences.getInstance().setPreference(key, b.isSelected());
            Preferences.getInstance().setModified(true);
    }
}
