package ui.dlg.layout;

/**
 * Unchecked exception for layout errors.
 */
public class LayoutException extends RuntimeException
{
	/**
	 * Package-private, so only classes in this package can throw it.
	 */
	LayoutException(final String message)
	{
		super(message);
	}
}
