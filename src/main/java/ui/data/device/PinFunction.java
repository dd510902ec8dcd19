package ui.data.device;

import java.util.regex.Pattern;

import ui.data.common.NativeObject;

public class PinFunction extends NativeObject {

    public PinFunction(long cPtr) {
        super(cPtr);
    }

    public PackagePin getPin() {
        long pCPtr = pkg.PackagePinFunction_getPin(m_cPtr);
        return new PackagePin(pCPtr);
    }

    public String getName() {
        return pkg.PackagePinFunction_getName(m_cPtr);
    }

    public PinType getPinType() {
        // Native ids with no PinType constant become PinType.UNKNOWN.
        return PinType.fromId(pkg.PackagePinFunction_getPinType(m_cPtr));
    }

    /**
     * gets a shortened pin function name: "IO" for user io and user input pins,
     * a generic name for numbered functions (e.g. "Dn"), otherwise the function name
     */
    public String getDescription() {
        PinType pinType = getPinType();
        if (pinType == PinType.USER_IO || pinType == PinType.USER_INPUT)
            return "IO";
        String function = getName();
        // Pattern.matches needs the whole name to match, e.g. "D12" gives "Dn" but "D12_X" is
        // returned unchanged; "AD3P" gives "ADn".
        if (Pattern.matches("D\\d+", function))
            return "Dn";
        if (Pattern.matches("A\\d+", function))
            return "An";
        if (Pattern.matches("AD\\d+[NP]", function))
            return "ADn";
        if (Pattern.matches("RS\\d+", function))
            return "RSn";
        return function; // default return original name
    }
}
