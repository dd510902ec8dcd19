/*
 * Signals that a directory could not be made, keeping its name.
 */
package ui.utils.file;

public class DirectoryCreationException extends FileException
{
	public DirectoryCreationException (String fileName)
	{
		super ("Directory cannot be created", fileName);
	}
}
