package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/// SyntaxCheckingListener
///
/// Listens to the syntax checking check box and enables/disables the options that depend on it.
///
class SyntaxCheckingListener implements ActionListener {

 /// The page that owns the check box.
 final ToolPage page;

 ///
 /// Constructs a listener which will update a page when an action was performed on the syntax checking check box.
 ///
 /// @param page The page whose dependent options are enabled/disabled.
 ///
 SyntaxCheckingListener(final ToolPage page) {this.page = page;}

 /// {@inheritDoc}
 @Override
 public void actionPerformed(final ActionEvent ev) {

  // Mark the page as changed and turn the dependent options on/off based on the checked value of this checkbox
  page.enableApplyButton();
  // The apply button is enabled on every click, even if the box ends up back at its saved value.
  // The LSP box follows the master box in enabled state only, so its checked state is kept.
  page.displayGroup.setEnabled(page.syntaxCheckBox.isSelected());
  // Handle LSP syntax checking option state
  page.lspCheckBox.setEnabled(page.syntaxCheckBox.isSelected());
 }
}
