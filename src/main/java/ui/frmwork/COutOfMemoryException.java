/*
 * Checked exception carrying only a message, passed straight to Exception.
 */
package ui.frmwork;

public class COutOfMemoryException extends Exception
{
	public COutOfMemoryException( String msg )
	{
		super( msg );
	}
}
