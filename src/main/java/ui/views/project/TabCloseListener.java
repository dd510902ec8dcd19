/*
 * Adds checks by view type on top of the base tab close handling for ViewManager. A constraints
 * editor must confirm the close. Slack histogram, clock interaction and schematic views cannot
 * close while the base tab reports a background progress bar.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentEvent;

import ui.views.BaseView;
import ui.views.schematic.SchematicView;
import ui.views.axis.SlackHistogramView;
import ui.views.clockinteraction.ClockInteractionView;
import ui.views.xdc.ConstraintsEditor;

class TabCloseListener extends DocumentTabListener {
    final ViewManager owner;

    TabCloseListener(ViewManager owner) {
        super(owner);
        this.owner = owner;
    }

    public void documentComponentClosing(DocumentComponentEvent event) {
        // The base checks run first. A veto there does not stop these checks, which can only add a
        // veto of their own.
        super.documentComponentClosing(event);
        if (owner.isSaving())
            return;

        final DocumentComponent component = event.getDocumentComponent();
        BaseView view = (BaseView) component.getComponent();

        if (view instanceof ConstraintsEditor) {
            ConstraintsEditor constraintsEditor = (ConstraintsEditor) view;
            if (!constraintsEditor.confirmClose()) {
                component.setAllowClosing(false);
                return;
            }
        } else if ((view instanceof SlackHistogramView) || (view instanceof ClockInteractionView) || (view instanceof SchematicView)) {
            if (owner.getBaseTab().checkBackgroundProgressBar()) {
                component.setAllowClosing(false);
            }
        }
    }
}
