package ui.utils.file;

import java.io.IOException;

/**
 * Base class for all file-related exceptions.
 */
public abstract class FileException extends IOException
{
	private String filename;
	private String reason;


	protected FileException (String reason, String filename)
	{
		// The message joins reason and filename, as in "File does not exist: a.txt". Both parts
		// also stay available separately.
		super (reason + ": " + filename);
		this.filename = filename;
		this.reason = reason;
	}


	/**
	 * Returns the filename that caused this exception.
	 */
	public String getFilename()
	{
		return filename;
	}

        public String getReason()
	{
		return reason;
	}

        
}
