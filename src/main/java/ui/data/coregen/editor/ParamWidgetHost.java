/*
 * Contract for parameter widgets that listen to the customizer model, place themselves into a
 * layout row and supply default text.
 */
package ui.data.coregen.editor;

import ui.customizerjni.ModelListener;

public interface ParamWidgetHost extends ModelListener
{

    public abstract void addTo(LayoutRow row, boolean spanned,
            boolean endOfRow, boolean growVertically,
            String sizeConstraints, String rowConstraints,
            String cellConstraints);

    public abstract String getDefaultText();

}
