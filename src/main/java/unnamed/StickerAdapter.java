/*
 * Fills a grid with sticker images that Glide loads from asset paths, one per position.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tiptop.mb.apps.slideshowvdomaker.R;

public class StickerAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds only the image view of the most recently bound row.
     */
    ImageView imageView;
    private String[] paths;
    private LayoutInflater inflater;

    public StickerAdapter(Context context, String[] paths) {
        super();
        this.context = context;
        this.paths = paths;

    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {

        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The inflater is fetched again on every call; rows are inflated without a parent and
        // reused when the list passes one back.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.ssm_raw_sticker_item, null);
        }

        imageView = view.findViewById(R.id.imgEditing);
        Log.d("Size", paths[position]);
        Glide.with(context).load(Uri.parse("file:///android_asset/" + paths[position])).into(imageView);

        System.gc();

        return view;
    }
}
