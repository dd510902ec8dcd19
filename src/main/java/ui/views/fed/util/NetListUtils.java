/*
 * Sorts a mixed list of nets into logical nets and physical net proxies, keeping the input order;
 * entries of any other type are dropped by both methods. The two static methods are independent,
 * share no state and leave the input list unchanged.
 */
package ui.views.fed.util;

import java.util.ArrayList;
import java.util.List;

import ui.data.ahier.AHNet;
import ui.data.physdb.NetProxy;

/**
 * Splits a list of nets found on device resources (route net proxies) into their logical and
 * physical nets, in list order.
 */
public class NetListUtils {

    /**
     * The logical nets of the given nets: a logical net as is, and for a net proxy the logical net
     * it stands for, when it has one.
     */
    public static ArrayList getLogicalNets(List nets) {
        // A proxy whose getLHNet returns null adds nothing, so the result can be shorter than the
        // input. A proxy and the logical net it stands for can both be in the list, and then that
        // logical net appears twice.
        ArrayList logical = new ArrayList();
        for (Object net : nets) {
            if (net instanceof NetProxy) {
                AHNet lhNet = ((NetProxy) net).getLHNet();
                if (lhNet != null) {
                    logical.add(lhNet);
                }
            } else if (net instanceof AHNet) {
                logical.add(net);
            }
        }
        return logical;
    }

    /**
     * The physical nets (net proxies) among the given nets.
     */
    public static ArrayList getPhysicalNets(List nets) {
        // Logical nets are skipped here, so the two results together need not cover every entry.
        ArrayList physical = new ArrayList();
        for (Object net : nets) {
            if (net instanceof NetProxy) {
                physical.add(net);
            }
        }
        return physical;
    }

    /**
     * Private, so the class is only used through its static methods.
     */
    private NetListUtils() {
    }
}
