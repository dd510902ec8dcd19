/*
 * Wraps the Process started by FrankLauncher; until setProcess is called, or when the start
 * failed, it reports not alive and terminate does nothing.
 */
package ui.frank.process;

public class FrankProcess {
        private FrankLauncher launcher;

        private Process process;

        public FrankProcess(FrankLauncher launcher) {
            this.launcher = launcher;
        }

        public void setProcess(Process p) {
            process = p;
        }

        public boolean isAlive() {
            return process != null && process.isAlive();
        }

        /**
         * A normal destroy is tried first, and forcing happens only if the process is still alive
         * right after that call returns.
         */
        public void terminate() {
            if (process != null) {
                process.destroy();

                if (process.isAlive()) {
                    process.destroyForcibly();
                }
            }
        }

        public boolean isTerminated() {
            return !isAlive();
        }
    }
