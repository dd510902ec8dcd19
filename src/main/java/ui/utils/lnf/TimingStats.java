/*
 * Static counters shared by every caller: counts of init and paint calls and their total
 * milliseconds.
 */
package ui.utils.lnf;

/**
 * Counters of the time the look and feel spends initializing and painting components; a
 * TimingResetListener prints and zeroes them.
 */
class TimingStats
{
    static int initCount;
    static long initTimeMs;
    static int paintCount;
    static long paintTimeMs;
}
