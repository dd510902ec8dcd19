package ui.utils.file;

public class FileCreationException extends FileException
{
	public FileCreationException (String fileName)
	{
		// Message reads "File cannot be created: " followed by the name.
		super ("File cannot be created", fileName);
	}
}
