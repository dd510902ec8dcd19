/*
 * Read access to an edge: its cptr and handle, its source and destination kernels and its route,
 * each with a presence check, the nested ones also as OrBuilder views.
 */
package ui.data.me.protobuf;

public interface EdgeOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasCptr();

    long getCptr();

    boolean hasHandle();

    String getHandle();

    boolean hasSrc();

    ME$MEKernel getSrc();

    KernelOrBuilder getSrcOrBuilder();

    boolean hasDst();

    ME$MEKernel getDst();

    KernelOrBuilder getDstOrBuilder();

    boolean hasRoute();

    ME$MERoute getRoute();

    MEOrBuilder getRouteOrBuilder();
}
