package ui.views.editor;

/**
 * Each constant carries the style index it uses in the SyntaxStyleSchema. The indices are not in
 * declaration order, so a caller should use getID() rather than ordinal().
 */
enum TokenType {
  Normal             (0),
  Comment1           (1),
  Comment2           (2),

  Keywords1          (6),
  Keywords2          (7),
  Keywords3          (8),

  /**
   * Literal and Label take IDs 3 to 5, placed between Comment2 and Keywords1 whatever their
   * position in this list.
   */
  Literal1           (3),
  Literal2           (4),
  Label              (5),

  Operator           (9),
  Invalid            (10),
  Error              (11),
  Warning            (12),
  Note               (EditorDefaultsProvider.NOTE),
  FoldedText         (13, "Folded Text"),

  LspLabels          (EditorDefaultsProvider.LSP_LABELS, "Labels"),
  LspTypes           (EditorDefaultsProvider.LSP_TYPES, "Types"),
  LspConstants       (EditorDefaultsProvider.LSP_CONSTANTS, "Constants"),
  LspAttributes      (EditorDefaultsProvider.LSP_ATTRIBUTES, "Attributes"),

  LspVhdlSignals     (EditorDefaultsProvider.LSP_VHDL_SIGNALS, "Signals"),
  LspVhdlVariables   (EditorDefaultsProvider.LSP_VHDL_VARIABLES, "Variables"),
  LspVhdlPorts       (EditorDefaultsProvider.LSP_VHDL_PORTS, "Ports"),
  LspVhdlSubprograms (EditorDefaultsProvider.LSP_VHDL_SUBPROGRAMS, "Subprograms"),

  LspVerilogPorts(EditorDefaultsProvider.LSP_VERILOG_PORTS,"Ports"),
  LspVerilogNets(EditorDefaultsProvider.LSP_VERILOG_NETS,"Nets"),
  LspVerilogMacros(EditorDefaultsProvider.LSP_VERILOG_MACROS,"Macros"),
  LspVerilogDisabledMacros(EditorDefaultsProvider.LSP_VERILOG_DISABLED_MACROS,"Disabled Macros"),
  LspVerilogParameters(EditorDefaultsProvider.LSP_VERILOG_PARAMETERS,"Parameters"),
  LspVerilogLocalParameters(EditorDefaultsProvider.LSP_VERILOG_LOCAL_PARAMETERS,"Local Parameters");

  private int m_token;
  private String m_caption;

  public int getID() {
    return m_token;
  }

  /**
   * This changes the caption that toString returns for the shared enum constant, so the change is
   * seen by every user of that constant.
   */
  public void setCaption(String m_caption) {
    this.m_caption = m_caption;
  }

  /**
   * Returns a user-friendly name
   */
  @Override
  public String toString() {
    // Constants built without a caption fall back to the constant's name, for example "Normal".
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
