/*
 * Java handle on a native connection filter; the constructor only hands the address to
 * NativeObject.
 */
package ui.data;

import ui.data.common.NativeObject;

/**
 * The connection filter of a floorplan: which instance pins and ports have their connections
 * drawn when the view shows connections. The engine owns it.
 */
public class ConnectionFilter extends NativeObject {

    public ConnectionFilter(long cPtr) {
        super(cPtr);
    }
}
