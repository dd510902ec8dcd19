/*
 * Names the two synthesis tools that SynthImportTask can import.
 */
package ui.dlg.export;

public enum SynthTool { XST, Synplicity }
