package ui.views.editor;

import com.jidesoft.editor.SyntaxDocument;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;

/**
 * Abstract class that is a convenience class for the removal of any duplicate
 * code between the wave form actions that work on signals
 *
 */
abstract class SignalAction extends EditorAction
{
    /**
     * Both fields are set on each actionPerformed() call, and handleTclEvent() in subclasses reads
     * simulationTab.
     */
    protected SimulationView simulationTab;
    protected CodeEditor2 editor;

    //let the subclass implement this method
    public abstract void runWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight);

    //return if this action should be enabled
    public abstract boolean canRunWithSignal(ExecutionContext scope, String signalName, int offset, boolean rehighlight);

    /**
     * Determines the selected signal and calls specific code for this action to run
     */
    public void actionPerformed(ActionEvent e)
    {
        editor = (CodeEditor2)CodeEditor2.getCodeEditor(e);
        simulationTab = (SimulationView)editor.getBaseTab();
        int offset;
        String signalName;
        SyntaxDocument doc = editor.getDocument();
        try{
        int pos = editor.getCaretPosition();
        // The whole line text at the caret is passed as the signal name; the offset tells where on
        // that line the caret is.
        signalName = doc.getLineText(editor.getLineNumber(pos));
        // Example: caret at document offset 105 on a line starting at 100 gives offset 5.
        offset = pos - doc.getLineStartOffset(editor.getLineNumber(pos));
        ExecutionContext scope=simulationTab.getSimulation();
        // A BadLocationException silently does nothing.
        runWithSignal(scope, signalName, offset, editor.getLanguageMode());
        }catch(BadLocationException ex)
        {}
    }

    /**
     * Enables/Disables the action based on whether it can run
     */
    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        int offset;
        String signalName;
        SyntaxDocument doc = editor.getDocument();
        // The base tab must be a SimulationView; the cast fails otherwise.
        SimulationView baseTab = (SimulationView)editor.getBaseTab();
        try{
        int pos = editor.getCaretPosition();
        signalName = doc.getLineText(editor.getLineNumber(pos));
        offset = pos - doc.getLineStartOffset(editor.getLineNumber(pos));

        ExecutionContext scope=baseTab.getSimulation();
        // On BadLocationException the enabled state is left unchanged.
        setEnabled(canRunWithSignal(scope, signalName, offset, editor.getLanguageMode()));

        }catch(BadLocationException ex)
        {}
    }


    public boolean requiresTcl()
    {
        return true;
    }
}
