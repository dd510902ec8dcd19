/*
 * Visitor that gives each visited JComponent the held cursor; plain AWT components are skipped and
 * keep their own.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JComponent;

class CursorSetter implements ComponentVisitor {
    final Cursor cursor;

    CursorSetter(Cursor cursor1) {
      cursor = cursor1;
    }

    @Override
    public void visit(Component component) {
      if (!(component instanceof JComponent))
        return;
      component.setCursor(cursor);
    }
}
