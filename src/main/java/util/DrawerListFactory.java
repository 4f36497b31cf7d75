/*
 * Builds the navigation drawer's list from the nav_drawer_items string array and reports each tap,
 * by position, to the activity that owns it.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ro.selrevel.StareaDrumurilor.R;

/**
 * Fills the navigation drawer's list with nav_drawer_items and hands each click on to the
 * activity.
 */
public final class DrawerListFactory {

    /**
     * T must be both an Activity and a DrawerItemListener, so one object supplies the view lookup,
     * the resources and the callback.
     */
    public static <T extends Activity & DrawerItemListener> ListView create(final T activity) {

        final ListView list = (ListView) activity.findViewById(R.id.drawer_list);

        list.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_activated_1,
                activity.getResources().getStringArray(R.array.nav_drawer_items)));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position is the index into nav_drawer_items, since the adapter holds that
                // array in order.
                activity.onDrawerItemSelected(position);
            }
        });

        return list;
    }
}
