/*
 * Accepts only selectables whose kind is ObjectType.PORT.
 */
package ui.data;

import ui.views.SelectableFilter;

class PortFilter implements SelectableFilter {

    @Override
    public boolean accepts(Selectable s) {
	return s.getKind() == ObjectType.PORT;
    }
}
