/*
 * A summary field with a button that opens EnvVarsDialog to edit the launcher's environment
 * variables. The field text comes from the launcher, not from getItemText: refreshText shows the
 * first variable at construction and again after each run of the dialog. The launcher is reached
 * through the ProfilerConfigPanel passed in, so the dialog and this field share one variable list.
 */
package ui.profiler.env;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.SwingUtilities;

import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton3;

class EnvVarField extends SelectionPanel {

  final ProfilerConfigPanel configPanel;

  EnvVarField(ProfilerConfigPanel configPanel, Component parent) {
    super(parent, (HResource) null, false);
    this.configPanel = configPanel;
    refreshText();
  }

  @Override
  protected void initComponents(HResource browseResource, boolean editable) {
    // Puts the text field in the centre and a button on the east; the button's "open" command goes
    // to this panel as its ActionListener.
    setLayout(new BorderLayout(2, 6));
    m_textField = createTextField(browseResource);
    m_textField.setText(getItemText());
    m_textField.setMaximumSize(new Dimension(SwingUtils.scaleSize(200.0F),
                                           m_textField.getMaximumSize().height));
    m_textField.setEmptyBorderWhenLocked(false);
    add(m_textField, BorderLayout.CENTER);
    m_browseButton = new ResourceButton3(browseResource);
    // The button is sized height by height from the field's preferred height, so it stays square
    // beside the field.
    final int height = m_textField.getPreferredSize().height;
    m_browseButton.setPreferredSize(new Dimension(height, height));
    m_browseButton.setActionCommand("open");
    m_browseButton.addActionListener(this);
    add(m_browseButton, BorderLayout.EAST);
    setEditable(editable);
  }

  @Override
  protected boolean isSelectionChanged() {

    // Opens the dialog and reports whether it ended with OK. The text refresh is queued with
    // invokeLater, so it runs after the current event and picks up whatever the dialog saved.
    EnvVarsDialog dialog = new EnvVarsDialog(configPanel, configPanel.envModel);
    dialog.showDialog();
    SwingUtilities.invokeLater(this::refreshText);
    return dialog.isOK();
  }

  @Override
  protected String getItemText() {
    return null;
  }

  private void refreshText() {
    Pair[] vars = configPanel.envModel.getEnvironmentVars();
    // Only the first pair is shown, as NAME=value. With an empty list the text is cleared.
    if (vars.length > 0) {
      setText(String.format("%s=%s", vars[0].getFirst(), vars[0].getSecond()));
    } else {
      setText("");
    }
  }

}
