/*
 * Callback carrying the adapter position of the tapped category row.
 */
package listeners;

public interface CategoryClickListener {
    void onCategoryClick(int position);
}
