/*
 * Visitor that sets the held enabled flag on every visited component, AWT ones included, since
 * there is no JComponent check.
 */
package ui.utils.swing;

import java.awt.Component;

class EnabledSetter implements ComponentVisitor {
    final boolean enabled;

    EnabledSetter(boolean flag) {
      enabled = flag;
    }

    @Override
    public void visit(Component component) {
      component.setEnabled(enabled);
    }
}
