package ui.dlg.definition.base;

import java.beans.PropertyChangeListener;

import ui.data.coregen.IPComponentDefinition;

/**
 * A wizard page, or a container of pages, that receives data and actions and reports navigation
 * enablement up its parent chain.
 */
public interface TransitionSource {

    IPComponentDefinition getPageData();
    void setPageData(IPComponentDefinition ipcd);
    void onDataLoaded(IPComponentDefinition ipcd);

    // Called with a wizard action (previous, next, finish, cancel, exit)
    void onAction(PackagerContext action);

    // Listen for transition state changes
    void addPropertyChangeListener(PropertyChangeListener listener);
    void removePropertyChangeListener(PropertyChangeListener listener);

    // Propagate transition state (enabled / disabled)
    void propagateChange(TransitionSource page, boolean enable);
    void propagateNavigation(TransitionSource page, NavDirection dir, boolean enable);

    /**
     * Lets a page report whether its current input is acceptable.
     */
    boolean isPageValid();
}
