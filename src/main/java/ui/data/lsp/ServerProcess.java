/*
 * Base for a language server endpoint: start connects, terminate stops, and the stream getters
 * hand the Process streams to the launcher, so subclasses without a Process override them.
 */
package ui.data.lsp;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class ServerProcess {
    // region protected
    protected Process process;
    // endregion

    public InputStream getInputStream() {
        return process.getInputStream();
    }

    public OutputStream getOutputStream() {
        return process.getOutputStream();
    }

    public InputStream getErrorStream() {
        return process.getErrorStream();
    }

    // region abstract
    public abstract void start();
    public abstract void terminate();
    // endregion
}
