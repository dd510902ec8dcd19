/*
 * JSON field names used in report schemas; buildTree matches PROPERTIES_KEY ignoring case.
 */
package ui.report.util;

public class SchemaKeys {
	public static final String TYPE_KEY = "type";
	public static final String DESCRIPTION_KEY = "description";
	public static final String FILE_KEY = "file";
	public static final String PROPERTIES_KEY = "properties";
}
