/*
 * Holds the shared library name "work" in one public static constant.
 */
package ui.data.rtl;

public class DefaultLibNames { 
	public static final String defaultLibName = "work";
}
