/*
 * Contract for a model-listening parameter field that adds its components to a layout row and
 * supplies its default text.
 */
package ui.data.coregen.editor;

import ui.jmodel.ModelListener;

public interface ParamFieldHost extends ModelListener {

   void addLayoutComponents(LayoutRow2 currentLR, boolean largeNameSize,
                            boolean nameStretches, boolean indent, String string,
                            String label, String textSize);

   String getDefaultText();

}
