/*
 * A filter that keeps a selectable only when its kind is the PORT_BUS object type.
 */
package ui.data;

import ui.views.SelectableFilter;

/**
 * Accepts the signal buses (port buses), passed on when buses are deleted.
 */
class SignalBusFilter implements SelectableFilter {

    @Override
    public boolean accepts(Selectable s) {
	return s.getKind() == ObjectType.PORT_BUS;
    }
}
