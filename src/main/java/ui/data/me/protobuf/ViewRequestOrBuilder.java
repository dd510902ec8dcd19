/*
 * Read access to a view request: repeated kernel, buffer and edge cptrs, two repeated integer area
 * lists, flags choosing which kinds of data to return, and repeated kernel-core, buffer-bank and
 * route entries.
 */
package ui.data.me.protobuf;

import java.util.List;

public interface ViewRequestOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    List getKernelCptrsList();

    int getKernelCptrsCount();

    /**
     * Indexed getters take positions from 0 up to the matching Count minus one.
     */
    long getKernelCptrs(int index);

    List getBufferCptrsList();

    int getBufferCptrsCount();

    long getBufferCptrs(int index);

    List getEdgeCptrsList();

    int getEdgeCptrsCount();

    long getEdgeCptrs(int index);

    List getViewableAreaList();

    int getViewableAreaCount();

    int getViewableArea(int index);

    List getViewableAndDamagedAreaList();

    int getViewableAndDamagedAreaCount();

    int getViewableAndDamagedArea(int index);

    /**
     * Each flag pairs a has method with its getter, so an unset flag can be told apart from one
     * set to false.
     */
    boolean hasReturnKernelData();

    boolean getReturnKernelData();

    boolean hasReturnBufferData();

    boolean getReturnBufferData();

    boolean hasReturnEdgeData();

    boolean getReturnEdgeData();

    boolean hasReturnCoreData();

    boolean getReturnCoreData();

    boolean hasReturnBankData();

    boolean getReturnBankData();

    boolean hasReturnRouteData();

    boolean getReturnRouteData();

    List getKernelCoreList();

    /**
     * Kernel-core entries, like the buffer-bank and route entries below, come by index either as
     * full messages or as OrBuilder views.
     */
    ME$MEKernelCore getKernelCore(int index);

    int getKernelCoreCount();

    List
    getKernelCoreOrBuilderList();

    KernelCoreOrBuilder getKernelCoreOrBuilder(
            int index);

    List getBufferBankList();

    ME$MEBufferBank getBufferBank(int index);

    int getBufferBankCount();

    List getBufferBankOrBuilderList();

    BufferBankOrBuilder getBufferBankOrBuilder(
            int index);

    List getRouteList();

    ME$MERoute getRoute(int index);

    int getRouteCount();

    List
    getRouteOrBuilderList();

    MEOrBuilder getRouteOrBuilder(
            int index);
}
