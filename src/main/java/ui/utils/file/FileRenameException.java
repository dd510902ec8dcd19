package ui.utils.file;

public class FileRenameException extends FileException
{
	/**
	 * @param originalName the existing file.
	 * @param newName the new file name.
	 */
	public FileRenameException (String originalName, String newName)
	{
		// The original name is reported as the filename; the new name appears only in the reason.
		super ("File cannot be renamed to " + newName, originalName);
	}
}
