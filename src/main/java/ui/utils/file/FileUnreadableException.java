/*
 * Signals an existing file that cannot be read, keeping its name.
 */
package ui.utils.file;

public class FileUnreadableException extends FileException
{
	public FileUnreadableException (String fileName)
	{
		super ("File exists but is not readable", fileName);
	}
}
