/*
 * Callback for code that wants the name of a page when it is selected.
 */
package ui.data.coregen.editor;

public interface PageSelectionListener
{
    public void onPageSelected(String name);
}
