/*
 * Opens the define-module dialog for the active project, bound to the editor that sends the
 * action. The action is enabled only for editable VHDL, Verilog or SystemVerilog files.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.dlg.addsource.DefineModuleDialog;
import ui.dlg.common.HFileView;
import ui.frmwork.ActionCommand;
import ui.project.Project;

class DefineModuleAction extends CommandAction {

  DefineModuleAction()
  {
    super(ActionCommand.DEFINE_MODULE);
    putValue(Action.ACTION_COMMAND_KEY, "define_module");
    String description = "Define a module and insert it into a source file.";
    putValue(Action.LONG_DESCRIPTION,   ActionCommand.DEFINE_MODULE.getDescription());
    putValue(Action.SHORT_DESCRIPTION,  ActionCommand.DEFINE_MODULE.getCaption());
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The editor is resolved while the event is being handled, and the lambda below captures it
    // for later use.
    CodeEditor2 editor = (CodeEditor2) CodeEditor2.getCodeEditor(e);

    // Dialog creation is deferred with invokeLater so it runs after the current event finishes
    // dispatching. The active project is read at that later time.
    SwingUtilities.invokeLater(() -> {
      Project project = ((MainWindow) EditorInputHandler.getTabFromEvent(e).getMainWindow()).getActiveProject();
      DefineModuleDialog dialog = new DefineModuleDialog(project,  PlanAhead.sharedInstance().getActiveMainWindow(), editor);
      dialog.showDialog();
    });
  }
  @Override
  public void updateForEditor(CodeEditor2 editor)
  {
    File file = editor.getFile();
    boolean enabled = (HFileView.isVhdlFile(file) || HFileView.isVerilogFile(file) || HFileView.isSystemVerilogFile(file));
    setEnabled(enabled && editor.isEditable());
  }
}
