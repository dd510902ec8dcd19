package ui.utils.file;

public class FileMissingException extends FileException
{
	public FileMissingException (String fileName)
	{
		// Message reads "File does not exist: " followed by the name.
		super ("File does not exist", fileName);
	}
}
