/*
 * Stand-in for the maker's label library, which no registry serves: a small working replacement
 * with only the members that this app calls.
 */
package com.bratatix.editprint.common.epllabel;

/**
 * The print settings of a page.
 */
public class EPLPageData {
    public int m_printSpeed_inchPerSecond = 4;
    public int m_printDensity = 8;
}
