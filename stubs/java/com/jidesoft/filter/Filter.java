/*
 * Stand-in for the commercial table/tree/list components (filter package), built on the JDK.
 */
package com.jidesoft.filter;

/** Decides whether a value is hidden. */
public interface Filter {
    /** @return true when the value is filtered out (hidden) */
    boolean isValueFiltered(Object value);

    String getName();

    void setName(String name);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void addFilterListener(FilterListener listener);

    void removeFilterListener(FilterListener listener);
}
