/*
 * Gives parameter-page panels a shared holder for the IP component definition they edit, empty
 * load and action hooks, and a page that always reports itself valid. Transition changes travel up
 * the component tree: each call is first forwarded to a parent that is itself a TransitionSource,
 * then fired as an event to listeners registered on this panel. Listeners are kept both by the
 * Swing component and by a separate PropertyChangeSupport, so adding and removing must update
 * both.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.DefaultOverlayable;

import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.NavDirection;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.TransitionEnablementEvent;
import ui.dlg.definition.base.TransitionSource;

/**
 * A base class to represent panels that are used for parameter page management.
 */
public class ParameterBasePanel extends DefaultOverlayable implements TransitionSource {

    private IPComponentDefinition document;
    final Insets margin = new Insets(0, 0, 5, 5);
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    ParameterBasePanel() {
        super();
    }

    @Override
    public final IPComponentDefinition getPageData() {
        return document;
    }

    @Override
    public void setPageData(IPComponentDefinition def) {
        document = def;
    }

    @Override
    public void onDataLoaded(IPComponentDefinition def) {
    }

    @Override
    public void onAction(PackagerContext context) {
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        super.addPropertyChangeListener(pcl);
        // May be called from the superclass constructor before pcs is initialized
        if (pcs != null) {
            pcs.addPropertyChangeListener(pcl);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        super.removePropertyChangeListener(pcl);
        pcs.removePropertyChangeListener(pcl);
    }

    @Override
    public void propagateChange(TransitionSource page, boolean shouldEnable) {
        // The parent is told before this panel's own listeners, so an enclosing page sees the
        // change first.
        if (getParent() instanceof TransitionSource) {
            ((TransitionSource) getParent()).propagateChange(page, shouldEnable);
        }
        pcs.firePropertyChange(new TransitionEnablementEvent(page, shouldEnable));
    }

    @Override
    public void propagateNavigation(TransitionSource page, NavDirection dir, boolean shouldKeep) {
        if (getParent() instanceof TransitionSource) {
            ((TransitionSource) getParent()).propagateNavigation(page, dir, shouldKeep);
        }
        pcs.firePropertyChange(new TransitionEnablementEvent(page, dir, shouldKeep));
    }

    @Override
    public boolean isPageValid() {
        // The base page reports valid unconditionally, so it never holds up a transition on its
        // own.
        return true;
    }
}
