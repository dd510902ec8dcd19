package ui.resource.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class implements the FileFilter interface and 
 * implements a filter on fileNames of the form xxxYYYYx.cxx.
 * This will be used to maintain a list of latest command file names for e.g. xxx2015x.cxx

 */
class LatestFileFilter implements FileFilter {

	/**
	 * accept() records the newest file per base name into the owner's maps. It accepts every name
	 * that matches.
	 */
	final LocalizedPropertiesWriter owner;

	LatestFileFilter(LocalizedPropertiesWriter owner) {
		this.owner = owner;
	}

	/**
	 * Tests if a specified file should be included in a file list.
	 *
	 * @param file the abstract pathname to be tested
	 * @return true if the file name matches the versioned command file form
	 */
	@Override
	public boolean accept (File file) {

		if (!file.isFile()) { 
			return false;
		}

		// parse 'path' to get regex capture groups
		final Matcher matcher = Pattern.compile("([a-zA-Z]+)(\\d+)x.cxx").matcher(file.getName());

		// "place2015x.cxx" gives base "place" and version "2015". The base may contain letters
		// only.
		if (!matcher.matches()) {
			return false;
		}


		final String baseFileName = matcher.group(1);
		final String version = matcher.group (2);

		// Fewer than four digits means a short year: "place15x.cxx" becomes 2015 and competes with
		// "place2015x.cxx".
		final int numericVersion = Integer.parseInt (version);
		final int length = version.length();
		// Versions with fewer than 4 digits are offset by 2000 for comparison
		final int cannonicalVersion = ( length < 4 ? numericVersion+2000 : numericVersion);

		final Integer currentlyHeldVersionInteger = (Integer)owner.versionsByBaseName.get (baseFileName);
		if (currentlyHeldVersionInteger == null )  {
			// The raw number is stored, not the canonical one. It is re-canonicalized on the next
			// comparison.
			owner.versionsByBaseName.put (baseFileName, numericVersion);
			owner.latestFilesByBaseName.put (baseFileName, file);
		} else  {

			final int currentlyHeldVersion = currentlyHeldVersionInteger.intValue();

			final int currentlyHeldCannonicalVersion = ( currentlyHeldVersion < 2000 ? currentlyHeldVersion + 2000 : currentlyHeldVersion);


			// A complicated check for matching years, but with 4 digits is newer than three digits,  or just currenlty held version less than new cannonical version 
			if ((currentlyHeldCannonicalVersion == cannonicalVersion) ) {
				// On a tie, the 4-digit spelling replaces a 3-digit one, never the reverse.
				if (length == 4) {
					owner.versionsByBaseName.put (baseFileName, numericVersion);
					owner.latestFilesByBaseName.put (baseFileName, file);
				}
			} else if   (currentlyHeldCannonicalVersion < cannonicalVersion ) {
				owner.versionsByBaseName.put (baseFileName, numericVersion);
				owner.latestFilesByBaseName.put (baseFileName, file);
			}
		}

		return true;
	}
}
