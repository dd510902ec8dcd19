/*
 * Wraps a native device handle and resolves its NoC and ME models and its tagged components, ports
 * and links through nocutilsi.
 */
package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class HipDevice extends NativeObject {

    public HipDevice(long objectRef)
    {
        super(objectRef);
    }

    public String getName()
    {
        return nocutilsi.HIPDevice_getDeviceName(m_cPtr);
    }

    public NocModel getNocModel()
    {
        return new NocModel(nocutilsi.HIPDevice_getNOCModel(m_cPtr));
    }

    public MEModel getMeModel()
    {
        long ref = nocutilsi.HIPDevice_getMEModel(m_cPtr);
        // A zero reference means the device has no ME model, which is reported as null.
        if (ref == 0L)
            return null;

        return new MEModel(ref);
    }

    public ChartFrame getComponentFromTag(int tag)
    {
        // The tag lookups share one pattern: a zero native reference becomes null, and anything
        // else is wrapped in a new Java object.
        long res = nocutilsi.NOCXgdUtils_getComponentFromTag(m_cPtr, tag);

        if (res != 0L)
        {
            return new ChartFrame(res);
        }
        else
        {
            return null;
        }
    }

    public ChartQuery getPortFromTag(int tag)
    {
        long res = nocutilsi.NOCXgdUtils_getPortFromTag(m_cPtr, tag);

        if (res != 0L)
        {
            // The native result is a component/port pair. Its second half is a ChartQuery built
            // from the pair's component plus its port type, so the caller gets both in one object.
            PortPairSource ppsource = new PortPairSource(res);
            return (ChartQuery)ppsource.getPair().getSecond();
        }
        else
        {
            return null;
        }
    }

    public NocChannel getLinkFromTag(int tag)
    {
        long res = nocutilsi.NOCXgdUtils_getLinkFromTag(m_cPtr, tag);

        if (res != 0L)
        {
            return new NocChannel(res);
        }
        else
        {
            return null;
        }
    }
}
