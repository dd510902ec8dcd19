package ui.data.labtools.siolink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.vector.StringVector;
import ui.views.realtime.EyeSeriesModel;

/**
 * This class facilitates notifying a listener or plot of BER or
 * SNR data so they can be plotted in real-time.  These values
 * must be registered explicitly and associated with an IBERT core
 * and a group test.
 */
public class PlotDataRegistry
{
    // TODO: Move these somewhere logical.
    public static final String ES_SAMPLE_LABEL = "ES Sample";
    public static final String COUNT_LABEL = "Count";
    public static final String SNR_SAMPLE_LABEL = "SNR Sample";
    public static final String AMPLITUDE_LABEL = "Amplitude (%)";
    public static final String SNR_LABEL = "SNR (dB)";
    
    
	private IbertSelectable ibert;
	private Map dataByGroup;
	
	public PlotDataRegistry(IbertSelectable ibert)
	{
		this.ibert = ibert;
		dataByGroup = new HashMap();
	}
	
	public void register(LabtoolPlot gtBER, PlotDataBuffer data)
	{
		if ((gtBER != null) && (data != null))
		{
			// Null arguments, and group tests whose IBERT core is not this registry's core, are
			// not stored.
			if (this.ibert.equals(gtBER.getIbert()))
				dataByGroup.put(gtBER, data); 
		}
	}
	
	public PlotDataBuffer getData(LabtoolPlot gtBER)
	{
		PlotDataBuffer data = null;
		
		if (gtBER != null)
			data = (PlotDataBuffer) dataByGroup.get(gtBER);
		
		return data;
	}
		
	/**
	 * The signal to noise values the engine holds for the group test.
	 */
	public ChangedParamList getParams(LabtoolPlot gtBER)
	{
		return new ChangedParamList(gtBER);
	}
	
	public PlotDataListener getListener(LabtoolPlot gtBER, String listenerName)
	{
		PlotDataListener listener = null;		
		PlotDataBuffer data = getData(gtBER);
		if (data != null)
			listener = data.getListener(listenerName);
		
		return(listener);
		
	}
	
	public void cleanup()
	{
		// Cleanup any PlotDataBuffers
		Map.Entry pair;
		PlotDataBuffer data;
				
		Iterator iter = dataByGroup.entrySet().iterator();
		while (iter.hasNext())
		{
			pair = (Map.Entry) iter.next();
			data = (PlotDataBuffer)  pair.getValue();
			// Each buffer drops its listeners and data before the map is cleared.
			data.cleanup();
		} 
		
		dataByGroup.clear();				
	}
	
	public void addListener(LabtoolPlot gtBER, String chartName, EyeSeriesModel model)
	{
		PlotDataBuffer data = getData(gtBER);
		if (data ==  null)
		{
			data = new PlotDataBuffer(gtBER);
			this.register(gtBER, data);
		}
		
		// An existing listener registered under chartName (matched ignoring case) is removed
		// before the model is added.
		PlotDataListener currentListener = getListener(gtBER, chartName);
		if (currentListener != null)
			data.removeListener(currentListener);
		
		data.addListener(model);
	}
	
	public void appendData(LabtoolPlot gtBER, StringVector dataVector)
	{	
		// Entry 0 is the x data and entry 1 the y data; missing entries become empty strings.
		final int length = dataVector.size();
		String xData = "";
		String yData = "";
		
		if (length > 0)
			xData = dataVector.get(0);
		
		if (length > 1)
			yData = dataVector.get(1);		
		
		// A buffer must already be registered for gtBER; otherwise this throws
		// NullPointerException.
		PlotDataBuffer data = (PlotDataBuffer) dataByGroup.get(gtBER);
		data.appendData(xData, yData);
	}
	
	public void reset2(LabtoolPlot gtBER)
	{
		// A buffer must already be registered for gtBER.
		PlotDataBuffer data = (PlotDataBuffer) dataByGroup.get(gtBER);
		data.reset();
	}
}
