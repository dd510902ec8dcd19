/*
 * Fills the shared ACTIONS table once, in a static block, with actions that each find their code
 * editor from the event source and run one command on it. Many of them only forward to the Swing
 * action of the same job in the painter's action map, and do nothing if that map lacks it. Every
 * action except Repeat records its name in lastActionName, which Repeat replays. Static
 * initializers run in textual order, so the clipboard constants declared below the block read an
 * already filled table. Key bindings are per instance: findAction looks up the stroke's action
 * name, then the action by that name, so rebinding a name or replacing its action both take
 * effect.
 */
package com.jidesoft.editor.action;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.function.Consumer;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;

/*
 * Stand-in for com.jidesoft.editor.action.DefaultInputHandler of the commercial component suite,
 * which Maven Central does not serve. Holds the editor actions by name (ACTIONS, filled with the
 * built-in editing actions, which subclasses extend or replace) and the key bindings to them.
 */
public class DefaultInputHandler extends InputHandler {
    /** The actions by name; each works on the code editor its event comes from. */
    public static final Hashtable<String, Action> ACTIONS = new Hashtable<>();

    private final Map<KeyStroke, String> bindings = new HashMap<>();
    private static String lastActionName;

    static {
        kit("Backspace", DefaultEditorKit.deletePrevCharAction);
        kit("Delete", DefaultEditorKit.deleteNextCharAction);
        kit("Delete to Word Start", DefaultEditorKit.deletePrevWordAction);
        kit("Delete to Word End", DefaultEditorKit.deleteNextWordAction);
        put("Delete Current Line", DefaultInputHandler::deleteCurrentLine);
        kit("Insert Line Break", DefaultEditorKit.insertBreakAction);
        put("Split Line", e -> {
            int caret = e.getCaretPosition();
            insert(e, caret, "\n");
            e.setCaretPosition(caret);
        });
        put("Start New Line", e -> {
            int end = e.getLineEndOffset(e.getLineNumber(e.getCaretPosition()));
            insert(e, end, "\n");
            e.setCaretPosition(end + 1);
        });
        put("Indent Selection", CodeEditor::indentSelection);
        put("Unindent Selection", CodeEditor::unindentSelection);
        put("Join Lines", DefaultInputHandler::joinLines);
        put("Toggle Insert/Overwrite", e -> e.putClientProperty("overwrite",
                Boolean.TRUE.equals(e.getClientProperty("overwrite")) ? Boolean.FALSE : Boolean.TRUE));
        put("Toggle Column Selection Mode", e -> e.setSelectionRectangular(!e.isColumnSelectionEnabled()));
        kit("Move Caret to Line Start", DefaultEditorKit.beginLineAction);
        kit("Move Caret to Line End", DefaultEditorKit.endLineAction);
        put("Select All", CodeEditor::selectAll);
        kit("Select to Line Start", DefaultEditorKit.selectionBeginLineAction);
        kit("Select to Line End", DefaultEditorKit.selectionEndLineAction);
        put("Move Caret to Document Start", e -> e.moveToDocumentStart(false));
        put("Move Caret to Document End", e -> e.moveToDocumentEnd(false));
        put("Select to Document Start", e -> e.moveToDocumentStart(true));
        put("Select to Document End", e -> e.moveToDocumentEnd(true));
        kit("Page Up", DefaultEditorKit.pageUpAction);
        kit("Page Down", DefaultEditorKit.pageDownAction);
        kit("Select to Previous Page", "selection-page-up");
        kit("Select to Next Page", "selection-page-down");
        kit("Move Caret to Previous Char", DefaultEditorKit.backwardAction);
        kit("Select Previous Char", DefaultEditorKit.selectionBackwardAction);
        kit("Move Caret to Previous Word", DefaultEditorKit.previousWordAction);
        kit("Select Previous Word", DefaultEditorKit.selectionPreviousWordAction);
        kit("Move Caret to Next Char", DefaultEditorKit.forwardAction);
        kit("Select Next Char", DefaultEditorKit.selectionForwardAction);
        kit("Move Caret to Next Word", DefaultEditorKit.nextWordAction);
        kit("Select Next Word", DefaultEditorKit.selectionNextWordAction);
        kit("Move Caret to Previous Line", DefaultEditorKit.upAction);
        kit("Select Previous Line", DefaultEditorKit.selectionUpAction);
        kit("Move Caret to Next Line", DefaultEditorKit.downAction);
        kit("Select Next Line", DefaultEditorKit.selectionDownAction);
        put("Goto Line", DefaultInputHandler::gotoLine);
        kit("Select Word at Caret", DefaultEditorKit.selectWordAction);
        put("Select to Matching Bracket", DefaultInputHandler::selectToMatchingBracket);
        put("Duplication Selection", CodeEditor::duplicateSelection);
        put("Line Comments", CodeEditor::lineComments);
        put("Block Comments", CodeEditor::blockComments);
        put("Undo", CodeEditor::undo);
        put("Redo", CodeEditor::redo);
        put("Clipboard Copy", CodeEditor::clipboardCopy);
        put("Clipboard Paste", CodeEditor::clipboardPaste);
        // no clipboard history is kept: pastes the clipboard
        put("Clipboard Paste with Dialog", CodeEditor::clipboardPaste);
        put("Clipboard Cut", CodeEditor::clipboardCut);
        put("Find", e -> e.getSearchable().showPopup(""));
        put("Find Next Occurrence", e -> findOccurrence(e, true));
        put("Find Previous Occurrence", e -> findOccurrence(e, false));
        put("Replace", CodeEditor::replace);
        put("Quick Search", e -> e.getSearchable().showPopup(""));
        put("Repeat", e -> {
            Action last = lastActionName == null ? null : ACTIONS.get(lastActionName);
            if (last != null) {
                last.actionPerformed(new ActionEvent(e, ActionEvent.ACTION_PERFORMED, lastActionName));
            }
        });
        put("Toggle Case", DefaultInputHandler::toggleCase);
        put("Fold Selection", DefaultInputHandler::foldSelection);
        put("Expand Folding", CodeEditor::expandFolding);
        put("Collapse Folding", CodeEditor::collapseFolding);
        put("Expand All", CodeEditor::expandAll);
        put("Collapse All", CodeEditor::collapseAll);
        put("Escape", e -> {
            e.getSearchable().hidePopup();
            e.select(e.getCaretPosition());
        });
    }

    /** The built-in clipboard actions. */
    public static final Action CLIP_COPY = ACTIONS.get("Clipboard Copy");
    public static final Action CLIP_CUT = ACTIONS.get("Clipboard Cut");
    public static final Action CLIP_PASTE = ACTIONS.get("Clipboard Paste");

    public DefaultInputHandler() {
    }

    /** An action named name that runs command on the event's code editor. */
    private static void put(String name, Consumer<CodeEditor> command) {
        ACTIONS.put(name, new AbstractAction(name) {
            public void actionPerformed(ActionEvent event) {
                CodeEditor editor = getCodeEditor(event);
                if (editor != null) {
                    if (!"Repeat".equals(name)) {
                        lastActionName = name;
                    }
                    command.accept(editor);
                }
            }
        });
    }

    /** An action named name that runs the text view's own action kitName. */
    private static void kit(String name, String kitName) {
        put(name, e -> {
            Action a = e.getPainter().getActionMap().get(kitName);
            if (a != null) {
                a.actionPerformed(new ActionEvent(e.getPainter(), ActionEvent.ACTION_PERFORMED, null));
            }
        });
    }

    private static void insert(CodeEditor e, int offset, String text) {
        if (!e.isEditable()) {
            return;
        }
        try {
            e.getDocument().insertString(offset, text, null);
        } catch (BadLocationException ex) {
            // offsets come from the document
        }
    }

    private static void remove(CodeEditor e, int offset, int length) {
        if (!e.isEditable()) {
            return;
        }
        try {
            e.getDocument().remove(offset, length);
        } catch (BadLocationException ex) {
            // offsets come from the document
        }
    }

    private static void deleteCurrentLine(CodeEditor e) {
        int line = e.getLineNumber(e.getCaretPosition());
        int start = e.getLineStartOffset(line);
        int end = e.getLineEndOffset(line);
        if (end < e.getDocumentLength()) {
            end++;
        } else if (start > 0) {
            start--;
        }
        remove(e, start, end - start);
    }

    private static void joinLines(CodeEditor e) {
        int line = e.getLineNumber(e.getCaretPosition());
        if (line + 1 >= e.getLineCount()) {
            return;
        }
        int end = e.getLineEndOffset(line);
        String next = e.getLineText(line + 1);
        int blanks = 0;
        while (next != null && blanks < next.length() && Character.isWhitespace(next.charAt(blanks))) {
            blanks++;
        }
        remove(e, end, 1 + blanks);
        insert(e, end, " ");
        e.setCaretPosition(end);
    }

    private static void gotoLine(CodeEditor e) {
        String answer = JOptionPane.showInputDialog(e, "Line (1-" + e.getLineCount() + "):",
                String.valueOf(e.getLineNumber(e.getCaretPosition()) + 1));
        if (answer != null) {
            try {
                e.gotoLine(Integer.parseInt(answer.trim()) - 1);
            } catch (NumberFormatException ex) {
                // not a line number: the caret stays
            }
        }
    }

    private static void selectToMatchingBracket(CodeEditor e) {
        String text = e.getText();
        int caret = e.getCaretPosition();
        String open = "([{", close = ")]}";
        int at = -1;
        if (caret < text.length() && (open.indexOf(text.charAt(caret)) >= 0 || close.indexOf(text.charAt(caret)) >= 0)) {
            at = caret;
        } else if (caret > 0 && (open.indexOf(text.charAt(caret - 1)) >= 0 || close.indexOf(text.charAt(caret - 1)) >= 0)) {
            at = caret - 1;
        }
        if (at < 0) {
            return;
        }
        char c = text.charAt(at);
        boolean forward = open.indexOf(c) >= 0;
        char match = forward ? close.charAt(open.indexOf(c)) : open.charAt(close.indexOf(c));
        int depth = 0;
        for (int i = at; i >= 0 && i < text.length(); i += forward ? 1 : -1) {
            char d = text.charAt(i);
            if (d == c) {
                depth++;
            } else if (d == match && --depth == 0) {
                if (forward) {
                    e.select(at, i + 1);
                } else {
                    e.select(at + 1, i);
                }
                return;
            }
        }
    }

    /** Selects the next (or previous) occurrence of the selected text, or of the last searched text. */
    private static void findOccurrence(CodeEditor e, boolean next) {
        String word = e.getSelectedText();
        if (word == null || word.isEmpty()) {
            word = e.getSearchable().getSearchingText();
        }
        if (word == null || word.isEmpty()) {
            return;
        }
        String text = e.getText();
        int found = next ? text.indexOf(word, e.getSelectionEnd()) : text.lastIndexOf(word, e.getSelectionStart() - 1);
        if (found < 0) {
            found = next ? text.indexOf(word) : text.lastIndexOf(word);
        }
        if (found >= 0) {
            e.select(found, found + word.length());
        }
    }

    private static void toggleCase(CodeEditor e) {
        String s = e.getSelectedText();
        if (s == null || s.isEmpty() || !e.isEditable()) {
            return;
        }
        int start = e.getSelectionStart();
        String t = s.equals(s.toUpperCase()) ? s.toLowerCase() : s.toUpperCase();
        e.setSelectedText(t);
        e.select(start, start + t.length(), false);
    }

    private static void foldSelection(CodeEditor e) {
        FoldingModel model = e.getFoldingModel();
        if (model == null || e.getSelectionStart() == e.getSelectionEnd()) {
            return;
        }
        FoldingSpan span = model.addFoldingSpan(e.getSelectionStart(), e.getSelectionEnd(), "...");
        if (span != null) {
            model.collapseFoldingSpan(span);
        }
    }

    public static void addAction(String name, Action action) {
        ACTIONS.put(name, action);
    }

    public static Action getAction(String name) {
        return name == null ? null : ACTIONS.get(name);
    }

    public static void removeAction(String name) {
        ACTIONS.remove(name);
    }

    public void addKeyBinding(KeyStroke keyStroke, String actionName) {
        bindings.put(keyStroke, actionName);
    }

    public Object findAction(KeyStroke keyStroke) {
        String name = bindings.get(keyStroke);
        return name == null ? null : ACTIONS.get(name);
    }
}
