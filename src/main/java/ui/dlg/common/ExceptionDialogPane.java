/*
 * Stacks the exception dialog's content area, content and button panel vertically, then appends a
 * details panel created by the owner and hides it until shown.
 */
package ui.dlg.common;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;

class ExceptionDialogPane extends HExceptionDialog.DialogPane
{
    HExceptionDialog owner;

    ExceptionDialogPane(HExceptionDialog owner)
    {
        // The pane is an inner class of the dialog, so the owner must be passed as the enclosing
        // instance.
        owner.super();
        this.owner = owner;
    }

    protected void layoutComponents(Component contentArea, Component content, ButtonPanel buttons)
    {
        setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));

        if (contentArea != null)
            add(contentArea);

        if (content != null)
            add(content);

        add(buttons, JideBoxLayout.FIX);

        // Create the details panel for additional details text
        owner.m_detailsPanel = owner.createDetailsPanel();
        add(owner.m_detailsPanel, JideBoxLayout.VARY);

        owner.m_detailsPanel.setVisible(false);
    }
}
