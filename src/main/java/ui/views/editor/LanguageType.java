/*
 * Language kinds that SyntaxStyles derives from token markers and keys captions by.
 */
package ui.views.editor;

public enum LanguageType {
  Generic,
  Verilog,
  VHDL,
  XDC,
  Tcl,
  TSM,
  SyntaxCheck
}
