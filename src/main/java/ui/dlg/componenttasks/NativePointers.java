/*
 * Maps each generated wrapper type to the long handle that the static packagerTasks and
 * packagerProperties calls take, so the tasks and property setters in this package can pass Java
 * objects to the native side. Java picks an overload from the argument's static type at compile
 * time. A type with no overload of its own, such as AbstractionParameterOwner or Register used by
 * callers here, binds to the overload for one of its supertypes. Most overloads delegate to a
 * static getCPtr on the wrapper class. Six RepoBus overloads use a static getPtr, and StringVector
 * uses an instance call with a null guard.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.AbstractionDefinitionPortIterator;
import ui.data.coregen.AbstractionDefinitionPortVector;
import ui.data.coregen.AddressBlock;
import ui.data.coregen.AddressBlockIterator;
import ui.data.coregen.AddressBlockVector;
import ui.data.coregen.AddressSpace;
import ui.data.coregen.AddressSpaceIterator;
import ui.data.coregen.AddressSpaceVector;
import ui.data.coregen.BaseObject;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceIterator;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.BusParameter;
import ui.data.coregen.BusParameterIterator;
import ui.data.coregen.BusParameterVector;
import ui.data.coregen.ContentData;
import ui.data.coregen.FamilyIter;
import ui.data.coregen.FamilyVector;
import ui.data.coregen.File2;
import ui.data.coregen.FileCollection;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupIter;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypeContainer;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.FileGroupVector;
import ui.data.coregen.FileIterator;
import ui.data.coregen.FileType;
import ui.data.coregen.FileTypeStringEnumContainer;
import ui.data.coregen.FileTypes;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.HdlParameterIter;
import ui.data.coregen.HdlParameterVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPPort;
import ui.data.coregen.IPPortIterator;
import ui.data.coregen.IPPortVector;
import ui.data.coregen.LicenseKey;
import ui.data.coregen.LicenseKeyIter;
import ui.data.coregen.LicenseKeyVector;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.MemoryMapIter;
import ui.data.coregen.MemoryMapVector;
import ui.data.coregen.Parameter;
import ui.data.coregen.ParameterAbstractionMap;
import ui.data.coregen.ParameterMap;
import ui.data.coregen.PortMap;
import ui.data.coregen.PortMapIterator;
import ui.data.coregen.PortMapVector;
import ui.data.coregen.RepoBusAbs;
import ui.data.coregen.RepoBusAbsFile;
import ui.data.coregen.RepoBusAbsIterator;
import ui.data.coregen.RepoBusAbsVector;
import ui.data.coregen.RepoBusDef;
import ui.data.coregen.RepoBusDefFile;
import ui.data.coregen.RepoBusDefIterator;
import ui.data.coregen.RepoBusDefVector;
import ui.data.coregen.RepoFindOptions;
import ui.data.coregen.RepoItem;
import ui.data.coregen.StringEnum;
import ui.data.coregen.SubspaceMap;
import ui.data.coregen.SubspaceMapIter;
import ui.data.coregen.SubspaceMapVector;
import ui.data.coregen.TopFileObject;
import ui.data.coregen.UserParameter;
import ui.data.coregen.UserParameterIterator;
import ui.data.coregen.UserParameterVector;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;

/**
 * Gives the native handles of the wrapper objects handed to the packager calls.
 */
public class NativePointers
{
    /**
     * Hands the argument straight to the static StringIterator.getCPtr, so handling of a null
     * argument is left to that method. The same holds for every other static delegation in this
     * class.
     */
    public static long nativePointer(StringIterator object)
    {
        return StringIterator.getCPtr(object);
    }

    /**
     * The only overload that calls getCPtr on the instance rather than on the class, so it needs
     * its own null test.
     */
    public static long nativePointer(StringVector object)
    {
        // A null vector yields handle 0 instead of a NullPointerException.
        // ParameterDefinitionProperties.setScopeSystemTool forwards that 0 unchanged to its native
        // call.
        return object == null ? 0 : object.getCPtr();
    }

    /**
     * SaveAbstractionDefinition uses this overload to turn the definition it is given into the
     * handle for the packager's save call.
     */
    public static long nativePointer(AbstractionDefinition object)
    {
        return AbstractionDefinition.getCPtr(object);
    }

    public static long nativePointer(AbstractionDefinitionPort object)
    {
        return AbstractionDefinitionPort.getCPtr(object);
    }

    public static long nativePointer(AbstractionDefinitionPortIterator object)
    {
        return AbstractionDefinitionPortIterator.getCPtr(object);
    }

    public static long nativePointer(AbstractionDefinitionPortVector object)
    {
        return AbstractionDefinitionPortVector.getCPtr(object);
    }

    /**
     * The AddressSpace wrapper built by AddAddressSpace around a returned handle can be passed
     * back here to recover that handle.
     */
    public static long nativePointer(AddressSpace object)
    {
        return AddressSpace.getCPtr(object);
    }

    public static long nativePointer(AddressSpaceIterator object)
    {
        return AddressSpaceIterator.getCPtr(object);
    }

    public static long nativePointer(AddressSpaceVector object)
    {
        return AddressSpaceVector.getCPtr(object);
    }

    /**
     * Overloads for broad types such as this one and BaseObject only apply when no narrower
     * overload fits. Java chooses the most specific applicable overload, so an argument whose
     * static type matches a narrower listed type uses that one instead.
     */
    public static long nativePointer(TopFileObject object)
    {
        return TopFileObject.getCPtr(object);
    }

    /**
     * Catches any wrapper whose static type is BaseObject itself, or a subtype with no closer
     * overload in this class.
     */
    public static long nativePointer(BaseObject object)
    {
        return BaseObject.getCPtr(object);
    }

    public static long nativePointer(BusDefinition object)
    {
        return BusDefinition.getCPtr(object);
    }

    public static long nativePointer(BusInterface object)
    {
        return BusInterface.getCPtr(object);
    }

    public static long nativePointer(BusInterfaceIterator object)
    {
        return BusInterfaceIterator.getCPtr(object);
    }

    public static long nativePointer(BusInterfaceVector object)
    {
        return BusInterfaceVector.getCPtr(object);
    }

    public static long nativePointer(BusParameter object)
    {
        return BusParameter.getCPtr(object);
    }

    public static long nativePointer(BusParameterIterator object)
    {
        return BusParameterIterator.getCPtr(object);
    }

    public static long nativePointer(BusParameterVector object)
    {
        return BusParameterVector.getCPtr(object);
    }

    /**
     * Used by AddAddressSpace, AddBusInterface, AddMemoryMap, AddUserParameter and
     * UpdateDocsFilegroup. Each of them reads the component's handle through this overload at
     * execute time, not when the task is constructed.
     */
    public static long nativePointer(IPComponentDefinition object)
    {
        return IPComponentDefinition.getCPtr(object);
    }

    public static long nativePointer(ContentData object)
    {
        return ContentData.getCPtr(object);
    }

    public static long nativePointer(FamilyIter object)
    {
        return FamilyIter.getCPtr(object);
    }

    public static long nativePointer(FamilyVector object)
    {
        return FamilyVector.getCPtr(object);
    }

    /**
     * File2 and FileCollection each have their own overload, so a file and a collection of files
     * resolve to separate lookups.
     */
    public static long nativePointer(File2 object)
    {
        return File2.getCPtr(object);
    }

    public static long nativePointer(FileGroup object)
    {
        return FileGroup.getCPtr(object);
    }

    public static long nativePointer(FileGroupIter object)
    {
        return FileGroupIter.getCPtr(object);
    }

    public static long nativePointer(FileGroupType object)
    {
        return FileGroupType.getCPtr(object);
    }

    public static long nativePointer(FileGroupTypes object)
    {
        return FileGroupTypes.getCPtr(object);
    }

    public static long nativePointer(FileGroupTypeContainer object)
    {
        return FileGroupTypeContainer.getCPtr(object);
    }

    public static long nativePointer(FileGroupVector object)
    {
        return FileGroupVector.getCPtr(object);
    }

    public static long nativePointer(FileIterator object)
    {
        return FileIterator.getCPtr(object);
    }

    public static long nativePointer(FileType object)
    {
        return FileType.getCPtr(object);
    }

    public static long nativePointer(FileTypes object)
    {
        return FileTypes.getCPtr(object);
    }

    public static long nativePointer(FileTypeStringEnumContainer object)
    {
        return FileTypeStringEnumContainer.getCPtr(object);
    }

    public static long nativePointer(FileCollection object)
    {
        return FileCollection.getCPtr(object);
    }

    public static long nativePointer(HdlParameter object)
    {
        return HdlParameter.getCPtr(object);
    }

    public static long nativePointer(HdlParameterIter object)
    {
        return HdlParameterIter.getCPtr(object);
    }

    public static long nativePointer(HdlParameterVector object)
    {
        return HdlParameterVector.getCPtr(object);
    }

    public static long nativePointer(LicenseKey object)
    {
        return LicenseKey.getCPtr(object);
    }

    public static long nativePointer(LicenseKeyIter object)
    {
        return LicenseKeyIter.getCPtr(object);
    }

    public static long nativePointer(LicenseKeyVector object)
    {
        return LicenseKeyVector.getCPtr(object);
    }

    public static long nativePointer(MemoryMap object)
    {
        return MemoryMap.getCPtr(object);
    }

    public static long nativePointer(MemoryMapIter object)
    {
        return MemoryMapIter.getCPtr(object);
    }

    public static long nativePointer(MemoryMapVector object)
    {
        return MemoryMapVector.getCPtr(object);
    }

    /**
     * AddressBlock and its iterator are overloads of nativePointer, but the vector of address
     * blocks is not.
     */
    public static long nativePointer(AddressBlock object)
    {
        return AddressBlock.getCPtr(object);
    }

    public static long nativePointer(AddressBlockIterator object)
    {
        return AddressBlockIterator.getCPtr(object);
    }

    /**
     * Named nativePointer2 rather than nativePointer, so a caller holding an AddressBlockVector
     * must call it by this name. A call to nativePointer with such a vector compiles only if some
     * nativePointer parameter type is a supertype of it.
     */
    public static long nativePointer2(AddressBlockVector object)
    {
        return AddressBlockVector.getCPtr(object);
    }

    public static long nativePointer(SubspaceMap object)
    {
        return SubspaceMap.getCPtr(object);
    }

    public static long nativePointer(SubspaceMapIter object)
    {
        return SubspaceMapIter.getCPtr(object);
    }

    public static long nativePointer(SubspaceMapVector object)
    {
        return SubspaceMapVector.getCPtr(object);
    }

    /**
     * Parameter, ParameterAbstractionMap and ParameterMap are distinct types, each resolved by its
     * own overload from the argument's static type.
     */
    public static long nativePointer(Parameter object)
    {
        return Parameter.getCPtr(object);
    }

    public static long nativePointer(ParameterAbstractionMap object)
    {
        return ParameterAbstractionMap.getCPtr(object);
    }

    public static long nativePointer(ParameterMap object)
    {
        return ParameterMap.getCPtr(object);
    }

    public static long nativePointer(IPPort object)
    {
        return IPPort.getCPtr(object);
    }

    public static long nativePointer(IPPortIterator object)
    {
        return IPPortIterator.getCPtr(object);
    }

    public static long nativePointer(PortMap object)
    {
        return PortMap.getCPtr(object);
    }

    public static long nativePointer(PortMapIterator object)
    {
        return PortMapIterator.getCPtr(object);
    }

    public static long nativePointer(PortMapVector object)
    {
        return PortMapVector.getCPtr(object);
    }

    public static long nativePointer(IPPortVector object)
    {
        return IPPortVector.getCPtr(object);
    }

    /**
     * The four RepoBusAbs overloads delegate to a static getPtr instead of getCPtr, so they depend
     * on that accessor name in the wrapper classes.
     */
    public static long nativePointer(RepoBusAbs object)
    {
        return RepoBusAbs.getPtr(object);
    }

    public static long nativePointer(RepoBusAbsFile object)
    {
        return RepoBusAbsFile.getPtr(object);
    }

    public static long nativePointer(RepoBusAbsIterator object)
    {
        return RepoBusAbsIterator.getPtr(object);
    }

    public static long nativePointer(RepoBusAbsVector object)
    {
        return RepoBusAbsVector.getPtr(object);
    }

    /**
     * RepoBusDef and RepoBusDefFile use getPtr.
     */
    public static long nativePointer(RepoBusDef object)
    {
        return RepoBusDef.getPtr(object);
    }

    public static long nativePointer(RepoBusDefFile object)
    {
        return RepoBusDefFile.getPtr(object);
    }

    /**
     * This overload and the RepoBusDefVector overload call getCPtr, so the accessor name is mixed
     * within the RepoBusDef types.
     */
    public static long nativePointer(RepoBusDefIterator object)
    {
        return RepoBusDefIterator.getCPtr(object);
    }

    public static long nativePointer(RepoBusDefVector object)
    {
        return RepoBusDefVector.getCPtr(object);
    }

    /**
     * RepoFindOptions, RepoItem and StringEnum return to the static getCPtr pattern used by the
     * non-repository types.
     */
    public static long nativePointer(RepoFindOptions object)
    {
        return RepoFindOptions.getCPtr(object);
    }

    public static long nativePointer(RepoItem object)
    {
        return RepoItem.getCPtr(object);
    }

    public static long nativePointer(StringEnum object)
    {
        return StringEnum.getCPtr(object);
    }

    /**
     * Lets the UserParameter wrapper produced by AddUserParameter be passed back to native calls
     * as its handle.
     */
    public static long nativePointer(UserParameter object)
    {
        return UserParameter.getCPtr(object);
    }

    public static long nativePointer(UserParameterIterator object)
    {
        return UserParameterIterator.getCPtr(object);
    }

    /**
     * Like every method here except the StringVector overload, this does no null test of its own
     * and returns whatever the wrapper's getCPtr gives.
     */
    public static long nativePointer(UserParameterVector object)
    {
        return UserParameterVector.getCPtr(object);
    }
}
