package ui.data.labtools.siolink;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.labtools.ltsiodatai;

/**
 * Wraps the native HWSioTimerTask returned by getSerialTask.
 */
public class LinkManager extends NativeObject {

	public LinkManager(long cPtr)
	{
		super(cPtr);
	}

	
    /**
     * Adds an object to the list of gtgtSerialTask serial objects.
     * @param tx The object.
     */
    public void addSerialObject(SioParamObj tx)
    {
        // Get the vectors.
        SioParamObjVector newVector = new SioParamObjVector();
        newVector.add(tx);
        
        SioParamObjVector oldVector = new SioParamObjVector();
        
        
        // Send the vectors.
        ltsiodatai.HWSioTimerTask_addAndRemoveSerialObjects(m_cPtr, newVector.getCPtr(), oldVector.getCPtr());

    }

    /**
     * Gets the list of gtgtSerialTask serial objects.
     * @return The serial object collection.
     */
    public ArrayList getSerialObjects()
    {
        SioParamObjVector vector = new SioParamObjVector();
        // The native side fills the empty vector, which is then copied to a list.
        ltsiodatai.HWSioTimerTask_getSerialObjects(m_cPtr, vector.getCPtr());

        return vector.toList();
    } // End getSerialObjects.

	
    /**
     * Removes an object from the list of gtgtSerialTask serial objects.
     * @param tx The object.
     */
    public void removeSerialObject(SioParamObj tx)
    {
        // Get the vectors.
        SioParamObjVector oldVector = new SioParamObjVector();
        oldVector.add(tx);
        
        SioParamObjVector newVector = new SioParamObjVector();
        
        
        // Send the vectors.
        ltsiodatai.HWSioTimerTask_addAndRemoveSerialObjects(m_cPtr, newVector.getCPtr(), oldVector.getCPtr());

    }

    /**
     * Adds a link to this task's serial objects.
     * @param link The link.
     */
    public void addLink(Link link)
    {
        addSerialObject(link);
    }

    /**
     * Gets the timer task of the link subgroup, the links the views keep refreshing on their own.
     */
    public static LinkManager getSubgroup()
    {
        long cPtr = ltsiodatai.HWSioTimerTask_getSubgroupTimerTask();
        return new LinkManager(cPtr);
    }

    public static LinkManager getSerialTask()
    {
        long cPtr = ltsiodatai.HWSioTimerTask_getSerialTimerTask();
        // Unlike the other getters, the pointer is wrapped without a zero check.
        LinkManager task = new LinkManager(cPtr);

        return task;
    } // End getSerialTask.
}
