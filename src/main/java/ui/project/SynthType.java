/*
 * Synthesis tool kinds. The value selects which summary-file lookup SynthImport performs.
 */
package ui.project;

public enum SynthType
{
  XST, Synplicity
}
