/*
 * Callback that receives the tapped view and the item it shows.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener<T> {
    public void onItemClick(View v,T data);
}
