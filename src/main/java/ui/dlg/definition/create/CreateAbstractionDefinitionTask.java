/*
 * Wraps one packagerTasks call that creates an abstraction definition in a BackgroundTask. The
 * constructor captures the vendor, name, library, version and force flag, and execute() stores the
 * created definition in result. InterfaceDefinitionDialog calls run(), then reads
 * getErrorMessage() and getResult().
 */
package ui.dlg.definition.create;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

/**
 * A BackgroundTask that creates an abstraction definition.
 */
class CreateAbstractionDefinitionTask extends BackgroundTask
{
	final String vendor;
	final String name;
	final String library;
	final String version;
	final Boolean force;
	final InterfaceDefinitionDialog owner;

	/**
	 * Constructs a new task that creates an abstraction definition.
	 */
	CreateAbstractionDefinitionTask(InterfaceDefinitionDialog owner, String vendor, String name, String library, String version, final Boolean force)
	{
		super();
		this.owner = owner;
		this.vendor = vendor;
		this.name = name;
		this.library = library;
		this.version = version;
		this.force = force;
	}

	@Override
	public void execute()
	{
		// The arguments keep the order vendor, name, library and version.
		// InterfaceDefinitionDialog passes force as true and the interface name with "_rtl"
		// appended, then casts the result back to AbstractionDefinition.
		result = new AbstractionDefinition(packagerTasks.PackagerTasks_createAbstractionDefinition(vendor, name, library, version, force), false);
	}

	/** {@inheritDoc} */
	@Override
	public void run()
	{
		run(false);
	}
}
