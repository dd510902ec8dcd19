/*
 * Holds one pin entry with its label, grid position and status. The no-argument constructor leaves
 * it unconnected with status "Not Connected"; the other ties it to a package pin and copies the
 * pin's name as label. toString shows the pin name when connected, otherwise the stored label.
 */
package ui.data.device;

import java.util.List;

/**
 * A pin entry, either connected to a package pin or not.
 */
public class PinRecord {

    public String label;
    /** Does the device have an associated pin? */
    public boolean connected;
    /**
     * Row and column stay -1 until setLocation is called.
     */
    public int row = -1;
    public int col = -1;
    public PackagePin pin;
    public String status;
    public List functions;
    public String extra;

    PinRecord() {	
        connected = false;
        status = "Not Connected";
    }
    
    PinRecord(PackagePin pin, String status, List functions, String extra) {
        this.label = pin.toString();
        this.connected = true;
        this.pin = pin;
        this.status = status;
        this.functions = functions;
        this.extra = extra;
    }


    /**
     * Only the stored label changes; a connected record still prints its pin's name.
     */
    void setLabel(String label) {
        this.label = label;
    }

    void setLocation(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public String toString() {
        return connected ? pin.toString() : label;
    }

}
