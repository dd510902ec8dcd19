/*
 * Wraps a constraint set combo and listens to it, passing each selection to setConstraints. Here
 * setConstraints only reselects the set in the combo; subclasses override it to send the choice
 * elsewhere.
 */
package ui.dlg.configruns;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ui.data.design.DesignGroup;
import ui.dlg.constraints2.ConstraintSetCombo;

class ConstraintsChooserPanel extends JPanel
  implements ActionListener
{
  public ConstraintsChooserPanel(ConfigRunsPanel panel, ConstraintSetCombo combo)
  {
    this.owner = panel;
    setLayout(new BorderLayout());
    this.chooser = combo;
    add(this.chooser, "Center");
    this.chooser.addActionListener(this);
  }

  public DesignGroup getConstraints()
  {
    return this.chooser.getSelectedConstraintSet();
  }

  public void setConstraints(DesignGroup constraintSet)
  {
    this.chooser.selectConstraintSet(constraintSet);
  }

  public ConstraintSetCombo getChooser()
  {
    return this.chooser;
  }

  /**
   * Only events from a ConstraintSetCombo are handled; all others are ignored.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if ((source instanceof ConstraintSetCombo))
    {
      setConstraints(((ConstraintSetCombo)source).getSelectedConstraintSet());
    }
  }

  ConstraintSetCombo chooser;

  final ConfigRunsPanel owner;
}
