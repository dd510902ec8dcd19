/*
 * Holds one gadget parameter's name, value and type strings, filled through the setters by
 * DashboardGadgetSpec.getParams; owner points back to the spec that created it and is fixed at
 * construction.
 */
package ui.data.dashboard;

public class GadgetParam {
    final DashboardGadgetSpec owner;
    private String m_paramName;
    private String paramValue;
    private String paramType;

    public GadgetParam(DashboardGadgetSpec owner) {
        this.owner = owner;
    }

    public String getParamName() {
        return m_paramName;
    }

    public void setParamName(String m_paramName) {
        this.m_paramName = m_paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }
}
