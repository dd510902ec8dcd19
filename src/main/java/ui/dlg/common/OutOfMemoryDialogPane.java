package ui.dlg.common;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;

class OutOfMemoryDialogPane extends OutOfMemoryDialog.DialogPane {
    final OutOfMemoryDialog dialog;

    OutOfMemoryDialogPane(OutOfMemoryDialog dialog) {
        // DialogPane is an inner class of OutOfMemoryDialog, so it must be bound to
        // this dialog as its enclosing instance.
        dialog.super();
        this.dialog = dialog;
    }

    /**
     * Places the banner panel, content panel and button panel vertically,
     * followed by the initially hidden details panel.
     *
     * @param bannerPanel  the banner panel
     * @param contentPanel the content panel
     * @param buttonPanel  the button panel
     */
    @Override
    protected void layoutComponents(Component bannerPanel, Component contentPanel, ButtonPanel buttonPanel) {
        setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
        if (bannerPanel != null) {
            add(bannerPanel);
        }
        if (contentPanel != null) {
            add(contentPanel);
        }
        // With FIX the buttons keep their size. With VARY the details panel takes the spare height
        // once shown.
        add(buttonPanel, JideBoxLayout.FIX);
        // The details panel is built from memoryDump during layout. It starts hidden until the
        // Details button toggles it.
        dialog.m_detailsPanel = dialog.createDetailsPanel(dialog.memoryDump);
        add(dialog.m_detailsPanel, JideBoxLayout.VARY);
        dialog.m_detailsPanel.setVisible(false);
    }
}
