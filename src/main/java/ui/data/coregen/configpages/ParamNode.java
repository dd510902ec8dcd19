/*
 * Tree-table row value for one measurement. Column widgets and column values are delegated to the
 * registry's editor list for the measurement's name, so a column number is an index into that
 * list: 0 to 2 are the enable, average and alarm boxes, and 3 to 5 are the mode, low and high
 * fields. The kind is fixed as CORE_FOLDER, the node always reports valid and enabled, and its
 * name and description are both the measurement name.
 */
package ui.data.coregen.configpages;

import javax.swing.JComponent;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.coregen.psconfig.TreeCellValue;

public class ParamNode implements Selectable, TreeCellValue
  {
    ParamRegistry registry;
    Measurement measurement;
    
      
    public ParamNode(ParamRegistry r, Measurement m)
    {
        registry = r;
        measurement = m;
    }
    
    @Override
    public String formatName(Object value)
    {
        return null;
    }
    /**
     * Returns null if the registry holds no editors under this name. A column outside 0 to 5 makes
     * Vector.get throw ArrayIndexOutOfBoundsException.
     */
    public JComponent getWidget(int columnNum)
    {
        return registry.getComponent(measurement.getName(), columnNum);
    }
    
    public Object getWidgetObject(int columnNum)
    {
        return registry.getComponent(measurement.getName(), columnNum);
    }
    
    @Override
    public ResourceItem getKind()
    {
        return ObjectType.CORE_FOLDER;
    }
    
    @Override
    public String getTypeName()
    {
        return null;
    }
    
    @Override
    public String getDescription2(boolean isLongDesc)
    {
        return measurement.getName();
    }
    
    @Override
    public String getValue(int columnNum)
    {
        return registry.getEditorValue(measurement.getName(), columnNum);
    }
    
    @Override
    public String getToolTip()
    {
        return null;
    }
    
    @Override
    public boolean isValid()
    {
        return true;
    }
    
    @Override
    public boolean isEnabled()
    {
        return true;
    }
    
    @Override
    public String getName()
    {        
        return measurement.getName();
    }    
}
