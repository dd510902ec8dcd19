/*
 * Lets the user define a custom editor command line for the owning TextEditorOptionsPage. The text
 * field starts from the page's accepted custom path or, when that is empty, from its current
 * custom arguments. On OK the text must be non-blank and contain the [file name] placeholder; only
 * then is it written back into the page's fields. On Cancel, if no custom editor was ever
 * accepted, the page's editor selection and arguments field are put back. The dialog reads and
 * writes the owner's package-visible fields directly.
 */
package ui.dlg.options;

import static ui.resource.OptionsResources.ToolOptionsEditorPage_ENTER_COMMAND_LINE_FOR_CUSTOM;
import static ui.resource.OptionsResources.ToolOptionsEditorPage_TO_SPECIFY_CUSTOM_EDITOR_ENTER;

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

//##############################################################################
class CustomEditorDialog extends AbstractInfoDialog
//##############################################################################
{
  //============================================================================
  CustomEditorDialog(TextEditorOptionsPage owner, JDialog dlg)
  //============================================================================
  {
    // The owner must be set before any content is built, since createActionContent() reads its
    // fields; pack() then sizes the dialog to that content.
    super(dlg, "Custom Editor Definition");
    this.owner = owner;
    init();
    pack();
  }

  //----------------------------------------------------------------------------
  @Override
  protected String getInfoText()
  //----------------------------------------------------------------------------
  {
    return HTML_INFO_TEXT;
  }

  //----------------------------------------------------------------------------
  @Override
  protected HResource getInfoResource()
  //----------------------------------------------------------------------------
  {
    // Before returning the resource, this also overwrites the tip field with the same text it was
    // initialized with.
    tip = "To specify a custom editor, enter the name or location of the " +
        "executable and the command line syntax that is used to run the editor. " +
        "The editor you specify must be included in your path, or the complete " +
        "path to the editor must be specified in the Editor field.";

    return ToolOptionsEditorPage_TO_SPECIFY_CUSTOM_EDITOR_ENTER;
  }

  //----------------------------------------------------------------------------
  @Override
  protected Component createActionContent()
  //----------------------------------------------------------------------------
  {
    // create the main panel with the label and the editor field
    JPanel panel = new JPanel(new BorderLayout(5, 5));

    final String strTip = "Enter the command line for the custom editor.";

    // Building the content replaces tip with the command-line hint as a side effect.
    tip = strTip;

    HLabel lbl = new HLabel("Editor:", ToolOptionsEditorPage_ENTER_COMMAND_LINE_FOR_CUSTOM);

    editorField = new ResourceTextField((HResource) null);

    // A previously accepted path takes precedence; otherwise the field shows whatever the page
    // currently reports as custom arguments.
    if(!Strings.isEmpty(owner.customEditorPath))
      editorField.setText(owner.customEditorPath);
    else
      editorField.setText(owner.getCustomEditorArguments());

    // A width of 25 columns sets the field's preferred size; the label sits to the west and the
    // field takes the center.
    editorField.setColumns(25);

    panel.add(lbl, BorderLayout.WEST);
    panel.add(editorField);

    return panel;
  }

  //----------------------------------------------------------------------------
  @Override
  public void onOK()
  //----------------------------------------------------------------------------
  {
    // The text is trimmed, so a field holding only spaces counts as empty.
    String str = editorField.getText().trim();

    if(str.isEmpty())
    {
      MessageDialogs.showMessage(this, "Please specify the editor's name or location " +
          "and command line arguments.", "Invalid Editor Definition",
          JOptionPane.ERROR_MESSAGE);

      return;
    }

    // The check is literal and case-sensitive: "xterm -e vi [file name] +[line number]" passes,
    // but "xterm -e vi [File Name]" does not. The [line number] placeholder is not required.
    if(!str.contains("[file name]"))
    {
      MessageDialogs.showMessage(this, "'[file name]' is missing from " +
          "editor's definition.", "Invalid Editor Definition",
          JOptionPane.ERROR_MESSAGE);

      return;
    }

    // Only a validated string reaches the owner. The arguments field shows it after
    // wrapArguments(), and the editor icon becomes visible.
    owner.customEditorPath = str;
    owner.argumentsField.setText(TextEditorOptionsPage.wrapArguments(str));
    owner.editorIcon.setVisible(true);

    // If either check fails, super.onOK() is skipped and the entered text is kept.
    super.onOK();
  }

  //----------------------------------------------------------------------------
  @Override
  public void onCancel()
  //----------------------------------------------------------------------------
  {
    // A null path means no custom editor was ever accepted, so the page goes back to its first
    // combo entry with the arguments cleared and hidden. An earlier accepted definition is left
    // untouched.
    if(owner.customEditorPath == null)
    {
      owner.editorCombo.setSelectedIndex(0);
      owner.argumentsField.setText("");
      owner.argumentsField.setVisible(false);
      owner.editorIcon.setVisible(false);
    }

    super.onCancel();
  }

  // Instance Data

  private JTextField editorField;
  /**
   * Rendered as HTML in the info area; the blue and green markup highlights the [file name] and
   * [line number] placeholders in the samples.
   */
  private static final String HTML_INFO_TEXT =
      "<html>To specify a custom editor, enter the name or location of the " +
      "executable and the command line syntax that is used to run the " +
      "editor.<br>The editor you specify must be included in your path, or the" +
      " complete path to the editor must be specified in the <b>Editor</b>" +
      " field.<br><br>" +
      "Following are sample command line entries: <ul>" +
      "<li>VI on Linux: <b>xterm -e vi</b> <font color=blue>[file name] " +
      "<font color=green>+[line number]</font color>" +
      "<li>Emacs on Windows: <b>runemacs.exe</b> <font color=green>+[line number] " +
      "<font color=blue>[file name]" +
      "<br><li>Ultra Edit on Windows: <b>uedit32.exe</b> <font color=blue>[file name] " +
      "<font color=green>-l[line number]" +
      "<br>";

  /**
   * Initial tooltip text; getInfoResource() and createActionContent() both overwrite it.
   */
  String tip = "To specify a custom editor, enter the name or location of the " +
      "executable and the command line syntax that is used to run the editor. " +
      "The editor you specify must be included in your path, or the complete " +
      "path to the editor must be specified in the Editor field.";

  final TextEditorOptionsPage owner;
}
