/*
 * Keeps FrankProcess objects in insertion order, skips one already present (the same object, as
 * equals is not overridden) and returns array copies.
 */
package ui.frank.process;

import java.util.ArrayList;
import java.util.List;

public class ProcessRegistry {
	
	private final List processes = new ArrayList();

    public FrankProcess[] getProcesses() {
        return (FrankProcess[]) processes.toArray(new FrankProcess[processes.size()]);
    }

    public void addProcess(FrankProcess dir) {
        if (!processes.contains(dir)) {
            processes.add(dir);
        }
    }

    public void removeProcess(FrankProcess dir) {
        processes.remove(dir);
    }

}
