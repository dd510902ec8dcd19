/*
 * Holds a code editor's start-up values in plain fields with getters and setters, and no setter
 * checks its argument, so a null font, styles or colour, or any tab size, is kept as given.
 */
package com.jidesoft.editor;

import com.jidesoft.editor.action.InputHandler;

import java.awt.Color;
import java.awt.Font;

/*
 * Stand-in for com.jidesoft.editor.DefaultSettings of the commercial component suite, which Maven
 * Central does not serve. The settings a code editor starts from: font, styles, colours, caret,
 * tab size and the input handler.
 */
public class DefaultSettings {
    private Font font = new Font(Font.MONOSPACED, Font.PLAIN, 12);
    private SyntaxStyleSchema styles = new SyntaxStyleSchema();
    private InputHandler inputHandler;
    private boolean blockCaret;
    private boolean caretVisible = true;
    private boolean caretBlinks = true;
    private int electricScroll = 3;
    private Color caretColor = Color.black;
    private Color selectionColor = new Color(0xcc, 0xcc, 0xff);
    private Color lineHighlightColor = new Color(0xff, 0xff, 0xe0);
    private boolean lineHighlightVisible = true;
    private Color bracketHighlightColor = Color.black;
    private boolean bracketHighlightVisible = true;
    private Color specialCharactersColor = Color.lightGray;
    private boolean specialCharactersVisible;
    private boolean paintInvalid;
    private int tabSize = 4;

    public DefaultSettings() {
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public SyntaxStyleSchema getStyles() {
        return styles;
    }

    public void setStyles(SyntaxStyleSchema styles) {
        this.styles = styles;
    }

    public InputHandler getInputHandler() {
        return inputHandler;
    }

    public void setInputHandler(InputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }

    public boolean isBlockCaret() {
        return blockCaret;
    }

    public void setBlockCaret(boolean blockCaret) {
        this.blockCaret = blockCaret;
    }

    public boolean isCaretVisible() {
        return caretVisible;
    }

    public void setCaretVisible(boolean caretVisible) {
        this.caretVisible = caretVisible;
    }

    public boolean isCaretBlinks() {
        return caretBlinks;
    }

    public void setCaretBlinks(boolean caretBlinks) {
        this.caretBlinks = caretBlinks;
    }

    public int getElectricScroll() {
        return electricScroll;
    }

    public void setElectricScroll(int electricScroll) {
        this.electricScroll = electricScroll;
    }

    public Color getCaretColor() {
        return caretColor;
    }

    public void setCaretColor(Color caretColor) {
        this.caretColor = caretColor;
    }

    public Color getSelectionColor() {
        return selectionColor;
    }

    public void setSelectionColor(Color selectionColor) {
        this.selectionColor = selectionColor;
    }

    public Color getLineHighlightColor() {
        return lineHighlightColor;
    }

    public void setLineHighlightColor(Color lineHighlightColor) {
        this.lineHighlightColor = lineHighlightColor;
    }

    public boolean isLineHighlightVisible() {
        return lineHighlightVisible;
    }

    public void setLineHighlightVisible(boolean lineHighlightVisible) {
        this.lineHighlightVisible = lineHighlightVisible;
    }

    public Color getBracketHighlightColor() {
        return bracketHighlightColor;
    }

    public void setBracketHighlightColor(Color bracketHighlightColor) {
        this.bracketHighlightColor = bracketHighlightColor;
    }

    public boolean isBracketHighlightVisible() {
        return bracketHighlightVisible;
    }

    public void setBracketHighlightVisible(boolean bracketHighlightVisible) {
        this.bracketHighlightVisible = bracketHighlightVisible;
    }

    public Color getSpecialCharactersColor() {
        return specialCharactersColor;
    }

    public void setSpecialCharactersColor(Color specialCharactersColor) {
        this.specialCharactersColor = specialCharactersColor;
    }

    public boolean isSpecialCharactersVisible() {
        return specialCharactersVisible;
    }

    public void setSpecialCharactersVisible(boolean specialCharactersVisible) {
        this.specialCharactersVisible = specialCharactersVisible;
    }

    public boolean isPaintInvalid() {
        return paintInvalid;
    }

    public void setPaintInvalid(boolean paintInvalid) {
        this.paintInvalid = paintInvalid;
    }

    public int getTabSize() {
        return tabSize;
    }

    public void setTabSize(int tabSize) {
        this.tabSize = tabSize;
    }
}
