package ui.views;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorPainter;
import com.jidesoft.editor.caret.CaretPosition;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/**
 * Subclass of the CodeEditorPainter used for the TclConsoleView editor.
 */
class ConsolePainter extends CodeEditorPainter {
    /**
     * editor gives access to the console; codeEditor is what the base painter draws.
     */
    ConsolePainter(ConsoleEditor editor, CodeEditor codeEditor) {
        super(codeEditor);
        this.editor = editor;
    }
    
    @Override
    public void paint(Graphics g) {
        // Colors are re-read from preferences on every paint, so preference changes show on the
        // next repaint without reinstalling the painter.
        Preferences pref = Preferences.getInstance();
        Color background = pref.getColor(RenderElement.CONSOLE_BACKGROUND);
        Color foreground = pref.getColor(RenderElement.CONSOLE_FOREGROUND);
        Color selection = pref.getColor(RenderElement.CONSOLE_SELECTION_BACKGROUND);
        Color highlight = pref.getColor(RenderElement.CONSOLE_FIND_HIGHLIGHT_BACKGROUND);
        Color matchingWord = pref.getColor(RenderElement.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND);
        Color caret = pref.getColor(RenderElement.CONSOLE_CURSOR_COLOR);
        this.setBackground(background);
        this.setForeground(foreground);
        // These are applied before super.paint so the frame being drawn already uses them.
        editor.console.getConsoleEditor().setSelectionColor(selection);
        editor.console.getConsoleEditor().setHighlightColor(highlight);
        editor.console.getConsoleEditor().setMatchingWordHighlightColor(matchingWord);
        editor.console.getConsoleEditor().setCaretColor(caret);
        super.paint(g);
    }
    
    /**
     * Paints the text for a viewable line.
     * 
     * @param g
     *            the graphics.
     * @param iViewLineIndex
     *            the view line index.
     * @param iLineLength
     *            the view line that is converted to a model line.
     * @param start
     *            the start caret position.
     * @param end
     *            the end caret position.
     * @param font
     *            the font.
     * @param color
     *            the color.
     * @param startX
     *            the starting X location.
     * @param baseline
     *            the baseline of text.
     */
    @Override
    protected void paintPlainLine(Graphics g, int iViewLineIndex, int iLineLength, CaretPosition startPosition, CaretPosition endPosition, Font font, Color color, int startX, int baseline) {
        Preferences tPreferences = Preferences.getInstance();
        // iLineLength holds a view line number here. It is converted to the model line that
        // indexes the console's static line sets.
        int modelLine = getCodeEditor().viewToModelLine(iLineLength);
        String lineText = getCodeEditor().getLineText(modelLine);
        // Order of precedence: error (flagged, or text starting with "*** Exception"), then
        // warning, then lines that have an icon. Any other line keeps the color passed in.
        if (TclConsoleView.errorLines.get(modelLine) || lineText.startsWith("*** Exception")) {
            color = tPreferences.getColor(RenderElement.CONSOLE_ERROR_TEXT);
        } else if (TclConsoleView.warningLines.get(modelLine)) {
            color = tPreferences.getColor(RenderElement.CONSOLE_WARNING_TEXT);
        } else if (TclConsoleView.iconsByLine.containsKey(modelLine)) {
            color = tPreferences.getColor(RenderElement.CONSOLE_COMMAND_TEXT);
        }
        super.paintPlainLine(g, iViewLineIndex, iLineLength, startPosition, endPosition, font, color, startX, baseline);
    }
    
    private final ConsoleEditor editor;
}
