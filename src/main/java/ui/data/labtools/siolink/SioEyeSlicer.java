package ui.data.labtools.siolink;

import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.labtools.ltsiodatai;

public class SioEyeSlicer extends NativeObject implements Selectable
{
    private LabtoolPlot group;
    
    public SioEyeSlicer(long cPtr)
    {
        super(cPtr);
        // The group test is looked up once here. getName retries the lookup if it was absent.
        this.group = this.getGroupTest();
    }
 
    public LabtoolPlot getGroupTest() {
        long cPtr = ltsiodatai.HWSioEyeSlicer_getGT(m_cPtr);
        return cPtr != 0 ? new LabtoolPlot(cPtr) : null;        
    }
    
    /**
     * Formats a name for this object for display.
     * @param params Optional parameters.
     */
    @Override
    public String formatName(Object params)
    {
        return getName();
    }

    /**
     * Gets the object's type.
     * @return The type object.
     */
    @Override
    public ResourceItem getKind()
    {
        // No ResourceItem exists for eye slicers, so callers must accept null.
        return null;
    }

    /**
     * Gets the object's type name.
     * @return The name.
     */
    @Override
    public String getTypeName()
    {
        return "Eye Slicer";
    }

    /**
     * Gets additional description text for this object; an eye slicer has none.
     * @param fileAssociated Specifies whether the object is associated with an existing file.
     * @return Always <code>null</code>.
     */
    @Override
    public String getDescription2(boolean fileAssociated)
    {
        return null;
    }

    
    @Override
    public String getName()
    {
        // Used when no group test can be found.
        String name = "EyeSlicer";
        if (this.group == null)
            this.group = this.getGroupTest();
        
        if (this.group != null)
            name = group.getName();
        
        return name;
    }
    
}
