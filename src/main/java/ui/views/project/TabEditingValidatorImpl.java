/*
 * Decides tab title editing for a document tabbed pane by asking the workspace view's owner
 * whether editing may start, whether a new title is valid, and what the alert for an invalid title
 * returns. Each method first maps the tab index to its BaseView document through the pane's
 * TdiGroup view.
 */
package ui.views.project;

import com.jidesoft.document.TdiGroup;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.TabEditingValidator;

import java.awt.event.MouseEvent;

import ui.views.BaseView;

class TabEditingValidatorImpl implements TabEditingValidator {


    final JideTabbedPane tabbedPane;
    final WorkspaceView owner;

    TabEditingValidatorImpl(WorkspaceView outer, JideTabbedPane tabbedPane) {
        this.owner = outer;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public boolean shouldStartEdit(int tabIndex, MouseEvent event) {
        BaseView document = (BaseView) ((TdiGroup) tabbedPane).getDocumentAt(tabIndex);
        // The mouse event is not consulted; the decision rests on the document alone.
        return owner.owner.canEditTitle(document);
    }

    @Override
    public boolean isValid(int tabIndex, String newTitle) {
        BaseView document = (BaseView) ((TdiGroup) tabbedPane).getDocumentAt(tabIndex);
        return owner.owner.isValidTitle(document, newTitle);
    }

    @Override
    public boolean alertIfInvalid(int tabIndex, String newTitle) {
        BaseView document = (BaseView) ((TdiGroup) tabbedPane).getDocumentAt(tabIndex);
        return owner.owner.alertIfInvalidTitle(document, newTitle);
    }
}
