package ui.views.facet.action;

/**
 * Objects implementing this interface can be edited using an in-place editor.
 */
public interface ParameterEditorHandler
{
    /**
     * Call this method when the value in the table has changed.
     */
    public void updateValue();

    /**
     * Did the editor change the value.
     */
    public boolean isModified();

}  // End interface ParameterEditorHandler
