package ui.dlg.signalprops;

import com.jidesoft.converter.ConverterContext;

class PackageConverter extends ClassConverter {

    final SignalPropertyController owner;

    PackageConverter(SignalPropertyController aOwner, Class aType) {
        super(aType);
        owner = aOwner;
    }

    @Override
    public Object fromString(String s, ConverterContext context) {
        // Turns a name into an IoStandard through the current view's device package.
        return view.getFloorplan().getDevicePackage().getIoStd(s);
    }

    /**
     * Converts the object to String, given the ConverterContext.
     *
     * @param object the object to be converted
     * @return a String representation of the object
     */
    @Override
    public String toString(Object object, ConverterContext context) {
        // Resolves a string to its object first, so both forms produce the same text.
        if (object instanceof String) {
            object = fromString(object.toString(), context);
        }
        return super.toString(object, context);
    }
}
