/*
 * Serves as the base panel for wizard pages. It holds the page data, offers empty onDataLoaded and
 * onAction hooks, and routes transition-enable events. Adding or removing a property listener also
 * applies it to every TransitionSource nested at any depth below, as found at the time of the
 * call. propagateChange and propagateNavigation hand the event to a TransitionSource parent before
 * firing here, so the outermost page fires first. A separate list of Callback objects receives
 * values from notifyListeners.
 */
package ui.dlg.definition.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.coregen.IPComponentDefinition;

/**
 * JPanel that implements {@link TransitionSource} for wizard pages
 */
public class PanelBase extends JPanel implements TransitionSource {

    /**
     * Set only through setPageData and read by subclasses through the final getPageData.
     */
    private IPComponentDefinition pageData;
    /**
     * Transition events are fired only through this support. Listeners added here are also added
     * to JPanel's own support, because the override calls super.
     */
    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final ArrayList listeners = new ArrayList();

    public PanelBase() {
        super();
    }

    public PanelBase(LayoutManager lm) {
        super(lm);
    }

    @Override
    public final IPComponentDefinition getPageData() {
        return pageData;
    }

    @Override
    public void setPageData(IPComponentDefinition ipcd) {
        this.pageData = ipcd;
    }

    /**
     * Re-runs onDataLoaded with the stored data, so a subclass can rebuild its view without
     * receiving new data.
     */
    protected void refreshPage() {
        onDataLoaded(getPageData());
    }

    @Override
    public void onDataLoaded(IPComponentDefinition ipcd) {
    }

    /**
     * Handles wizard navigation actions (NEXT, PREV, FINISH, etc.)
     */
    @Override
    public void onAction(PackagerContext action) {
    }

    // --- page transition listeners ---

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Nested pages are gathered again on each call, so a page added after registration does
        // not receive this listener.
        ArrayList children = new ArrayList();
        collectChildPages(this, children);

        for (Object obj : children) {
            TransitionSource source = (TransitionSource) obj;
            source.addPropertyChangeListener(listener);
        }

        super.addPropertyChangeListener(listener);

        // may be called by the JPanel constructor before the field is set
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        ArrayList children = new ArrayList();
        collectChildPages(this, children);

        for (Object obj : children) {
            TransitionSource source = (TransitionSource) obj;
            source.removePropertyChangeListener(listener);
        }

        super.removePropertyChangeListener(listener);

        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propagateChange(TransitionSource page, boolean enable) {
        // With three nested PanelBase pages, an event started at the innermost page fires on the
        // outer page, then the middle page, then the inner page. A listener registered at several
        // levels therefore hears the event once per level.
        if (getParent() instanceof TransitionSource) {
            ((TransitionSource) getParent()).propagateChange(page, enable);
        }

        // The event carries the page that started the change, not this panel.
        pcs.firePropertyChange(new TransitionEnablementEvent(page, enable));
    }

    @Override
    public void propagateNavigation(TransitionSource page, NavDirection dir, boolean enable) {
        if (getParent() instanceof TransitionSource) {
            ((TransitionSource) getParent()).propagateNavigation(page, dir, enable);
        }

        pcs.firePropertyChange(new TransitionEnablementEvent(page, dir, enable));
    }

    @Override
    public boolean isPageValid() {
        return true;
    }

    // --- utility methods ---

    private static void collectChildPages(Container c, ArrayList result) {
        if (c == null) {
            return;
        }

        int n = c.getComponentCount();

        for (int i = 0; i < n; i++) {
            Component ci = c.getComponent(i);
            if (ci == null) {
                continue;
            }

            if (ci instanceof TransitionSource) {
                result.add((TransitionSource) ci);
            }

            if (ci instanceof Container) {
                collectChildPages((Container) ci, result);
            }
        }
    }

    // --- simple value callbacks ---

    public void addListener(Callback cb) {
        listeners.add(cb);
    }

    /**
     * Callbacks are called in the order they were added.
     */
    protected void notifyListeners(Object val) {
        for (Object obj : listeners) {
            Callback cb = (Callback) obj;
            cb.notifyValue(val);
        }
    }
}
