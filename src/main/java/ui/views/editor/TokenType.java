/*
 * Gives each token kind the integer ID used as its style index in a SyntaxStyleSchema and as the
 * key in caption maps, plus an optional caption that toString returns in place of the constant
 * name. IDs do not follow declaration order, and several come from EditorDefaultsProvider
 * constants.
 */
package ui.views.editor;

enum TokenType {
  Normal             (0),
  Comment1           (1),
  Comment2           (2),

  Keywords1          (6),
  Keywords2          (7),
  Keywords3          (8),

  Literal1           (3),
  Literal2           (4),
  Label              (5),

  Operator           (9),
  Invalid            (10),
  Error              (11),
  Warning            (12),
  Note               (EditorDefaultsProvider.NOTE_MARKER_STYLE_KEY),
  FoldedText         (13, "Folded Text"),

  LspLabels          (EditorDefaultsProvider.STYLE_KEY_5, "Labels"),
  LspTypes           (EditorDefaultsProvider.STYLE_KEY_8, "Types"),
  LspConstants       (EditorDefaultsProvider.STYLE_KEY_15, "Constants"),
  LspAttributes      (EditorDefaultsProvider.STYLE_KEY_16, "Attributes"),

  LspVhdlSignals     (EditorDefaultsProvider.STYLE_KEY_17, "Signals"),
  LspVhdlVariables   (EditorDefaultsProvider.STYLE_KEY_18, "Variables"),
  LspVhdlPorts       (EditorDefaultsProvider.STYLE_KEY_19, "Ports"),
  LspVhdlSubprograms (EditorDefaultsProvider.STYLE_KEY_20, "Subprograms"),

  LspVerilogPorts(EditorDefaultsProvider.STYLE_KEY_15_ALT,"Ports"),
  LspVerilogNets(EditorDefaultsProvider.STYLE_KEY_16_ALT,"Nets"),
  LspVerilogMacros(EditorDefaultsProvider.STYLE_KEY_17_ALT,"Macros"),
  LspVerilogDisabledMacros(EditorDefaultsProvider.STYLE_KEY_18_ALT,"Disabled Macros"),
  LspVerilogParameters(EditorDefaultsProvider.STYLE_KEY_19_ALT,"Parameters"),
  LspVerilogLocalParameters(EditorDefaultsProvider.STYLE_KEY_20_ALT,"Local Parameters");

  /**
   * m_caption can change through setCaption. Enum constants are shared, so the change shows in
   * every later toString, including captions SyntaxStyles builds afterward.
   */
  private int m_token;
  private String m_caption;

  public int getID() {
    return m_token;
  }

  public void setCaption(String m_caption) {
    this.m_caption = m_caption;
  }

  /**
   * Returns a user-friendly name
   */
  @Override
  public String toString() {
    // FoldedText gives Folded Text, while Normal, with no caption, gives Normal.
    return m_caption != null ? m_caption : super.toString();
  }

  private TokenType(int m_token) {
    this.m_token = m_token;
  }

  private TokenType(int m_token, String m_caption) {
    this.m_token = m_token;
    this.m_caption = m_caption;
  }
}
