/*
 * Two search modes; the enum attaches no behaviour to either constant.
 */
package ui.cmd;

public enum NetSearchMode {
    GREEDILY_FIND_NETS, IGNORE_NETS;
}
