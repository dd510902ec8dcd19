/*
 * Wraps the native probe manager and offers its probe sets and probes either as iterators or as
 * lists filled from those iterators. Existence checks go through lthwdatai; uniqueProbeName
 * repeats them until it finds a free name. hasMarkedProbe scans the probes for an ILA probe.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.labtools.lthwdatai;

public class ProbeManager extends NativeObject {

    // -- Constructor ------------------------------------------------------ //

    public ProbeManager(long cPtr) {
        super(cPtr);
    }

    // -- Accessors -------------------------------------------------------- //

    public ProbeSetIter probeSetIterator() {
        // The iterators made here are given no owner.
        return new ProbeSetIter(debugprobei.DebugProbeManager_createProbeSetIter(m_cPtr), null);
    }
    public List getAllProbeSets() {
        List probeSets = new ArrayList();
        ProbeSetIter iter = probeSetIterator();
        while (iter.hasNext()) {
            probeSets.add(iter.nextProbeSet());
        }
        return probeSets;
    }

    public boolean probeExists(String name, String setName) {
        long id = lthwdatai.getProbeForDevice(m_cPtr, name, setName);
        // A non-zero id means a probe with that name exists in that set.
        return (id != 0);
    }
    /**
     * Tries prefix_0, prefix_1 and so on until probeExists returns false. For example, with "p_0"
     * and "p_1" taken, prefix "p" returns "p_2". Each try is a native lookup.
     */
    public String uniqueProbeName(String prefix, String probeSet) {
        String ret = "";
        int counter = 0;
        ret = prefix + '_' + counter;
        while (probeExists(ret, probeSet)) {
            counter++;
            ret = prefix + '_' + counter;
        }
        return ret;
    }

    public ProbeIter probeIterator() {
        return new ProbeIter(debugprobei.DebugProbeManager_createProbeIter(m_cPtr), null);
    }
    public List<DebugProbe> getAllProbes() {
        List<DebugProbe> probes = new ArrayList<DebugProbe>();
        ProbeIter iter = probeIterator();
        while (iter.hasNext())
        {
            probes.add(iter.nextProbe());
        }
        return probes;
    }

    /**
     * Checks whether any debug probe in the design is an ILA probe.
     * @return <code>true</code> if there are one or more ILA probes, <code>false</code> otherwise.
     */
    public boolean hasMarkedProbe() {
        // Stops at the first ILA probe; returns false when there are no probes or none of them is
        // an ILA probe.
        ProbeIter iter = this.probeIterator();
        while(iter.hasNext()) {
            DebugProbe probe = iter.nextProbe();
            if(probe.isIla()) {
                return true;
            }
        }
        return false;
    }


}
