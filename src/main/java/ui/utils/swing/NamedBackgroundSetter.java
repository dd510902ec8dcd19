/*
 * Visitor that colors the background of each visited JComponent whose name equals the held string.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

class NamedBackgroundSetter implements ComponentVisitor {
    final String name;
    final Color color;

    NamedBackgroundSetter(String s, Color color1) {
      name = s;
      color = color1;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      String s = component.getName();
      // Components with a null name never match, and the comparison is case-sensitive.
      if (s != null && s.equals(name))
        component.setBackground(color);
    }
}
