/*
 * Maps each packager object type code to an enum constant and to the Java class that represents
 * that kind of object. Lookups go from an int code, or from an object's own packager type code, to
 * a constant by a linear scan over the constants in declaration order; the constant then supplies
 * its class through getClazz.
 */
package ui.dlg.packaging.tasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.AddressBlock;
import ui.data.coregen.AddressBlockParameter;
import ui.data.coregen.AddressSpace;
import ui.data.coregen.AddressSpaceParameter;
import ui.data.coregen.BaseObject;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.Cpu;
import ui.data.coregen.Family;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPPort;
import ui.data.coregen.LicenseKey;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.ParameterAbstraction;
import ui.data.coregen.ParameterAbstractionMap;
import ui.data.coregen.ParameterMap;
import ui.data.coregen.PortMap;
import ui.data.coregen.Register;
import ui.data.coregen.RegisterParameter;
import ui.data.coregen.Segment2;
import ui.data.coregen.Subcore;
import ui.data.coregen.SubspaceMap;
import ui.data.coregen.UserParameter;

/**
 * Enum translations for object types.
 * 
 */
public enum ObjectType {

    /**
     * Declaration order is the scan order of fromValue, so if two constants shared a code, the
     * earlier one would be returned.
     */
    ABSTRACTION_DEFINITION(BaseObject.TYPE_ABSDEF, AbstractionDefinition.class),

    ABSTRACTION_DEFINITION_PORT(BaseObject.TYPE_ABSDEF_PORT, AbstractionDefinitionPort.class),

    ADDRESS_BLOCK(BaseObject.TYPE_ADDRESSBLOCK, AddressBlock.class),

    ADDRESS_BLOCK_PARAMETER(BaseObject.TYPE_ADDRBLOCKPARAM, AddressBlockParameter.class),

    REGISTER(BaseObject.TYPE_REGISTER, Register.class),

    REGISTER_PARAMETER(BaseObject.TYPE_REGISTERPARAM, RegisterParameter.class),

    ADDRESS_SPACE(BaseObject.TYPE_ADDRESSSPACE, AddressSpace.class),

    ADDRESS_SPACE_PARAMETER(BaseObject.TYPE_ADDRSPACEPARAM, AddressSpaceParameter.class),
    BUS_DEFINITION(BaseObject.TYPE_BUSDEF, BusDefinition.class),
    BUS_INTERFACE(BaseObject.TYPE_BUSIFC, BusInterface.class),
    BUS_PARAMETER(BaseObject.TYPE_BUSPARAM, BusParameter.class),
    COMPONENT(BaseObject.TYPE_COMPONENT, IPComponentDefinition.class),
    CPU(BaseObject.TYPE_CPU, Cpu.class),
    FAMILY(BaseObject.TYPE_FAMILY, Family.class),
    /**
     * FILE and FILE_GROUP name their classes by full package path; they are the File2 and
     * FileGroup types of the same data package.
     */
    FILE(BaseObject.TYPE_FILE, ui.data.coregen.File2.class),
    FILE_GROUP(BaseObject.TYPE_FILEGROUP, ui.data.coregen.FileGroup.class),
    HDL_PARAMETER(BaseObject.TYPE_HDLPARAM, HdlParameter.class),
    LICENSE_KEY(BaseObject.TYPE_LIC_KEY, LicenseKey.class),
    MEMORY_MAP(BaseObject.TYPE_MEMMAP, MemoryMap.class),
    PARAMETER_ABSTRACTION(BaseObject.TYPE_PARAMABS, ParameterAbstraction.class),
    PARAMETER_DEFINITION(BaseObject.TYPE_PARAMDEF, AbstractionParameterOwner.class),
    PARAMETER_ABSTRACTION_MAP(BaseObject.TYPE_PARAM_ABSMAP, ParameterAbstractionMap.class),
    PARAMETER_MAP(BaseObject.TYPE_PARAM_MAP, ParameterMap.class),
    PORT(BaseObject.TYPE_PORT, IPPort.class),
    PORT_MAP(BaseObject.TYPE_PORT_MAP, PortMap.class),
    SEGMENT(BaseObject.TYPE_SEGMENT, Segment2.class),
    SUBSPACE_MAP(BaseObject.TYPE_SUBSPACEMAP, SubspaceMap.class),
    USER_PARAMETER(BaseObject.TYPE_USERPARAM, UserParameter.class),
    SUBCORE(BaseObject.TYPE_SUBCORE, Subcore.class);

    /**
     * The packager type code matched by fromValue.
     */
    private final int m_value;
    /**
     * The class of objects of this type; for example COMPONENT maps to IPComponentDefinition and
     * PARAMETER_DEFINITION to AbstractionParameterOwner.
     */
    private final Class m_clazz;

    private ObjectType(int packagerObjectType, Class clazz) {
        m_clazz = clazz;
        m_value = packagerObjectType;
    }

    public Class getClazz() {
        return m_clazz;
    }

    /**
     * Scans all constants and returns the first whose code equals value; an unknown code gives
     * null, not a fallback constant, so callers must check for null.
     */
    public static ObjectType fromValue(int value) {
        for (final ObjectType type : values()) {
            if (type.m_value == value) {
                return type;
            }
        }

        // We ran out of types.
        return null;
    }

    /**
     * A null object gives null; otherwise the object's packager type code is looked up, so an
     * object whose code has no constant also gives null.
     */
    public static ObjectType fromCoreObject(final BaseObject input) {
        if (input != null) {
            return fromValue(input.getPackagerObjectType());
        }

        return null;
    }
}
