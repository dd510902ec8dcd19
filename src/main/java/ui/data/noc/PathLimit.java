/*
 * Wraps a native result object and answers per-path metrics (latency, bandwidth, limits, site
 * counts, lock state) by passing a traffic path or channel handle to nocutilsi. Route-level views
 * all start from getResultsMap, which walks the native route iterator into a map from each
 * ChartYAxis key to its list of NocChannel links. collectLinks, getEndpointMap, groupByComponent
 * and getAllConnected then reshape that map. Each of those calls rebuilds the map from the native
 * side, so nothing is cached between calls. The class also maps between logical instances and
 * physical components in both directions, returning null when a lookup fails.
 */
package ui.data.noc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;

public class PathLimit extends NativeObject {

    public PathLimit(long objRef)
    {
        super(objRef);
    }

    public HashMap getResultsMap()
    {
        TrafficNetRouteIter iter = createIter();
        HashMap hashMap = new HashMap();

        // The iterator must be advanced with next() before getKey and getVal read the current
        // route. A key seen twice keeps the links of its last occurrence, because HashMap.put
        // replaces the earlier value.
        while(iter.hasNext())
        {
            iter.next();
            ChartYAxis key = iter.getKey();
            ArrayList links = iter.getVal().getLinks();

            hashMap.put(key, links);
        }

        return  hashMap;
    }

    /**
     * Per-path metrics are read straight from the engine on each call; nothing is kept on the Java
     * side.
     */
    public int getBestPossibleReadLatency(TrafficPath t)
    {
        return nocutilsi.CompRes_getBestPossibleReadLatency(m_cPtr, t.getCPtr());
    }

    public int getAchievedReadBW(TrafficPath t)
    {
        return nocutilsi.CompRes_getAchievedReadBW(m_cPtr, t.getCPtr());
    }

    public int getAchievedWriteBW(TrafficPath t)
    {
        return nocutilsi.CompRes_getAchievedWriteBW(m_cPtr, t.getCPtr());
    }

    public int getBestPossibleWriteLatency(TrafficPath t)
    {
        return nocutilsi.CompRes_getBestPossibleWriteLatency(m_cPtr, t.getCPtr());
    }

    public int getBWOnChannel(NocChannel ch)
    {
        return nocutilsi.CompRes_getBWOnChannel(m_cPtr, ch.getCPtr());
    }

    /**
     * Negative when the path has no read limit.
     */
    public int getReadLimit(TrafficPath t)
    {
        return nocutilsi.CompRes_getReadLimit(m_cPtr, t.getCPtr());
    }

    /**
     * Negative when the path has no write limit.
     */
    public int getWriteLimit(TrafficPath t)
    {
        return nocutilsi.CompRes_getWriteLimit(m_cPtr, t.getCPtr());
    }

    /**
     * Negative when the count is unknown.
     */
    public int getReadSites(TrafficPath t)
    {
        return nocutilsi.CompRes_getReadSites(m_cPtr, t.getCPtr());
    }

    /**
     * Negative when the count is unknown.
     */
    public int getWriteSites(TrafficPath t)
    {
        return nocutilsi.CompRes_getWriteSites(m_cPtr, t.getCPtr());
    }

    public boolean isLocked(TrafficPath t)
    {
        return nocutilsi.CompRes_isLocked(m_cPtr, t.getCPtr());
    }

    public SolutionStatus getSolutionType()
    {
        return SolutionStatus.fromId(nocutilsi.CompRes_getSolutionType(m_cPtr));
    }

    /* For the routes keyed in logData, adds their links and end components/ports to links
       and consecutive link pairs to ppairs */
    public void collectLinks(final Collection logData, HashSet links, HashSet ppairs)
    {
        // count tracks how many logData keys have matched so far, so the scan can stop early.
        int count = 0;

        HashMap resMap = getResultsMap();
        Iterator iter = resMap.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry mi = (Map.Entry) iter.next();

            if (logData.contains(mi.getKey()))
            {
                count++;

                links.addAll((Collection) mi.getValue());

                ArrayList pathLinks = (ArrayList) mi.getValue();
                NocChannel lastLink = null;


                for(int i = 0; i < pathLinks.size(); i++)
                {
                    NocChannel channel = (NocChannel)pathLinks.get(i);

                    // The links set also receives each channel's top-level source and sink
                    // components and ports, so it ends up holding channels, components and ports
                    // together.
                    links.add(((ChartQuery)channel.getTopLevelSourcePortPair().getSecond()).getComponent());
                    links.add(channel.getTopLevelSourcePortPair().getSecond());
                    links.add(((ChartQuery)channel.getTopLevelSinkPortPair().getSecond()).getComponent());
                    links.add(channel.getTopLevelSinkPortPair().getSecond());

                    // Consecutive links become ordered pairs: a route [a, b, c] yields (a, b) and
                    // (b, c), and a single-link route yields none.
                    if (lastLink == null)
                    {
                        lastLink = channel;
                    }
                    else
                    {
                        ppairs.add(new Pair(lastLink, channel));
                        lastLink = channel;
                    }
                }

                // The loop stops once as many entries have matched as logData holds. If logData
                // has duplicates or keys with no route, that count is never reached and the whole
                // map is scanned.
                if (count == logData.size())
                    break;
            }
        }
    }


    public Map getEndpointMap()
    {
        HashMap compToPorts = new HashMap();

        HashMap resMap = getResultsMap();
        Iterator iter = resMap.entrySet().iterator();

        while (iter.hasNext())
        {
            ArrayList path = (ArrayList) ((Map.Entry) iter.next()).getValue();

            // Both ends of every channel are recorded: each source and sink component maps to its
            // ports, and a port already in the list by contains() is not added again.
            for (NocChannel channel : (ArrayList<NocChannel>)path) {
                ChartQuery sourcePort = (ChartQuery)channel.getTopLevelSourcePortPair().getSecond();
                ChartFrame sourceComponent = sourcePort.getComponent();

                ArrayList sourcePorts = new ArrayList();

                // A component seen for the first time gets the new empty list registered. Later
                // channels reuse the stored list and add to it in place.
                if (compToPorts.containsKey(sourceComponent))
                {
                    sourcePorts = (ArrayList) compToPorts.get(sourceComponent);

                }
                else
                {
                    compToPorts.put(sourceComponent, sourcePorts);
                }

                ChartQuery sourcePort2 = (ChartQuery)channel.getTopLevelSourcePortPair().getSecond();

                if (!sourcePorts.contains(sourcePort2))
                {
                    sourcePorts.add(sourcePort2);
                }


                ArrayList sinkPorts = new ArrayList();
                ChartQuery sinkPort = (ChartQuery)channel.getTopLevelSinkPortPair().getSecond();
                ChartFrame sinkComponent = sinkPort.getComponent();

                if (compToPorts.containsKey(sinkComponent))
                {
                   sinkPorts = (ArrayList) compToPorts.get(sinkComponent);

                }
                else
                {
                    compToPorts.put(sinkComponent, sinkPorts);
                }

                ChartQuery sinkPort2 = (ChartQuery)channel.getTopLevelSinkPortPair().getSecond();

                if (!sinkPorts.contains(sinkPort2))
                {
                    sinkPorts.add(sinkPort2);
                }
            }
        }

        return compToPorts;
    }

    private HashMap getEndpointLocations()
    {
        HashMap _endpoints = new HashMap();

        HashMap resMap = getResultsMap();
        Iterator iter = resMap.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry mi = (Map.Entry) iter.next();
            // Maps each route's source to the component of its first link's source port, and its
            // target to the component of its last link's sink port. Every route needs at least one
            // link, because get(0) on an empty list throws.
            _endpoints.put(((ChartYAxis)mi.getKey()).getSrc(),
                    ((ChartQuery)((NocChannel)((ArrayList) mi.getValue()).get(0)).getTopLevelSourcePortPair().getSecond()).getComponent()
            );
            _endpoints.put(((ChartYAxis)mi.getKey()).getTgt(),
                    ((ChartQuery)((NocChannel)((ArrayList) mi.getValue()).get(((ArrayList) mi.getValue()).size() - 1)).getTopLevelSinkPortPair().getSecond()).getComponent()
            );
        }

        return _endpoints;
    }

    public HashMap groupByComponent()
    {
        HashMap results = new HashMap();

        HashMap resMap = getResultsMap();
        Iterator iter = resMap.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry mi = (Map.Entry) iter.next();

            // Keys are grouped by their TrafficPath: every ChartYAxis sharing a path lands in one
            // list, in map iteration order.
            TrafficPath tPath = ((ChartYAxis)mi.getKey()).getPath();
            ArrayList ysForTPath = new ArrayList();

            if (results.containsKey(tPath))
            {
                ysForTPath = (ArrayList) results.get(tPath);

            }
            else
            {
                results.put(tPath, ysForTPath);
            }

            ysForTPath.add((ChartYAxis) mi.getKey());
        }

        return results;
    }

    public ArrayList getInstancesOf(TrafficPath path)
    {
        // Regroups the whole result map on each call. A path with no routes yields a fresh empty
        // list rather than null.
        ArrayList temp = (ArrayList)groupByComponent().get(path);
        if (temp == null) return new ArrayList();
        return temp;
    }

    public ChartFrame getPhysicalLocation2(ChartValue logicalInst)
    {
        // Any exception from the native lookup becomes null, just like a zero reference. The
        // message is printed only when debug licensing is active.
        try
        {
            long resRef = nocutilsi.CompRes_getPhysicalForLogical(m_cPtr, logicalInst.getCPtr());

            if (resRef == 0L)
            {
                return null;
            }

            return new ChartFrame(resRef);
        }
        catch (Exception ex)
        {
            if (HSystem.isDebugLicensed())
            {
                String message = "DEBUG: getPhysicalLocation() exception '" + ex.getMessage() + "' for TrafficInst '" + logicalInst.getName() + "'";
                System.out.println(message);
            }

            return null;
        }
    }


    public ChartValue getLogicalInstanceAt2(ChartFrame nocComponent)
    {
        // Switches get null without the engine being asked.
        if (nocComponent.isSwitch()) return null;

        try
        {
            long resRef = nocutilsi.CompRes_getLogicalForPhysical(m_cPtr, nocComponent.getCPtr());

            if (resRef == 0L)
            {
                return null;
            }

            return  new ChartValue(resRef);
        }
        catch(Exception ex)
        {
            if (HSystem.isDebugLicensed())
            {
                String message = "getLogicalInstanceAt() exception '" + ex.getMessage() + "' for NocComponent '" + nocComponent.getName() + "'";
                System.out.println(message);
            }
            return null;
        }
    }

    public Collection getAllConnected()
    {
        HashSet conn = new HashSet();

        HashMap temp = getResultsMap();
        Iterator iter = temp.entrySet().iterator();

        while (iter.hasNext())
        {
            Map.Entry mi = (Map.Entry) iter.next();
            // The HashSet merges links shared by several routes, so a channel equal to one already
            // held appears once.
            conn.addAll((Collection) mi.getValue());
        }

        return conn;
    }


    private TrafficNetRouteIter createIter()
    {
        return new TrafficNetRouteIter(nocutilsi.CompRes_createIter(m_cPtr));
    }
}
