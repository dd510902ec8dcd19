/*
 * Signals an existing file that cannot be written, keeping its name.
 */
package ui.utils.file;

public class FileNotWritableException extends FileException
{
	public FileNotWritableException (String fileName)
	{
		super ("File exists and is not writable", fileName);
	}
}
