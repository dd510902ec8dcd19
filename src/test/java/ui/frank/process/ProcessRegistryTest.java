package ui.frank.process;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** The registry hands back the processes added to it. */
class ProcessRegistryTest {

    @Test
    void addedProcessIsListed() {
        ProcessRegistry registry = new ProcessRegistry();
        FrankProcess process = new FrankProcess(null);
        registry.addProcess(process);
        assertArrayEquals(new Object[] { process }, registry.getProcesses());
    }
}
