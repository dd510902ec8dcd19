/*
 * Read access to a kernel placed on a core with a schedule number, each field with a presence
 * check.
 */
package ui.data.me.protobuf;

public interface KernelCoreOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasKernel();

    ME$MEKernel getKernel();

    KernelOrBuilder getKernelOrBuilder();

    boolean hasCore();

    ME$MECore getCore();

    CoreLocationOrBuilder getCoreOrBuilder();

    boolean hasSchedule();

    int getSchedule();
}
