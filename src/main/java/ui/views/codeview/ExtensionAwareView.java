/*
 * Contract for views that list file extensions and can save their content under a chosen one.
 */
package ui.views.codeview;

public interface ExtensionAwareView {
	
    public String[] getExtensions();
	public void saveFileAs( String selectedExtension );
}
