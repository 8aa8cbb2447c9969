/*
 * Base for items whose selection count is tracked by the shared selection code.
 */
package items;

/**
 * Something that can be picked more than once; AGSHHSSSS.addItem and removeItem keep the count of
 * how often it sits in the selection.
 */
public class SelectableItem {
    public int selectionCount;
}
