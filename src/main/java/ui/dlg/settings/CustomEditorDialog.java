package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Dialog for entering the name or location of a custom editor executable and its command line arguments.
 */
class CustomEditorDialog extends AbstractInfoDialog {

   /** Owner page */
   final OptionsPage owner;

   /** The text field into which the user will enter the name or location of the editor executable and command line arguments */
   private JTextField commandField;

   /** Help text shown at the top of this dialog, including sample command lines for several editors. */
   private static final String INFO_TEXT = "<html>To specify a custom editor, enter the name or location of the executable and the command line syntax that is used to run the editor.<br>" +
                                           "The editor you specify must be included in your path, or the complete path to the editor must be specified in the <b>Editor</b> field.<br><br>" +
                                           "Following are sample command line entries: <ul>" +
                                           "<li>VI on Linux: <b>xterm -e vi</b> <font color=blue>[file name] <font color=green>+[line number]</font color>" +
                                           "<li>Emacs on Windows: <b>runemacs.exe</b> <font color=green>+[line number] <font color=blue>[file name]<br>" +
                                           "<li>Ultra Edit on Windows: <b>uedit32.exe</b> <font color=blue>[file name] <font color=green>-l[line number]<br>";

   /** Tooltip text of the current element */
   String tip = "To specify a custom editor, enter the name or location of the executable and the command line syntax that is used to run the editor. The editor you specify must be included in your path, or the complete path to the editor must be specified in the Editor field.";

  /**
    * Constructs the dialog for entering the name or location of a custom editor executable and its command line arguments.
    *
    * @param owner The page that invoked this dialog
    * @param parent the parent window of this dialog
    */
   CustomEditorDialog(OptionsPage owner, final JDialog parent) {
      // The owner must be set before init() builds the content, because createActionContent reads
      // the owner's stored command and arguments preference. pack() comes last so the dialog is
      // sized to that content.
      super(parent, "Custom Editor Definition");
      this.owner = owner;
      init();
      pack();
   }

   /** {@inheritDoc} */
   @Override
   protected String getInfoText() {
      return INFO_TEXT;
   }

   /** Gets the resource of the info text */
   @Override
   protected HResource getInfoResource() {
      tip = "To specify a custom editor, enter the name or location of the executable and the command line syntax that is used to run the editor. The editor you specify must be included in your path, or the complete path to the editor must be specified in the Editor field.";
      return ui.resource.ResourceStrings2.SettingsEditorPage_TO_SPECIFY_CUSTOM_EDITOR_ENTER_NAME;
   }

   /** Creates the label and text field for the editor command line, prefilled with the current command */
   @Override
   protected Component createActionContent() {
      final JPanel panel = new JPanel(new BorderLayout(5, 5));

      tip = "Enter the command line for the custom editor.";
      final HLabel label = new HLabel("Editor:", ui.resource.ResourceStrings2.SettingsEditorPage_ENTER_COMMAND_LINE_FOR_CUSTOM);
      commandField = new ResourceTextField(ui.resource.ResourceStrings2.SettingsEditorPage_ENTER_COMMAND_LINE_FOR_CUSTOM);
      // A stored custom command takes priority. When it is empty, the field starts with the
      // arguments preference instead.
      if (!Strings.isEmpty(owner.customEditorCommand)) {
         commandField.setText(owner.customEditorCommand);
      } else {
         commandField.setText(owner.getArgumentsPreference());
      }
      commandField.setColumns(25);

      // Lay out the label and the field.
      panel.add(label, BorderLayout.WEST);
      panel.add(commandField);

      return panel;
   }

   /** Invoked when the OK button is pressed. Checks that a command line containing the file name placeholder was entered; if not, an error
    * message is shown and the dialog stays open. Otherwise the command is stored in the owner page. */
   @Override
   public void onOK() {
      // Trimmed so that an entry of only blanks is rejected as empty, and the stored command has
      // no surrounding spaces.
      final String command = commandField.getText().trim();
      if (command.isEmpty()) {
         // Nothing was entered
         MessageDialogs.showTypedMessage(this, "Please specify the editor's name or location and command line arguments.", "Invalid Editor Definition", JOptionPane.ERROR_MESSAGE);
         return;
      }

      // The literal, case-sensitive placeholder "[file name]" is the only required part; "[line
      // number]" may be left out. Both checks return before super.onOK(), so the dialog stays open
      // for correction.
      if (!command.contains("[file name]")) {
         MessageDialogs.showTypedMessage(this, "'[file name]' is missing from editor's definition.", "Invalid Editor Definition", JOptionPane.ERROR_MESSAGE);
         return;
      }

      // The owner page is updated before super.onOK() closes the dialog. The arguments field shows
      // the command as formatted by OptionsPage.formatArguments, while customEditorCommand keeps
      // the trimmed text.
      owner.customEditorCommand = command;
      owner.argumentsField.setText(OptionsPage.formatArguments(owner.customEditorCommand));
      owner.customEditorButton.setVisible(true);

      super.onOK();
   }

   /** Invoked when the Cancel button is pressed. If no custom command was stored yet, the first option in the editor combo box is
    * reselected and the arguments field is emptied and hidden again. */
   @Override
   public void onCancel() {
      // A null command means no definition was ever accepted, so the combo goes back to its first
      // entry and the custom editor controls are hidden. Once a command has been stored, Cancel
      // leaves that earlier definition in place.
      if (owner.customEditorCommand == null) {
         owner.editorCombo.setSelectedIndex(0);
         owner.argumentsField.setText("");
         owner.argumentsField.setVisible(false);
         owner.customEditorButton.setVisible(false);
      }
      super.onCancel();
   }
}
