/*
 * Side-by-side diff view built on the JIDE diff pane, where every side editor is a CodeEditor2
 * bound to the owning tab. openFromFile and openToFile load a file into one side, record it and
 * show its absolute path as that side's title. The typed getters narrow each side's component to
 * CodeEditor2 or null, and the overridden component accessors return those results. addNotify
 * attaches a selection listener to each JideButton it finds before the pane joins the component
 * hierarchy.
 */
package ui.views.codeview;

import com.jidesoft.diff.CodeEditorDiffPane;
import com.jidesoft.editor.CodeEditor;
import com.jidesoft.swing.JideButton;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.resource.ResourceKeys;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.label.HLabel;
import ui.views.BaseTab;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorException;

public class DiffPane extends CodeEditorDiffPane {

	private BaseTab m_baseTab;
	private File fromFile;
	private File toFile;
	
	public DiffPane(BaseTab baseTab) {
		this.m_baseTab = baseTab;
	}

	@Override
    protected CodeEditor createEditor() {
		String title = "Diff Pane";
        // Building each side as a CodeEditor2 is what lets the typed getters below cast the side
        // components.
        CodeEditor codeEditor2 = new CodeEditor2(m_baseTab, false, ResourceKeys.HEditorDiffPane_DIFF_PANE);
        return codeEditor2;
    }

	@Override
	protected JComponent createFromTitle() {
		return new HLabel("From File Path", ResourceKeys.HEditorDiffPane_FROM_FILE_PATH);
	}

	@Override
	protected JComponent createToTitle() {
		return new HLabel("To File Path", ResourceKeys.HEditorDiffPane_TO_FILE_PATH);
	}
	
	/**
	 * A null file is ignored, and nothing happens when the from side is not a CodeEditor2. The
	 * finally block runs even when open throws EditorException, so the file and its path title are
	 * recorded in that case too; the return in the catch only ends the method after that.
	 */
	public void openFromFile(File file) {
		if(file == null) {
			return;
		}
		CodeEditor2 codeEditor = getFromCodeEditor();
		if (codeEditor != null) {
			try {
				codeEditor.open(file);
			} catch (EditorException e) {
				return;
			} finally {
				this.fromFile = file;
				setFromTitle(this.fromFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Same steps as openFromFile, applied to the "to" side, including recording the file and title
	 * when open throws.
	 */
	public void openToFile(File file) {
		if(file == null) {
			return;
		}
		CodeEditor2 codeEditor = getToCodeEditor();
		if (codeEditor != null) {
			try {
				codeEditor.open(file);
			} catch (EditorException e) {
				return;
			} finally {
				this.toFile = file;
				setToTitle(this.toFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Makes both sides read-only, or editable again; a side that is not a CodeEditor2 is left as
	 * it is.
	 */
	public void setReadOnly(boolean readOnly) {
		CodeEditor2 from = getFromCodeEditor();
		if (from != null) {
			from.setEditable(!readOnly);
		}
		CodeEditor2 to = getToCodeEditor();
		if (to != null) {
			to.setEditable(!readOnly);
		}
	}

	/**
	 * Uses super.getFromComponent because the override further down delegates back here, so
	 * calling the overridden version would recurse without end. The result is null when the side
	 * is missing or is not a CodeEditor2.
	 */
	public CodeEditor2 getFromCodeEditor() {
		JComponent component = super.getFromComponent();
		if(component != null && component instanceof CodeEditor2) {
			return (CodeEditor2)component;
		} else {
			return null;
		}
	}
	
	/**
	 * Mirror of getFromCodeEditor for the "to" side, with the same need to call the superclass
	 * accessor.
	 */
	public CodeEditor2 getToCodeEditor() {
		JComponent component = super.getToComponent();
		if(component != null && component instanceof CodeEditor2) {
			return (CodeEditor2)component;
		} else {
			return null;
		}
	}

	/**
	 * ComponentFinder gathers the JideButton instances starting from the root pane, and each
	 * button gets a SelectButtonListener tied to this pane and to that button. This runs before
	 * super.addNotify.
	 */
	@Override
	public void addNotify() {
		ArrayList<Component> buttons = new ArrayList<>();
		ComponentFinder.collectInstances(getRootPane(), JideButton.class, buttons);
		for(Component button : buttons) {
			JideButton jideButton = (JideButton)button;
			jideButton.addActionListener(new SelectButtonListener(this, jideButton));
		}

		super.addNotify();
	}

	private void initChangeTexts() {
		final String FIRST_CHANGE_TEXT = "Go to the first change";
		final String PREVIOUS_CHANGE_TEXT = "Go to the previous change";
		final String NEXT_CHANGE_TEXT = "Go to the next change";
		final String LAST_CHANGE_TEXT = "Go to the last change";
		final String ACCEPT_CHANGES_TEXT = "Accepts all non-conflict changes";
	}

    /**
     * Callers of the base-class accessors get the typed editor or null. The typed getters go
     * through super, so the two pairs do not call each other in a loop.
     */
    @Override
    public JComponent getToComponent() {
		return getToCodeEditor();
    }
    
    @Override
    public JComponent getFromComponent() {
		return getFromCodeEditor();
    }
}
