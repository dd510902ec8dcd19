/*
 * Wraps one fixed component as a TipProvider; getContent returns that same component on every
 * call, null included.
 */
package ui.utils.jide.tip;

import java.awt.Component;

class ComponentContentProvider implements TipProvider {

    final Component component;

    ComponentContentProvider(final Component component) {
        this.component = component;
    }

    @Override
    public Component getContent() {
        return component;
    }

}
