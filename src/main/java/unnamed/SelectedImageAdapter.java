/*
 * Drives the strip of chosen images on the image selection screen and reads the app's shared
 * selected-images list on every call. While expanded is false, the adapter reports 20 extra
 * positions past the list, and getItemViewType marks them hidden so they are bound as invisible
 * cells. Removing a visible row updates minPosition when the user came from the preview and
 * reports the item to the listener. Editing a row opens the text-and-sticker screen for a result.
 * The context must be an Ssm_ImageSelectionActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_AddTextAndStickerActivity;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_ImageSelectionActivity;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    private MyApplication app;
    private LayoutInflater inflater;
    private RequestManager imageRequests;
    Context context;
    Ssm_ImageSelectionActivity selectionActivity;
    private ItemClickListener<Object> listener;

    public void setListener(ItemClickListener<Object> listener) {
        this.listener = listener;
    }

    public SelectedImageAdapter(Context context) {
        this.context = context;
        selectionActivity = (Ssm_ImageSelectionActivity) context;
        app = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.imageRequests = Glide.with(context);
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;
        private ImageView removeButton;
        private ImageView editButton;

        View rootView;

        public SelectedViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            thumb = rootView.findViewById(R.id.ivThumb);
            removeButton = rootView.findViewById(R.id.ivRemove);
            editButton = rootView.findViewById(R.id.ivEdit);
        }
    }

    /**
     * When true, the extra hidden cells are dropped and the count equals the list size; a change
     * only shows after the adapter is notified.
     */
    public boolean expanded = false;

    final int normalViewType = 0;
    final int hiddenViewType = 1;

    public SelectedViewHolder createHolder(ViewGroup container, int viewType) {
        final View v = inflater.inflate(R.layout.ssm_grid_selected_item, container, false);
        final SelectedViewHolder holder = new SelectedViewHolder(v);
        // The view type value, 0 or 1, is passed here as a position, so the starting visibility
        // depends on whether index 0 or 1 lies past the list end; bindHolder sets it again on
        // every bind.
        if (getItemViewType(viewType) == hiddenViewType) {
            v.setVisibility(View.INVISIBLE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    /**
     * Returns an empty ImageItem for indexes past the list, e.g. index 2 with 2 images, instead of
     * throwing.
     */
    public ImageItem getItem(int index) {
        ArrayList<ImageItem> data = app.getSelectedImages();
        if (data.size() <= index) {
            return new ImageItem();
        } else {
            return data.get(index);
        }
    }

    /**
     * True only when the user came from the preview and 3 or fewer images remain; both the remove
     * button and the warning toast depend on it.
     */
    private boolean isBelowMinimum() {
        return app.getSelectedImages().size() <= 3 && selectionActivity.isFromPreview;
    }

    public void bindHolder(final SelectedViewHolder holder, final int position) {
        // Hidden positions load nothing and get no click handlers.
        if (getItemViewType(position) == hiddenViewType) {
            holder.rootView.setVisibility(View.INVISIBLE);

        } else {
            holder.rootView.setVisibility(View.VISIBLE);
            final ImageItem item = getItem(position);
            imageRequests.load(item.imagePath).into(holder.thumb);

            if (isBelowMinimum()) {
                holder.removeButton.setVisibility(View.GONE);

            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
            }
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectionActivity.isFromPreview) {

                        // Lowers minPosition to the slot before the removed one, never below 0:
                        // removing position 0 gives 0, and removing position 4 with minPosition 7
                        // gives 3.
                        app.minPosition = Math.min(app.minPosition, Math.max(0, position - 1));
                    }

                    if (Ssm_ImageSelectionActivity.hasPreviousSelection) {
                        if (position < Ssm_ImageSelectionActivity.previousImages.size()) {
                            if (app.getSelectedImages().contains(Ssm_ImageSelectionActivity.previousImages.get(position).imagePath)) {
                                Ssm_ImageSelectionActivity.previousImages.remove(position);
                            }
                        }
                    }
                    app.removeSelectedImage(position);
                    if (listener != null) {
                        listener.onItemClick(v, item);
                    }
                    // Checked after the removal, so going from 4 images to 3 from the preview
                    // shows the warning.
                    if (isBelowMinimum()) {
                        Toast.makeText(selectionActivity, R.string.at_least_3_images_require_if_you_want_to_remove_this_images_than_add_more_images_, Toast.LENGTH_LONG).show();
                    }
                    // All rows are rebound because every later row's captured position is now off
                    // by one.
                    SelectedImageAdapter.this.notifyDataSetChanged();
                }
            });

            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Ssm_AddTextAndStickerActivity.class);
                    MyApplication.editPosition = position;
                    intent.putExtra("position", position);
                    ((Activity) context).startActivityForResult(intent, 999);

                }
            });

        }
    }


    // While collapsed, 20 extra hidden cells follow the selected images
    @Override
    public int getItemCount() {
        ArrayList<ImageItem> data = app.getSelectedImages();
        return expanded ? data.size() : data.size() + 20;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        ArrayList<ImageItem> data = app.getSelectedImages();
        // E.g. with 5 images collapsed, the count is 25 and positions 5 to 24 are hidden;
        // expanded, all 5 are normal.
        return (!expanded && position >= data.size()) ? hiddenViewType : normalViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectedViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
