/*
 * Checked exception for editor failures, whose four constructors mirror those of Exception.
 */
package ui.views.editor;

public class EditorException extends Exception
{
	public EditorException()
	{
		super();
	}

	public EditorException(String msg)
	{
		super(msg);
	}

	public EditorException(String msg, Throwable t)
	{
		super(msg, t);
	}

	public EditorException(Throwable t)
	{
		super(t);
	}
}
