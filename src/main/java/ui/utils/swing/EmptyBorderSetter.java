/*
 * Visitor that replaces the border of panels, scroll panes and tables with
 * SwingUtils.createEmptyBorder and leaves other component types alone.
 */
package ui.utils.swing;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import ui.utils.swing.border.LayoutMetrics;

class EmptyBorderSetter implements ComponentVisitor {

    @Override
    public void visit(Component component) {
      if ((component instanceof JPanel) || (component instanceof JScrollPane) || (component instanceof JTable)) {
        Border border = ((JComponent) component).getBorder();
        // LayoutMetrics and EmptyBorder borders are kept; MatteBorder extends EmptyBorder, so it
        // is excluded here and gets replaced. A null border is also replaced.
        if (((border instanceof LayoutMetrics) || (border instanceof EmptyBorder))
            && !(border instanceof MatteBorder))
          return;
        
        ((JComponent) component).setBorder(SwingUtils.createEmptyBorder());
      }
    }

  }
