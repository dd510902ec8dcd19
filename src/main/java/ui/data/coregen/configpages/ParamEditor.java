/*
 * Editors write via setValue, read via getValue and refresh from the measurement on update.
 */
package ui.data.coregen.configpages;

public interface ParamEditor
{
    public void setValue(String value);
    public String getValue();
    public void update();
}
