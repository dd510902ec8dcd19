/*
 * Selects whether YesNoDialog's warning names closing the design or exiting the application.
 */
package ui.dlg.export;

public enum CloseOption 
{
	CLOSE_DESIGN, EXIT_APP;
}
