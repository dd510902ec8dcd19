package ui.utils.file;

public class FileDeleteException extends FileException
{
	public FileDeleteException (String fileName)
	{
		// Message reads "File cannot be deleted: " followed by the name.
		super ("File cannot be deleted", fileName);
	}
}
