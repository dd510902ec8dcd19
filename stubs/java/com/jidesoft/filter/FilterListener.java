/*
 * Stand-in for the commercial table/tree/list components (filter package), built on the JDK.
 */
package com.jidesoft.filter;

import java.util.EventListener;

/** Told when a filter changes. */
public interface FilterListener extends EventListener {
    void filterChanged(FilterEvent event);
}
