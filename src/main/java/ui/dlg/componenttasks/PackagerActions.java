/*
 * Lets callers run one packager operation per call without holding any task object. Most methods
 * build a fresh task from their arguments, call run(), then cast getResult() to the type the
 * caller expects. A null result comes back as null, and a result of another type throws
 * ClassCastException at the cast. The two async methods work differently: they build a
 * PackagerTask that holds a ResultCallback and pass it to a TaskDialog. The class has no fields,
 * so separate calls share no state. What each method does is fixed by the task class it creates,
 * not by the method's own name.
 */
package ui.dlg.componenttasks;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.AddressBlock;
import ui.data.coregen.AddressBlockParameter;
import ui.data.coregen.AddressSpace;
import ui.data.coregen.AddressSpaceParameter;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.LicenseKey;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.ParameterAbstraction;
import ui.data.coregen.PortMap;
import ui.data.coregen.Register;
import ui.data.coregen.RegisterParameter;
import ui.data.coregen.Segment2;
import ui.data.coregen.Subcore;
import ui.data.coregen.UserParameter;
import ui.dlg.common.TaskDialog;
import ui.dlg.packaging.tasks.PackagerTask;
import ui.dlg.packaging.tasks.ResultCallback;

/**
 * Static helpers that run packager tasks and hand back their results.
 */
public class PackagerActions {

	/**
	 * The parent is whatever main window PlanAhead reports as active at the moment of the call.
	 * Only saveComponentAsync and queryComponentAsync use this.
	 */
	private static void showTaskDialog(PackagerTask task) {
		new TaskDialog(PlanAhead.sharedInstance().getActiveMainWindow(),task).showDialog();
	}
	
	/**
	 * SaveComponentTask hands the component's native pointer to PackagerTasks_saveComponent. The
	 * value comes from that call.
	 */
	public static Boolean saveComponent(IPComponentDefinition component) {
		SaveComponentTask task = new SaveComponentTask(component);
		task.run();
		return (Boolean)task.getResult();
	}

	/**
	 * Returns nothing to the caller. rc goes into the task's PackagerTask constructor, and the
	 * task is shown in a dialog. Its computeResult makes the same save call as saveComponent.
	 */
	public static void saveComponentAsync(IPComponentDefinition component, ResultCallback rc){
		SaveComponentToOpenFileTask task = new SaveComponentToOpenFileTask(rc,component);
		showTaskDialog(task);
	}

	/**
	 * Runs ArchiveComponentTask with the component and the file path, and casts its result to
	 * Boolean.
	 */
	public static Boolean getComponentIndex(IPComponentDefinition component, String file) {
		ArchiveComponentTask task = new ArchiveComponentTask(component,file);
		task.run();
		return (Boolean)task.getResult();
	}

	/**
	 * Dialog-driven counterpart of getComponentIndex. It uses ArchiveComponentWithMessageTask,
	 * whose constructor takes rc first, then the component and the file.
	 */
	public static void queryComponentAsync(IPComponentDefinition component, String file, ResultCallback rc){
		ArchiveComponentWithMessageTask task = new ArchiveComponentWithMessageTask(rc, component, file);
		showTaskDialog(task);
	}


	/**
	 * Runs AddUserParameter for the name and casts the result to UserParameter.
	 */
	public static UserParameter findComponentItem(IPComponentDefinition component, String name) {		
		AddUserParameter t = new AddUserParameter(component, name);
		t.run();
		return (UserParameter) t.getResult();
	}
	
	/**
	 * Runs AddBusInterface, so the result is a BusInterface.
	 */
	public static BusInterface findComponentPart(IPComponentDefinition component, String name) {
		AddBusInterface t = new AddBusInterface(component, name);
		t.run();
		return (BusInterface) t.getResult();
	}


	/**
	 * Runs AddAddressSpace for the name and returns the AddressSpace it produces.
	 */
	public static AddressSpace findAddressSpace(IPComponentDefinition component, String name) {
		AddAddressSpace t = new AddAddressSpace(component, name);
		t.run();
		return (AddressSpace) t.getResult();
	}

    /**
     * Runs AddMemoryMap, so the result is a MemoryMap, not a bus interface.
     */
    public static MemoryMap findBusInterface(IPComponentDefinition component, String name) {
        AddMemoryMap t = new AddMemoryMap(component, name);
        t.run();
        return (MemoryMap) t.getResult();
    }

	/**
	 * Runs AddLicenseKeyTask, so the result is the LicenseKey wrapper that task builds.
	 */
	public static LicenseKey findComponentLicense(IPComponentDefinition component, String name) {
		AddLicenseKeyTask t = new AddLicenseKeyTask(component, name);
		t.run();
		return (LicenseKey) t.getResult();
	}


	/**
	 * Runs AddRegisterParameter on the register and casts the result to RegisterParameter.
	 */
	public static RegisterParameter findRegisterField(Register component, String name) {
		AddRegisterParameter t = new AddRegisterParameter(component, name);
		t.run();
		return (RegisterParameter) t.getResult();
	}
	
	/**
	 * Runs RemoveRegisterParameterTask, which calls PackagerTasks_removeRegisterParameter with the
	 * register's native pointer.
	 */
	public static Boolean removeRegisterParameter(Register component, String name) {
		RemoveRegisterParameterTask t = new RemoveRegisterParameterTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}


    /**
     * The result is the AddressBlockParameter wrapper that AddAddressBlockParameterTask builds.
     */
    public static AddressBlockParameter addAddressBlockParameter(AddressBlock component, String name) {
        AddAddressBlockParameterTask t = new AddAddressBlockParameterTask(component, name);
        t.run();
        return (AddressBlockParameter) t.getResult();
    }

    /**
     * Returns the value of PackagerTasks_removeAddressBlockParameter, cast to Boolean.
     */
    public static Boolean removeAddressBlockParameter(AddressBlock component, String name) {
        RemoveAddressBlockParameterTask t = new RemoveAddressBlockParameterTask(component, name);
        t.run();
        return (Boolean) t.getResult();
    }


    /**
     * The result is the AddressSpaceParameter wrapper built in AddAddressSpaceParameterTask.
     */
    public static AddressSpaceParameter addAddressSpaceParameter(AddressSpace component, String name) {
        AddAddressSpaceParameterTask t = new AddAddressSpaceParameterTask(component, name);
        t.run();
        return (AddressSpaceParameter) t.getResult();
    }

    /**
     * Returns the value of the native removeAddressSpaceParameter call, cast to Boolean.
     */
    public static Boolean removeAddressSpaceParameter(AddressSpace component, String name) {
        RemoveAddressSpaceParameterTask t = new RemoveAddressSpaceParameterTask(component, name);
        t.run();
        return (Boolean) t.getResult();
    }

    /**
     * The result is the Segment2 wrapper built in AddSegmentTask.
     */
    public static Segment2 addSegment(AddressSpace component, String name) {
        AddSegmentTask t = new AddSegmentTask(component, name);
        t.run();
        return (Segment2) t.getResult();
    }

    /**
     * Returns the value of PackagerTasks_removeSegment for the address space and name.
     */
    public static Boolean removeSegment(AddressSpace component, String name) {
        RemoveSegmentTask t = new RemoveSegmentTask(component, name);
        t.run();
        return (Boolean) t.getResult();
    }

	/**
	 * The result is the Register wrapper built in AddRegisterTask.
	 */
	public static Register addRegister(AddressBlock component, String name) {
		AddRegisterTask t = new AddRegisterTask(component, name);
		t.run();
		return (Register) t.getResult();
	}
	
	/**
	 * Returns the value of PackagerTasks_removeRegister, cast to Boolean.
	 */
	public static Boolean removeRegister(AddressBlock component, String name) {
		RemoveRegisterTask t = new RemoveRegisterTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}

	/**
	 * The result is the Subcore wrapper built in AddSubcoreTask under the given file group.
	 */
	public static Subcore addSubcore(FileGroup component, String name) {
		AddSubcoreTask t = new AddSubcoreTask(component, name);
		t.run();
		return (Subcore) t.getResult();
	}
	
	/**
	 * Returns the value of PackagerTasks_removeSubcore for the group and name.
	 */
	public static Boolean removeSubcore(FileGroup component, String name) {
		RemoveSubcoreTask t = new RemoveSubcoreTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}

	/**
	 * Runs AddFileTask on the file group and casts the result to File2.
	 */
	public static File2 findSubcoreItem(FileGroup component, String name) {
		AddFileTask t = new AddFileTask(component, name);
		t.run();
		return (File2) t.getResult();
	}

	/**
	 * Runs RemoveFileTask on the group for the name.
	 */
	public static Boolean validateSubcoreFlag(FileGroup component, String name) {
		RemoveFileTask t = new RemoveFileTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}

	/**
	 * Runs AddPortMapTask on the bus interface and casts the result to PortMap.
	 */
	public static PortMap addPortMap(BusInterface busInterface, String name) {
		AddPortMapTask t = new AddPortMapTask(busInterface, name);
		t.run();
		return (PortMap) t.getResult();
	}

	/**
	 * Runs AddBusParameterTask, so the result is a BusParameter.
	 */
	public static BusParameter addBusParameter(BusInterface busInterface, String name) {
		AddBusParameterTask t = new AddBusParameterTask(busInterface, name);
		t.run();
		return (BusParameter) t.getResult();
	}

	/**
	 * Runs the same task as checkGroupName.
	 */
	public static Boolean removeBusParameter(BusInterface busInterface, String name) {
		RemoveBusParameterTask t = new RemoveBusParameterTask(busInterface, name);
		t.run();
		return (Boolean) t.getResult();
	}




	/**
	 * Always passes true as init.
	 */
	public static Boolean deleteComponentItem(IPComponentDefinition component, String name) {
		return deleteComponentItemWith(component, name,true);
	}

	/**
	 * Calls the run(init) overload rather than run(), so the flag reaches RemovePortTask.
	 */
	public static Boolean deleteComponentItemWith(IPComponentDefinition component, String name, boolean init) {
		RemovePortTask t = new RemovePortTask(component,name);
		t.run(init);
		return (Boolean) t.getResult();
	}

	/**
	 * The list is a raw ArrayList, so element types are not checked here. The task constructor
	 * takes the list before the component, the reverse of this method's order.
	 */
	public static Boolean deleteComponentItems(IPComponentDefinition component, ArrayList a) {
		RemoveBusInterfacesTask t = new RemoveBusInterfacesTask(a,component);
		t.run();
		return (Boolean) t.getResult();
	}

	/**
	 * Runs RemoveBusInterfaceTask for the name.
	 */
	public static Boolean validateComponentName(IPComponentDefinition component, String name) {
		RemoveBusInterfaceTask t = new RemoveBusInterfaceTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}
	/**
	 * Runs RemoveAddressSpaceTask for the name.
	 */
	public static Boolean validateComponentVersion(IPComponentDefinition component, String name) {
		RemoveAddressSpaceTask t = new RemoveAddressSpaceTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}
	/**
	 * Runs RemoveMemoryMapTask for the name.
	 */
	public static Boolean validateComponentVendor(IPComponentDefinition component, String name) {
		RemoveMemoryMapTask t = new RemoveMemoryMapTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}
	/**
	 * Runs RemoveLicenseKeyTask for the name.
	 */
	public static Boolean validateComponentLibrary(IPComponentDefinition component, String name) {
		RemoveLicenseKeyTask t = new RemoveLicenseKeyTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}
	/**
	 * Runs RemoveHdlParameterTask, the same task and arguments as validateComponentAlias.
	 */
	public static Boolean validateComponentDescription(IPComponentDefinition component, String name) {
		RemoveHdlParameterTask t = new RemoveHdlParameterTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}
	/**
	 * Runs RemoveUserParameterTask for the name.
	 */
	public static Boolean validateComponentFlag(IPComponentDefinition component, String name) {
		RemoveUserParameterTask t = new RemoveUserParameterTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}
	/**
	 * Runs RemoveHdlParameterTask, the same task and arguments as validateComponentDescription.
	 */
	public static Boolean validateComponentAlias(IPComponentDefinition component, String name) {
		RemoveHdlParameterTask t = new RemoveHdlParameterTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}


	/**
	 * Runs RemoveFileGroupTask for the name.
	 */
	public static Boolean removeComponentFileGroup(IPComponentDefinition component, String name) {
		RemoveFileGroupTask t = new RemoveFileGroupTask(component, name);
		t.run();
		return (Boolean) t.getResult();
	}


	/**
	 * Both group checks take the BusInterface as the owner and remove the named port map or bus
	 * parameter from it.
	 */
	public static Boolean checkGroupOwner(BusInterface pd, String name) {
		RemovePortMapTask ct = new RemovePortMapTask(pd,name);
		ct.run();
		return (Boolean) ct.getResult();
	}

	/**
	 * Runs the same task with the same arguments as removeBusParameter.
	 */
	public static Boolean checkGroupName(BusInterface pd, String name) {
		RemoveBusParameterTask ct = new RemoveBusParameterTask(pd,name);
		ct.run();
		return (Boolean) ct.getResult();
	}

	/**
	 * Runs RemoveAllPortTask, which takes only the component, with no name.
	 */
	public static Boolean checkComponentWritable(IPComponentDefinition component) {
		RemoveAllPortTask t = new RemoveAllPortTask(component);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs RemoveAllHdlParameterTask on the component.
	 */
	public static Boolean checkComponentLocked(IPComponentDefinition component) {
		RemoveAllHdlParameterTask t = new RemoveAllHdlParameterTask(component);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs RemoveAllFileTask on the file group.
	 */
	public static Boolean checkSubcoreSaved(FileGroup subcore) {
		RemoveAllFileTask t = new RemoveAllFileTask(subcore);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Both subcores go to the task unchanged; the contents of the second are copied into the first,
	 * following the argument order.
	 */
	public static Boolean compareSubcores(FileGroup subcore1, FileGroup subcore2) {
		CopyContentsFromTask t = new CopyContentsFromTask(subcore1,subcore2);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs CopyDefinitionPortsFromTask with target1 and target2 in the order given.
	 */
	public static Boolean compareTargets(AbstractionDefinition target1, AbstractionDefinition target2) {
		CopyDefinitionPortsFromTask t = new CopyDefinitionPortsFromTask(target1,target2);
		t.run();
		return (Boolean)t.getResult();
	}

    /**
     * Runs AddBusAbstractionPortTask and casts the result to AbstractionDefinitionPort.
     */
    public static AbstractionDefinitionPort findTargetItem(AbstractionDefinition target, String name) {
		AddBusAbstractionPortTask t = new AddBusAbstractionPortTask(target,name);
		t.run();
		return (AbstractionDefinitionPort)t.getResult();
	}

	/**
	 * Runs RemoveBusAbstractionPortTask for the name.
	 */
	public static Boolean checkTargetItem(AbstractionDefinition target, String name) {
		RemoveBusAbstractionPortTask t = new RemoveBusAbstractionPortTask(target,name);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs AddParameterAbstractionTask on the owner and casts the result to ParameterAbstraction.
	 */
	public static ParameterAbstraction findRegisterSet(AbstractionParameterOwner target, String name) {
		AddParameterAbstractionTask t = new AddParameterAbstractionTask(target,name);
		t.run();
		return (ParameterAbstraction)t.getResult();
	}

	/**
	 * Runs RemoveParameterAbstractionTask for the name.
	 */
	public static Boolean checkRegisterSet(AbstractionParameterOwner target, String name) {
		RemoveParameterAbstractionTask t = new RemoveParameterAbstractionTask(target,name);
		t.run();
		return (Boolean)t.getResult();
	}


	/**
	 * Runs SaveAbstractionDefinition on the target.
	 */
	public static Boolean checkTargetSaved(AbstractionDefinition target) {
		SaveAbstractionDefinition t = new SaveAbstractionDefinition(target);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs SaveParameterDefinition on the owner.
	 */
	public static Boolean checkDesignSaved(AbstractionParameterOwner ap) {
		SaveParameterDefinition t = new SaveParameterDefinition(ap);
		t.run();
		return (Boolean)t.getResult();
	}


	/**
	 * Runs InferUserParametersTask on the component.
	 */
	public static Boolean checkComponentValid(IPComponentDefinition component) {
		InferUserParametersTask t = new InferUserParametersTask(component);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs SaveBusDefinition on the document.
	 */
	public static Boolean checkDocumentSaved(BusDefinition document) {
		SaveBusDefinition t = new SaveBusDefinition(document);
		t.run();
		return (Boolean)t.getResult();
	} 

	/**
	 * Runs OpenBusDefinition with the file name and flag, and casts the result to BusDefinition.
	 */
	public static BusDefinition createDocument(String filename, Boolean templateFlag) {
		OpenBusDefinition t = new OpenBusDefinition(filename,templateFlag);
		t.run();
		return (BusDefinition)t.getResult();
	}

	/**
	 * All five arguments go to CreateComponent in the same order.
	 */
	public static IPComponentDefinition createComponent(String filename, String type, String lang, String library, Boolean templateFlag) {
		CreateComponent t = new CreateComponent(filename,type,lang,library,templateFlag);
		t.run();
		return (IPComponentDefinition)t.getResult();
	}

	/**
	 * All five arguments go to CreateParameterDefinition in the same order.
	 */
	public static AbstractionParameterOwner createDesign(String filename, String xmlType, String designType, String hdlLanguage, Boolean templateFlag) {
		CreateParameterDefinition t = new CreateParameterDefinition(filename,xmlType, designType, hdlLanguage, templateFlag);
		t.run();
		return (AbstractionParameterOwner)t.getResult();
	}


	/**
	 * Runs OpenParameterDefinition and casts the result to AbstractionParameterOwner.
	 */
	public static AbstractionParameterOwner createDesignFile(String filename, Boolean templateFlag) {
		OpenParameterDefinition t = new OpenParameterDefinition(filename, templateFlag);
		t.run();
		return (AbstractionParameterOwner)t.getResult();
	}


	/**
	 * Runs AddFileGroupTask on the component and casts the result to FileGroup.
	 */
	public static FileGroup createSubcore(IPComponentDefinition pd, String filename, String type) {
		AddFileGroupTask t = new AddFileGroupTask(pd,filename,type);
		t.run();
		return (FileGroup)t.getResult();
	}


	/**
	 * Runs LoadCurrentCoreTask on the file name and casts the result to IPComponentDefinition.
	 */
	public static	IPComponentDefinition loadComponent(String filename) {
		LoadCurrentCoreTask t = new LoadCurrentCoreTask(filename);
		t.run();
		return (IPComponentDefinition)t.getResult();
	}


	/**
	 * Runs UnloadComponent for the file name.
	 */
	public static Boolean checkFileExists(String filename) {
		UnloadComponent t = new UnloadComponent(filename);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs UnloadBusDefinition for the file name.
	 */
	public static Boolean checkFileWritable(String filename) {
		UnloadBusDefinition t = new UnloadBusDefinition(filename);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs UnloadAbstractionDefinition for the file name.
	 */
	public static Boolean checkFileValid(String filename) {
		UnloadAbstractionDefinition t = new UnloadAbstractionDefinition(filename);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs UnloadParameterDefinition for the file name.
	 */
	public static Boolean checkFileReadable(String filename) {
		UnloadParameterDefinition t = new UnloadParameterDefinition(filename);
		t.run();
		return (Boolean)t.getResult();
	}

	/**
	 * Runs UpdateDocsFilegroup with the component and the flag.
	 */
	public static Boolean setComponentFlag(IPComponentDefinition ipcd, Boolean flag) {
		UpdateDocsFilegroup t = new UpdateDocsFilegroup(ipcd,flag);
		t.run();
		return (Boolean)t.getResult();
	}

}
