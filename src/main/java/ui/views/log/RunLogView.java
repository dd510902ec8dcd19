/*
 * One log console bound to a RunLogMonitor for a synthesis, implementation or simulation run. A
 * constructor builds a LogConsoleEditor inside a LogFileViewer, then attaches a monitor that
 * writes through LogOutputPrinter back into this view. attachRun and attachSimulation clear the
 * console and detach any previous monitor before creating a new one. limitOutput enforces a
 * character cap and a line cap before text is appended.
 */
package ui.views.log;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.text.BadLocationException;

import ui.data.design.DesignGroup;
import ui.data.experiment.RunLogMonitor;
import ui.data.experiment.OutputSink;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.RunType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.BaseTab;
import ui.views.codeview.LogFileViewer;
import ui.views.codeview.SourceFile;
import ui.views.editor.CodeEditor2;

public class RunLogView {
    private RunType mode;
    private Project m_project;
    private RunLogMonitor run;
    private JPanel panel = new JPanel(new BorderLayout());
    LogFileViewer console;
    private static final int MAX_DOCUMENT_LENGTH = 5000000;
    /**
     * Extra removed beyond the overflow so trimming is not repeated on every append. For the line
     * cap, a hundredth of it is used: 1000000 / 100 = 10000 extra lines.
     */
    private static final int TRIM_DOCUMENT_LENGTH = 1000000;
    private static final int MAX_LINE_COUNT = 20000; //limit document line count to 20000
    /**
     * Created at field initialization, before any constructor body runs, and handed to each
     * monitor this view creates.
     */
    private OutputSink printer = new LogOutputPrinter(this);
    RunLogListener listener;

    protected JideButton okButton;

    public RunLogView(BaseTab tab, Project prj, ExperimentRun run, RunLogListener listener) {
        this(tab, prj, null, run, listener);
    }
    
    public RunLogView(BaseTab tab, Project prj, ExperimentNode exp, ExperimentRun run, RunLogListener listener) {
        this.m_project = prj;
        this.listener = listener;
        // Any run that is not a synthesis run is treated as implementation.
        this.mode = run.isSynthesisRun() ? RunType.SYNTHESIS : RunType.IMPLEMENTATION;
        // The view must exist before attachRun, which clears the editor.
        initView(tab);
        attachRun(exp, run);
    }

    public RunLogView(BaseTab tab, Project prj, DesignGroup simulationGroup, RunLogListener listener) {
        this.m_project = prj;
        this.listener = listener;
        this.mode = RunType.SIMULATION;
        initView(tab);
        attachSimulation(simulationGroup);
    }

	/**
	 * The undo limit is set to zero so appended output is not kept for undo.
	 */
	private void initView(BaseTab tab) {
		this.console = new LogFileViewer(tab, "", false, false, false);
        String name = "Monitor";
        addMonitorTab(name, PaResourceKeys.LogMonitor_MONITOR);
        CodeEditor2 editor = getConsole().getEditor();
        editor.getDocument().getUndoManager().setLimit(0);
        editor.setFoldingEnabled(false);
		editor.setLineNumberVisible(false);
		editor.configureForLog();
		panel.add(editor, BorderLayout.CENTER);
	}

    private void addMonitorTab(String name, HResource description) {
    	CodeEditor2 cc = new LogConsoleEditor(this, this.console.getBaseTab(), true, description);
        cc.setName(name);
        cc.setFileName("");
        cc.setLineHighlight(true);
        console.setEditor(cc);
    }

    /**
     * Trims the document so that appending text keeps it under both caps, and returns the text to
     * append. For example, with length 4900000, 200000 incoming characters and a 5000000 cap, diff
     * is 1100000, so the first 1100000 characters go and 3800000 remain.
     */
    final String limitOutput(String text) {
        int length = console.getEditor().getDocumentLength();

        // Limit for memory consumption
        try {
            if (length + text.length() > MAX_DOCUMENT_LENGTH) {
                int diff = length + text.length() - MAX_DOCUMENT_LENGTH + TRIM_DOCUMENT_LENGTH;
                // When the overflow plus trim reaches the whole document, everything is cleared.
                // For example, length 100 with 5000000 incoming characters gives diff = 1000100,
                // which is at least 100.
                if (diff >= length) {
                    console.getEditor().getDocument().remove(0, length);
                } else {
                    console.getEditor().getDocument().remove(0, diff);
                }
                HMemoryUtils.checkMemory(false);
            }
            // The line check runs on the document as left by the character trim.
            int lineCount = console.getEditor().getLineCount();
            int newlineInText = Strings.countOccurrences(text, '\n');
            if (lineCount + newlineInText > MAX_LINE_COUNT) {
                int diff = lineCount + newlineInText - MAX_LINE_COUNT + TRIM_DOCUMENT_LENGTH / 100;
                // When more lines must go than the document holds, the document is cleared and the
                // leading lines of text are dropped. For example, 100 lines plus 25000 newlines
                // gives diff = 15100, so about 15000 lines of the incoming text are skipped.
                if (diff > lineCount) {
                    console.getEditor().getDocument().remove(0, console.getEditor().getDocumentLength());
                    int k = 0;
                    int newlineIndex = 0;
                    int claread = diff - lineCount; // till this point we dont have to append to avoid too much lines
                    while (k < claread) {
                        newlineIndex = text.indexOf('\n', newlineIndex + 1);
                        k++;
                    }
                    text = text.substring(newlineIndex + 1, text.length() - 1);
                } else {
                    int lineStart = console.getEditor().getDocument().getLineStartOffset(lineCount - diff);
                    console.getEditor().getDocument().remove(0, lineStart - 1);
                }
            }
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        return text;
    }

    public RunType getMode() {
        return this.mode;
    }

    public ExperimentRun getExperiment() {
        return this.run == null ? null : this.run.getRun();
    }

    public RunLogMonitor getRun() {
        return this.run;
    }

    public String getName() {
        return this.mode.getName();
    }

    public SourceFile getConsole() {
        return this.console;
    }

    public JPanel getPanel() {
        return this.panel;
    }

    public boolean isEmpty() {
        return this.console.getEditor().getDocumentLength() == 0;
    }
    
    public boolean isPrinting() {
		// An empty document counts as not printing even if the monitor reports printing.
		return this.run != null && !isEmpty() && this.run.isPrinting();
    }

    public String getSelectedText() {
        return this.console.getEditor().getSelectedText();
    }
    
    public boolean isPaused() {
        // Returns false when no monitor is attached.
        return this.run != null && this.run.isPaused();
    }

    public void setPause(boolean paused) {
        if(this.run != null) {
            this.run.setPaused(paused);
        }
    }

    /**
     * Passes no experiment node, so the new monitor gets null for it.
     */
    void reattachRun(ExperimentRun run) {
    	attachRun(null, run);
    }
    
    void attachRun(ExperimentNode exp, ExperimentRun run) {
        console.getEditor().setText("");
        console.getEditor().getDocument().getUndoManager().setLimit(0);
        // The old monitor is detached before a new one is made, since both would otherwise write
        // through the same printer.
        if (this.run != null) {
            this.run.detach();
        }
        
        this.run = new RunLogMonitor(this.m_project, exp, run, printer);
    }

    void attachSimulation(DesignGroup simulationGroup) {
        // An inactive simulation leaves the current console text and monitor as they are.
        if (simulationGroup.getSimulation().isActive()) {
            console.getEditor().setText("");
            console.getEditor().getDocument().getUndoManager().setLimit(0);
            if (this.run != null) {
                this.run.detach();
            }

            this.run = new RunLogMonitor(this.m_project, simulationGroup, printer);
        }
    }

    /**
     * Clearing listener stops further onOutputStarted calls. Nulling run makes isPaused and
     * isPrinting return false and getExperiment return null.
     */
    public void cleanup() {
        this.console.cleanup();
        this.listener = null;
        if (this.run != null) {
            this.run.cleanup();
            this.run = null;
        }
    }

}
