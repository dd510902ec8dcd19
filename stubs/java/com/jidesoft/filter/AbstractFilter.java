/*
 * Stand-in for the commercial table/tree/list components (filter package), built on the JDK.
 */
package com.jidesoft.filter;

import java.util.ArrayList;
import java.util.List;

/** Name, enabled state and listeners of a filter; subclasses decide what is hidden. */
public abstract class AbstractFilter implements Filter {
    private String _name;
    private boolean _enabled = true;
    private final List<FilterListener> _listeners = new ArrayList<>();

    public AbstractFilter() {
    }

    public AbstractFilter(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        if (_enabled != enabled) {
            _enabled = enabled;
            fireFilterChanged();
        }
    }

    public void addFilterListener(FilterListener listener) {
        if (listener != null && !_listeners.contains(listener)) {
            _listeners.add(listener);
        }
    }

    public void removeFilterListener(FilterListener listener) {
        _listeners.remove(listener);
    }

    public void fireFilterChanged() {
        FilterEvent event = new FilterEvent(this);
        for (FilterListener listener : new ArrayList<>(_listeners)) {
            listener.filterChanged(event);
        }
    }

    public String toString() {
        return _name == null ? super.toString() : _name;
    }
}
