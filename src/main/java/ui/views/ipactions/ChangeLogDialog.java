/*
 * Puts the panel given to the dialog into a border layout with a reply panel along the bottom, by
 * overriding setContentPane before passing the finished panel on to the base dialog.
 */
package ui.views.ipactions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;

class ChangeLogDialog extends BaseDialog {

    ChangeLogDialog(Component parent, String title, boolean modal, DialogOption dlgOpts, Container panel) {
        super(parent, title, modal, dlgOpts, panel);
    }

    /**
     * Override setContentPane so we can customize the content before setting it.
     * 
     * @param panel
     */
    @Override
    public void setContentPane(Container panel) {
        JPanel mainComponent = new JPanel(new BorderLayout());

        // The given panel sits in its own wrapper at the centre, so it fills the leftover space
        // while the reply panel at the south edge keeps its preferred height.
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.add(panel, BorderLayout.CENTER);

        mainComponent.add(textPanel, BorderLayout.CENTER);

        // add reply panel
        mainComponent.add(createReplyPanel(), BorderLayout.SOUTH);

        super.setContentPane(mainComponent);
    }
}
