/*
 * Callback for a pick in the navigation drawer, by list position.
 */
package util;

/**
 * Told which entry of the navigation drawer was picked.
 */
public interface DrawerItemListener {

    void onDrawerItemSelected(int position);
}
