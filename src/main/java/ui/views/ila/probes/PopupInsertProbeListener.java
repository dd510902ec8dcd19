/*
 * Action for the editor's context-menu Insert Probe item: it opens the same insert-probe popup as
 * the toolbar button, through the view's owning panel.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupInsertProbeListener implements ActionListener {

    final TsmEditorView editorView;

    PopupInsertProbeListener(TsmEditorView view) {
        editorView = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        editorView.owner.showInsertProbePopup();
    }
}
