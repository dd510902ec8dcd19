package ui.dlg.packaging.tasks;

import ui.data.Selectable;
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
import ui.data.coregen.Facet;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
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
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.definition.base.IpUtils;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;

/**
 * Wrapper for HTclEvent Java object
 */
public class FileEvent {

    /**
     * Not final because they are assigned inside the try block. If wrapping throws, they keep
     * whatever was set before the failure, which may be null.
     */
    private BaseObject keyCore;
    private final Class keyClass;
    private BaseObject dataCore;
    private final Class dataClass;

    /**
     * Set only for PACKAGER_OBJECT_CHANGE, and only when the event carries a non-zero second data
     * pointer. It is null for every other event type.
     */
    private Facet changed;
    private final RDITclEventType eventType;

    /**
     * Packager listener event constructor
     *
     * @param event The Event fired from the core
     */
    public FileEvent(HTclEvent event) {
        // Every later step branches on this type, so it is read before anything is wrapped.
        eventType = (RDITclEventType) event.getType();
        try {
            switch (eventType) {
                case PACKAGER_OBJECT_ADD:
                    keyCore = new BaseObject(event.getKey(), false);
                    dataCore = new BaseObject(event.getDataCPtr(), false);
                    changed = null;
                    break;
                case PACKAGER_OBJECT_CHANGE:
                    keyCore = new BaseObject(event.getKey(), false);
                    dataCore = new BaseObject(event.getDataCPtr(0), false);
                    // A change event carries two data pointers: index 0 is the changed object and
                    // index 1 is an optional facet. A zero pointer means there is no facet.
                    changed = event.getDataCPtr(1) != 0 ? new Facet(event.getDataCPtr(1), false) : null;
                    break;
                case PACKAGER_OBJECT_DELETE:
                    keyCore = new BaseObject(event.getKey(), false);
                    dataCore = new BaseObject(event.getDataCPtr(), false);
                    changed = null;
                    break;
                case PACKAGER_CURRENT_CORE:
                    // Either pointer may be zero here, for example when no core is current, so
                    // each one becomes null instead of being wrapped.
                    keyCore = event.getKey() != 0 ? new BaseObject(event.getKey(), false) : null;
                    dataCore = event.getDataCPtr() != 0 ? new BaseObject(event.getDataCPtr(), false) : null;
                    changed = null;
                    break;
                case PACKAGER_COMPONENT_RESET:
                    // The reset component arrives in the data pointer but is stored as the key, so
                    // getComponent and the key accessors see it. The data stays null.
                    keyCore = new BaseObject(event.getDataCPtr(), false);
                    dataCore = null;
                    changed = null;
                    break;
                case PACKAGER_MESSAGE_UPDATE:
                case PACKAGER_MESSAGE_RESET:
                    keyCore = new BaseObject(event.getKey(), false);
                    dataCore = null;
                    changed = null;
                // Any other event type leaves the key, data and facet null.
                default:
            }
        } catch (Exception e) {//Errors here must not break the workflow
            HSystem.debug(e, true);
        }
        // Computed after the try so both final class fields are always assigned. getClassOf
        // returns null for a null object or an unmapped type code.
        keyClass = FamilyEntryConverter.getClassOf(keyCore);
        dataClass = FamilyEntryConverter.getClassOf(dataCore);
    }

    /**
     * Builds the specific subclass over the same native id. Returns null for a null type or a type
     * with no case here.
     */
    private static BaseObject createCoreObject(ObjectType objectType, long id) {
        if (objectType == null) {
            return null;
        }
        switch (objectType) {
            case ABSTRACTION_DEFINITION:
                return new AbstractionDefinition(id, false);
            case ABSTRACTION_DEFINITION_PORT:
                return new AbstractionDefinitionPort(id, false);
            case ADDRESS_BLOCK:
                return new AddressBlock(id, false);
            case ADDRESS_BLOCK_PARAMETER:
                return new AddressBlockParameter(id, false);
            case REGISTER:
                return new Register(id, false);
            case REGISTER_PARAMETER:
                return new RegisterParameter(id, false);
            case ADDRESS_SPACE:
                return new AddressSpace(id, false);
            case ADDRESS_SPACE_PARAMETER:
                return new AddressSpaceParameter(id, false);
            case BUS_DEFINITION:
                return new BusDefinition(id, false);
            case BUS_INTERFACE:
                return new BusInterface(id, false);
            case BUS_PARAMETER:
                return new BusParameter(id, false);
            case COMPONENT:
                return new IPComponentDefinition(id, false);
            case CPU:
                return new Cpu(id, false);
            case FAMILY:
                return new Family(id, false);
            case FILE:
                return new File2(id, false);
            case FILE_GROUP:
                return new FileGroup(id, false);
            case HDL_PARAMETER:
                return new HdlParameter(id, false);
            case LICENSE_KEY:
                return new LicenseKey(id, false);
            case MEMORY_MAP:
                return new MemoryMap(id, false);
            case PARAMETER_ABSTRACTION:
                return new ParameterAbstraction(id, false);
            case PARAMETER_ABSTRACTION_MAP:
                return new ParameterAbstractionMap(id, false);
            case PARAMETER_DEFINITION:
                return new AbstractionParameterOwner(id, false);
            case PARAMETER_MAP:
                return new ParameterMap(id, false);
            case PORT:
                return new IPPort(id, false);
            case PORT_MAP:
                return new PortMap(id, false);
            case SEGMENT:
                return new Segment2(id, false);
            case SUBSPACE_MAP:
                return new SubspaceMap(id, false);
            case USER_PARAMETER:
                return new UserParameter(id, false);
            case SUBCORE:
                return new Subcore(id, false);
            default:
                return null;
        }
    }

    /******** **********************************************************************************
     * KEY
     ** ********************************************************************************* **/
    /**
     * Gets the class of the key core object
     *
     * @return If the key isn't {@code null} will be returned the class of that, or
     * {@code null}
     */
    public Class getKeyClass() {
        return keyClass;
    }

    /**
     * Gets the {@code BaseObject} that represent the key
     *
     * @return If the key isn't {@code null} will be returned an instance of the
     * specific class otherwise will be returned NULL
     */
    public BaseObject getKeyObject() {
        // Builds a new typed wrapper on every call rather than caching one.
        return createCoreObject(getKeyType(), NativePointers.nativePointer(keyCore));
    }

    /**
     * Utility method to get faster the PackagerObjectType of the key core object
     *
     * @return the type of the key if it is present, or {@code null} otherwise
     */
    public ObjectType getKeyType() {
        // Null both when there is no key and when fromValue cannot map the type code.
        return keyCore != null ? ObjectType.fromValue(keyCore.getPackagerObjectType()) : null;
    }

    /******** **********************************************************************************
     * DATA
     ** ********************************************************************************* **/
    /**
     * Gets the class of the data core object
     *
     * @return If the data isn't {@code null} will be returned the class of that, or
     * {@code null}
     */
    public Class getDataClass() {
        return dataClass;
    }

    /**
     * Gets the {@code BaseObject} that represent the data
     *
     * @return If the data isn't {@code null} will be returned the specific
     * object otherwise will be returned NULL
     */
    public BaseObject getDataObject() {
        return createCoreObject(getDataType(), NativePointers.nativePointer(dataCore));
    }

    /**
     * Utility method to get faster the PackagerObjectType of the data core object
     *
     * @return the type of the data if it is present, or {@code null} otherwise
     */
    public ObjectType getDataType() {
        return dataCore != null ? ObjectType.fromValue(dataCore.getPackagerObjectType()) : null;
    }

    /******** **********************************************************************************
     * CHANGED
     ** ********************************************************************************* **/
    public Facet getChanged() {
        return changed;
    }

    /******** **********************************************************************************
     * EVENT
     ** ********************************************************************************* **/
    /**
     * Gets the type of the wrapped event
     *
     * @return the event type
     */
    public RDITclEventType getEventType() {
        return eventType;
    }

    /******** **********************************************************************************
     * COMMON
     ** ********************************************************************************* **/
    IPComponentDefinition getComponent() {
        // Prefers the key and falls back to the data. This matters for events that set only one of
        // them.
        return IpUtils.asComponent(keyCore != null ? keyCore : dataCore);
    }

    /**
     * Requires a key object. A PACKAGER_CURRENT_CORE event without a key would fail here.
     */
    public boolean hasComponentParent() {
        return keyCore.getTopFile() != null && ObjectType.fromValue(keyCore.getTopFile().getPackagerObjectType()) == ObjectType.COMPONENT;
    }

    /**
     * Checks if the component passed as parameter is the same one of this event
     *
     * @param component the source IPComponentDefinition to compare by XML file name
     *
     * @return true if this event belongs to the given component
     */
    public boolean isSameComponent(IPComponentDefinition component) {
        // Components are matched by XML file name, not by identity. A null argument, or an event
        // with no key or data, gives false.
        return component != null && getComponent() != null && getComponent().getXmlFileName().equals(component.getXmlFileName());
    }

    /**
     * Null when there is no data, its type is unmapped, or the typed object does not implement
     * Selectable.
     */
    public Selectable getDataSelectable() {
        BaseObject core = getDataObject();
        if (core == null) {
            return null;
        }
        return core instanceof Selectable ? (Selectable) core : null;
    }

    /**
     * Same rules as getDataSelectable, applied to the key.
     */
    public Selectable getKeySelectable() {
        BaseObject core = getKeyObject();
        if (core == null) {
            return null;
        }
        return core instanceof Selectable ? (Selectable) core : null;
    }
}
