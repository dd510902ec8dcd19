/*
 * Visitor that calls setOpaque with the held flag on each visited JComponent, the type that
 * declares setOpaque; other components are skipped.
 */
package ui.utils.swing;

import java.awt.Component;

import javax.swing.JComponent;

class OpacitySetter implements ComponentVisitor {
    final boolean opaque;

    OpacitySetter(boolean flag) {
      opaque = flag;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      ((JComponent)component).setOpaque(opaque);
    }
}
