/*
 * Title bar panel that holds a row of buttons spaced three pixels apart. A glue component at index
 * 0 takes the spare width, so appended buttons sit at the right.
 */
package ui.utils.jide.gadget;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.NullPanel;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public class GadgetTitleBar extends NullPanel {
  private JPanel _buttonPanel;

  public GadgetTitleBar() {
    setLayout(new BorderLayout());

    _buttonPanel = new NullPanel();
    _buttonPanel.setLayout(new JideBoxLayout(_buttonPanel, JideBoxLayout.X_AXIS, 3));
    _buttonPanel.add(Box.createGlue(), JideBoxLayout.VARY);

    add(_buttonPanel, BorderLayout.CENTER);

    setBackground(HColorUtils.getSyntheticaTitlePanelBackground());
    setBorder(SwingUtils.createEmptyBorder(5, 7, 5 , 0));
  }

  public void addButton(AbstractButton button) {
    _buttonPanel.add(button);
  }

  public void addButton(AbstractButton button, int index) {
    // The index counts the glue too, so index 0 places the button before the glue, at the far
    // left.
    _buttonPanel.add(button, index);
  }

  public void removeButton(AbstractButton button) {
    _buttonPanel.remove(button);
  }

  public void removeButtonAt(int index) {
    // Index 0 removes the glue rather than a button.
    _buttonPanel.remove(index);
  }
}
