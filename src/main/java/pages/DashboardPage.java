/*
 * Holds one tile page's labels; the varargs array is stored as passed, and its length is not
 * checked.
 */
package pages;

/**
 * One page of dashboard tiles: the eight tile labels in layout order (accounts, fund transfer,
 * deposits, debit cards, BHIM UPI, mPassbook, quick pay, bill pay).
 */
public final class DashboardPage {
    public final String[] labels;

    public DashboardPage(String... labels) {
        this.labels = labels;
    }
}
