/*
 * Makes a tool component follow the visibility of the component it listens to. Show, hide, and
 * ancestor add or remove events all run updateVisibility, which makes the tool component visible
 * only when the event source is displayable, visible and showing. The tool component is held
 * weakly, so this listener doesn't keep it alive, and events arriving after it is collected are
 * ignored.
 */
package ui.utils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.ref.WeakReference;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import ui.utils.swing.SwingUtils;

class VisibilitySyncListener extends ComponentAdapter implements AncestorListener {
    private WeakReference componentRef;

    VisibilitySyncListener(final Component component) {
        super();
        componentRef = new WeakReference(component);
    }

    @Override
    public void componentShown(final ComponentEvent event) {
        updateVisibility(event);
    }

    @Override
    public void componentHidden(final ComponentEvent event) {
        updateVisibility(event);
    }

    @Override
    public void ancestorAdded(final AncestorEvent event) {
        updateVisibility(event);
    }

    @Override
    public void ancestorRemoved(final AncestorEvent event) {
        updateVisibility(event);
    }

    @Override
    public void ancestorMoved(final AncestorEvent event) {
        // nothing to do
    }

    private void updateVisibility(final AWTEvent event) {
        final Component modelComponent = (event.getSource() instanceof Component) ? (Component) event
                .getSource() : null;
        final Component toolComponent = (Component) componentRef.get();
        // Events are skipped when the source isn't a Component, the tool component is gone, or the
        // tool component isn't valid.
        if (modelComponent != null && toolComponent != null && toolComponent.isValid()) {
            final boolean visibleState = modelComponent.isDisplayable()
                    && modelComponent.isVisible() && modelComponent.isShowing();
            // Both flags are compared because a component can be visible yet not showing;
            // setVisible runs only on a mismatch, so repeated events with no change do nothing.
            if ((toolComponent.isVisible() != visibleState)
                    || (toolComponent.isShowing() != visibleState)) {
                toolComponent.setVisible(visibleState);
                // Check for toolbar and then re-arrange.
                ToolBar toolbar = SwingUtils.getHToolBarAncestor(toolComponent);
                if (toolbar != null) {
                    toolbar.refreshSeparators();
                }
            }
        }
    }
}
