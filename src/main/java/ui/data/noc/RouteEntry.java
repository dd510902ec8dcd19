/*
 * Exposes a native route's links, converting the native channel vector into a new Java list on
 * each call.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class RouteEntry extends NativeObject {
    public RouteEntry(long p) {
        super(p);
    }

    public ArrayList getLinks() {
        return new NocChannelVector(nocutilsi.Route_getLinks(m_cPtr), false).toList();
    }  
}
