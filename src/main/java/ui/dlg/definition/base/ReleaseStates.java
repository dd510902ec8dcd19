/*
 * Describes seven release states an IP version can hold, from beta through production to retired,
 * as text assigned to local variables in a private method. Each string stays local to that method
 * and reaches no field or caller.
 */
package ui.dlg.definition.base;

/**
 * Descriptions of the release states of IP versions.
 */
public class ReleaseStates 
{
	
	// Description text of each release state
	private void describeStates() {
		String beta = "This is the state for IP versions released into an Early Access program for Silicon such as Beta-1/2. This would allow tools to differentiate between Beta IP and other production level IP.";
		String unlimited = "This state represents unlimited access of IP versions available in IDS and supports the Silicon until IP engineering qualifies the IP as Production state.";
		String production = "This state is where IP versions have been tested by IP engineering to the levels set for Production quality.";
		String endOfLife = "This state represents IP versions that you wish to (end-of-life) EOL but do not want to go directly to the superseded state.";
		// Deprecated and migration differ in access: deprecated IP remains available to external
		// customers, while migration IP does not.
		String deprecated = "This state represents IP versions that will be removed at the next major release. These IP are still available to the external customer through the tools.";
		String migration = "This state represents IP versions that need to be shipped in the build to allow for other IP teams to migrate their IP. Example FIFO_Generator. These IP are not available to the external customer.";
		String retired = "This is the state given to IP versions after they have been removed from the build.";
	}
}
