/*
 * Stand-in for the commercial table/tree/list components (filter package), built on the JDK.
 */
package com.jidesoft.filter;

import java.util.EventObject;

/** A change of a filter. */
public class FilterEvent extends EventObject {
    public FilterEvent(Filter source) {
        super(source);
    }

    public Filter getFilter() {
        return (Filter) getSource();
    }
}
