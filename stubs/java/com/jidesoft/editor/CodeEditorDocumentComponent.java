package com.jidesoft.editor;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.editor.status.CaretModelPositionStatusBarItem;
import com.jidesoft.editor.status.CaretOverwriteStatusBarItem;
import com.jidesoft.status.StatusBar;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import javax.swing.Icon;
import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorDocumentComponent of the commercial component suite,
 * which Maven Central does not serve. A document of a document pane that shows a code editor, its
 * marker area and a status bar with the caret position, inside the document's component.
 */
public class CodeEditorDocumentComponent extends DocumentComponent {
    private CodeEditor codeEditor;
    private String languageName;

    public CodeEditorDocumentComponent(JComponent component, String name, String title, Icon icon) {
        super(component, name, title, icon);
    }

    /** Creates the code editor and lays it out. */
    protected void initComponents() {
        setCodeEditor(createCodeEditor());
    }

    protected CodeEditor createCodeEditor() {
        return new CodeEditor();
    }

    protected CodeEditorDocumentComponent cloneDocumentComponent() {
        return null;
    }

    /** Sets the name of the document's language (VHDL, Verilog, Tcl ...). */
    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public CodeEditor getCodeEditor() {
        return codeEditor;
    }

    public void setCodeEditor(CodeEditor editor) {
        this.codeEditor = editor;
        JComponent c = getComponent();
        if (c == null || editor == null) {
            return;
        }
        c.removeAll();
        c.setLayout(new BorderLayout());
        c.add(editor, BorderLayout.CENTER);
        MarkerArea m = createMarkerArea(editor);
        if (m != null) {
            c.add(m, BorderLayout.LINE_END);
        }
        StatusBar bar = createStatusBar(editor);
        if (bar != null) {
            c.add(bar, BorderLayout.PAGE_END);
        }
        c.revalidate();
    }

    protected MarkerArea createMarkerArea(CodeEditor editor) {
        return editor.getMarkerArea();
    }

    /** A status bar with the caret position and the insert/overwrite state. */
    protected StatusBar createStatusBar(CodeEditor editor) {
        StatusBar bar = new StatusBar();
        CaretModelPositionStatusBarItem caret = new CaretModelPositionStatusBarItem();
        caret.setCodeEditor(editor);
        CaretOverwriteStatusBarItem overwrite = new CaretOverwriteStatusBarItem();
        overwrite.setCodeEditor(editor);
        bar.add(new javax.swing.JLabel(), JideBoxLayout.VARY);
        bar.add(caret, JideBoxLayout.FLEXIBLE);
        bar.add(overwrite, JideBoxLayout.FLEXIBLE);
        return bar;
    }

    /** Releases the editor. */
    public void cleanup() {
        codeEditor = null;
    }
}
