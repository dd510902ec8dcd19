/*
 * Treats a partition pin as a cell pin and finds the device wire for another pin on that pin's
 * tile.
 */
package ui.data.netlist;

import ui.data.device.Tile;
import ui.data.device.nodes.WireInstance;
import ui.data.hdpart.DeviceBuilder;

public class PartitionPin extends InstTerm {
    public PartitionPin(final long n) {
        super(n);
    }

    @Override
    public String getDescription2(final boolean b) {
        return "Partition Pin (Cell Pin): " + this.getName();
    }

    public WireInstance resolveDevice(final DeviceBuilder deviceBuilder, final InstTerm instTerm) {
        // Looks up the other pin's tile with the flag set to true, then asks the builder for the
        // pin's wire on that tile.
        return this.resolveDeviceWith(deviceBuilder, instTerm.getTile(deviceBuilder, true), instTerm);
    }

    public WireInstance resolveDeviceWith(final DeviceBuilder deviceBuilder, final Tile tile, final InstTerm instTerm) {
        return deviceBuilder.getWireForInstTermOnTile(tile, instTerm);
    }
}
