/*
 * Read access to a kernel's cptr, handle and function, each paired with a presence check.
 */
package ui.data.me.protobuf;

public interface KernelOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasCptr();

    long getCptr();

    boolean hasHandle();

    String getHandle();

    boolean hasFunction();

    String getFunction();
}
