/*
 * Holds native auto-placement parameters created around a TaskStatus; getTaskStatus wraps the
 * native status pointer in a fresh TaskStatus on every call.
 */
package ui.data.place;

import ui.data.common.OwnedNativeObject;
import ui.data.common.TaskStatus;

public class AutoTermPlaceParams extends OwnedNativeObject
{
    public AutoTermPlaceParams(TaskStatus status)
    {
        super(termplacei.new_AutoTermPlaceParams(status.getCPtr()), true);
    }
    
    @Override
    public void deleteCObject()
    {
        termplacei.delete_AutoTermPlaceParams(m_cPtr);
    }
    
    public TaskStatus getTaskStatus()
    {
        return new TaskStatus(termplacei.AutoTermPlaceParams_getGuiStatus(m_cPtr), false);
    }
}
