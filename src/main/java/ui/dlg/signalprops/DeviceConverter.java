/*
 * Converts a site name typed in a property grid into the package pin at that site. The name is
 * looked up in the device model of the inherited view, and a name that matches no site gives null
 * instead of a pin.
 */
package ui.dlg.signalprops;

import com.jidesoft.converter.ConverterContext;

import ui.data.device.DeviceModel;
import ui.data.device.DevicePackage;
import ui.data.device.site.Site;

class DeviceConverter extends ClassConverter {

    final SignalPropertyController owner;

    DeviceConverter(SignalPropertyController aOwner, Class aType) {
        super(aType);
        owner = aOwner;
    }

    @Override
    public Object fromString(String s, ConverterContext context) {
        DeviceModel deviceModel = view.getDeviceModel();
        DevicePackage devicePackage = deviceModel.getDevicePackage();
        Site site = deviceModel.findSite(s);
        return (site != null) ? devicePackage.getPinBySite(site) : null;
    }
}
