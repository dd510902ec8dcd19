package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Source file action listener.
 *
 */
class SourceFileActionListener implements ActionListener {
    /**
     * The source file page that is notified of changes.
     */
    final SourceFilePage page;

    /**
     * Constructor for SourceFileActionListener.
     *
     * @param page
     *          the sourceFilePage
     */
    SourceFileActionListener(SourceFilePage page) {
        super();
        this.page = page;
    }

    /**
     * Notifies the page that one of its settings changed.
     * @param e the actionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Every checkbox or radio click marks the page as changed, even when it reselects the same
        // value.
        this.page.enableApplyButton();
    }
}
