/*
 * Tree-table row for one settings parameter, found by id through findParam and named from its
 * definition's "name" entry. Column positions map through GenSettingColumn: NAME yields the row
 * itself, and PARAM yields both the parameter's editor component and the model's current value for
 * the definition's "param" entry. DESC yields the parameter's description, and other cells are
 * null. Hints are always null, the row always reports enabled, and the tooltip comes from the
 * parameter.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;

public class ParamTreeNode extends AbstractParamRow {

   GuiParamEntry param;

   public ParamTreeNode(HACGCJModel guiModel, HashMap settingsMap, String name) {
      super(guiModel, settingsMap);
      init(name);
   }

   void init(String name) {
       // findParam must return an entry for this id. The displayed name comes from the definition,
       // not from the id passed in.
       param = findParam(name);
       m_name = param.getDefinition().lookup("name");
   }

   @Override
   public JComponent getCellComponent(int column) {
      // Only the PARAM column has an editor
      GenSettingColumn entry = (GenSettingColumn) GenSettingColumn.getColumns().get(column);
      // A column past index 2 fails in the list lookup before this switch is reached.
      switch (entry) {
         case NAME:
            return null;
         case PARAM:
            return param.getEditor();
         case DESC:
            return null;
         default:
            return null;
      }
   }

   @Override
   public Object getValue(int column) {
      GenSettingColumn entry = (GenSettingColumn) GenSettingColumn.getColumns().get(column);
      Object value = null;
      switch (entry) {
         case NAME:
            return this;
         case PARAM:
            return model.getParamValue(param.getDefinition().lookup("param"));
         case DESC:
            return param.getDescription();
         default:
            value = null;
      }
      return value;
   }

   /**
    * @see ui.data.coregen.clockconfig.AbstractParamRow#getHint(java.lang.String)
    */
   @Override
   public String getHint(String key) {
      return null;
   }

   /**
    * @see ui.data.coregen.clockconfig.AbstractParamRow#isEnabled()
    */
   @Override
   public boolean isEnabled() {
      return true;
   }

   /**
    * @see ui.data.coregen.clockconfig.AbstractParamRow#getToolTip()
    */
   @Override
   public String getToolTip() {
      // Return description associated with param
      if (param != null) {
         return getToolTipText(param);
      }
      return null;
   }

}
