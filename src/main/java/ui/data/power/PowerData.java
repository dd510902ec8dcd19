/*
 * Exposes per-net power advisory data from the native object at m_cPtr, plus probability and
 * toggle rate taken from the PowerDataFactory's native object. The net list and the deassert
 * values are fetched once through temporary native vectors and cached in Java. Every other query
 * calls hapwrutilsi each time. Returned codes become names through the enum fromId methods, and
 * confidence also sets the colour, which in turn picks the legend label.
 */
package ui.data.power;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import ui.data.common.NativeObject;

public class PowerData extends NativeObject
{
    /**
     * Null until the first getNets call, then holds ui.data.netlist.Net wrappers.
     */
    private ArrayList nets;
    private PowerDataFactory analysis;
    /**
     * Null until the first getSrpcToDeassert call, then maps ui.data.netlist.Net keys to Double
     * values.
     */
    private HashMap srpcToDeassert;
    
    public PowerData(long cPtr, PowerDataFactory powerAnalysis) 
    {
        super(cPtr); 
        // Kept only for getProbability and getToggleRate, which query the factory's object instead
        // of m_cPtr.
        this.analysis = powerAnalysis;
    }
    
    /**
     * Later calls return the same list object. A caller that changes the list changes the cache,
     * and native changes made after the first call are not seen.
     */
    public ArrayList getNets()
    {
        if(nets != null)
            return nets;
        nets = new ArrayList();
        NetVector vector = new NetVector();
        hapwrutilsi.HAPWRAdvisory_getNets(m_cPtr, NetVector.getCPtr(vector));
        NetIterator iter = vector.createIter();
        while(iter.hasNext())
        {
            long net = Net.getCPtr(iter.next());
            // Each power-package Net handle is rewrapped as the netlist package's Net.
            nets.add(new ui.data.netlist.Net(net));
        }
        return nets;
    }
     
    /**
     * Joins the labels in vector order with ", " between them. For example, codes for SET then
     * CLEAR give "Set, Clear", no codes give "", and an unmatched code adds "Unknown".
     */
    public String getControlTypeNames(ui.data.netlist.Net net)
    {
        StringBuffer controlType = new StringBuffer();
        ControlTypeVector typeVector = new ControlTypeVector();
        hapwrutilsi.HAPWRAdvisory_getControlTypes(m_cPtr, net.getCPtr(),
                ControlTypeVector.getCPtr(typeVector));
        ControlTypeIterator iter = typeVector.createIter();
        while(iter.hasNext())
        {
            int type = iter.next();
            controlType = controlType.append(ControlType.fromId(type).getName());
            // Checking hasNext again avoids a trailing separator after the last label.
            if(iter.hasNext())
               controlType = controlType.append(", ");
            
        }
        return controlType.toString();
    }
    
    public String getPolarity(ui.data.netlist.Net net)
    {
        int polarity = hapwrutilsi.HAPWRAdvisory_getPolarity(m_cPtr, net.getCPtr());
        // The polarity code is named through AdvisoryMode.fromId.
        return AdvisoryMode.fromId(polarity).getName();
    }
    
    public int getNumControlFanouts(ui.data.netlist.Net net)
    {
        return hapwrutilsi.HAPWRAdvisory_getNumControlFanouts(m_cPtr,net.getCPtr());
    }
    
    /**
     * Reads from the analysis factory's handle, so the factory passed to the constructor must not
     * be null.
     */
    public float getProbability(ui.data.netlist.Net net)
    {   
        return hapwrutilsi.HAPWRAnalysisAPI_getProbabilityForNet(analysis.getCPtr(), 
                net.getCPtr());
    }
    
    public float getToggleRate(ui.data.netlist.Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForNet(analysis.getCPtr(),
                net.getCPtr());
    }
    
    /**
     * Maps HIGH to green, MEDIUM to yellow and LOW to red. An UNKNOWN code, including any code no
     * constant holds, gives white.
     */
    public Color getConfidenceColor(ui.data.netlist.Net net)
    {
       int conf = hapwrutilsi.HAPWRAdvisory_getConfidence(m_cPtr, net.getCPtr());
       Confidence confId = Confidence.fromId(conf);
       if(confId.equals(Confidence.HIGH))
       {
           return Color.GREEN;
       }
       else if(confId.equals(Confidence.MEDIUM))
       {
           return Color.YELLOW;
       }
       else if(confId.equals(Confidence.LOW))
       {
           return Color.RED;
       }
       else
           return Color.WHITE;
    }
    
    public String getConfidenceLabel(ui.data.netlist.Net net)
    {
        return getConfidenceName(net);
    }
    
    /**
     * Goes through the colour, so a LOW net gives red and then getRedLegendName(). A white,
     * unknown-confidence net gives "".
     */
    public String getLegendName(ui.data.netlist.Net net)
    {
        Color color = getConfidenceColor(net);
        if(color.equals(Color.GREEN))
            return getGreenLegendName();
        else if(color.equals(Color.YELLOW))
            return getYellowLegendName();
        else if(color.equals(Color.RED))
            return getRedLegendName();
        else
            return "";
    }
     
    /**
     * Reads the confidence code again on each call, the same way getConfidenceColor does.
     */
    public String getConfidenceName(ui.data.netlist.Net net)
    {
        int confId = hapwrutilsi.HAPWRAdvisory_getConfidence(m_cPtr, net.getCPtr());
        return Confidence.fromId(confId).getName();
    }
    
    public String getStatusName(ui.data.netlist.Net net)
    {
        int status = hapwrutilsi.HAPWRAdvisory_getStatus(m_cPtr, net.getCPtr());
        // The status code is named through AdvisoryType.fromId.
        return AdvisoryType.fromId(status).getName();
    }
    
    public String getGreenLegendName()
    {
        return hapwrutilsi.HAPWRAdvisory_getGreenLegendName(m_cPtr);
    }
    
    public String getYellowLegendName()
    {
        return hapwrutilsi.HAPWRAdvisory_getYellowLegendName(m_cPtr);
    }
    
    public String getRedLegendName()
    {
        return hapwrutilsi.HAPWRAdvisory_getRedLegendName(m_cPtr);
    }
    
    /**
     * freq and toggle are passed to hapwrutilsi unchanged, and the command text comes back from
     * it.
     */
    public String getPowerCmd(ui.data.netlist.Net net, double freq, double toggle)
    {
        return hapwrutilsi.HAPWRAdvisory_getPowerCmd(m_cPtr, net.getCPtr(),
                freq, toggle);
    }
    
    // Returns -1 when the net has no deassert value
    public double getSrpcToDeassert(ui.data.netlist.Net net)
    {
        // The first call builds the whole map from one native vector, and later calls only look up
        // values. A pair holding net A and 2.5 stores A → 2.5.
        if(srpcToDeassert == null)
        {
            srpcToDeassert = new HashMap();
            DeassertSrpcNetVector srpcNets = new DeassertSrpcNetVector();
            hapwrutilsi.HAPWRAdvisory_getSRPCToDeassert(m_cPtr, 
                    DeassertSrpcNetVector.getCPtr(srpcNets));
            DeassertSrpcNetIterator deassertSrpcNetIter = srpcNets.createIter();
            while(deassertSrpcNetIter.hasNext())
            {
                DeassertSrpcNetPair pair = deassertSrpcNetIter.next();
                long netPtr = Net.getCPtr(pair.getFirst());
                double toDeassert = pair.getSecond();
                ui.data.netlist.Net n = new ui.data.netlist.Net(netPtr);
                srpcToDeassert.put(n, toDeassert);
                
            }
        }
        // Lookup uses ui.data.netlist.Net key equality. A found value is unboxed, for example 2.5,
        // and any net not in the map gives -1.0.
        if(srpcToDeassert.get(net) != null)
            return (Double)srpcToDeassert.get(net);
        else
            return -1;
    }
      
    public void initialize()
    {
        hapwrutilsi.HAPWRAdvisory_initialize(m_cPtr);
    }
}
