/*
 * Shows a grid of the images in the currently selected folder, read from
 * app.getImagesByFolder(app.getSelectedFolderId()) on each count and lookup, and adds tapped
 * images to the app's selected list. The context must be an Ssm_ImageSelectionActivity. In its
 * edit mode the constructor sets the static hasPreviousSelection flag and points previousImages at
 * the selected list, and bindHolder uses both to show counts for images chosen earlier. Each tap
 * is reported to the optional listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_ImageSelectionActivity;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

public class FolderGalleryAdapter extends RecyclerView.Adapter {
    private MyApplication app = MyApplication.getInstance();
    private LayoutInflater inflater;
    private RequestManager imageRequests;
    private ItemClickListener<Object> listener;
    Context context;
    Ssm_ImageSelectionActivity selectionActivity;

    public FolderGalleryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageRequests = Glide.with(context);
        // Throws ClassCastException unless the adapter is created from the image selection screen.
        selectionActivity = (Ssm_ImageSelectionActivity) context;
        if (selectionActivity.isEditMode) {

            Ssm_ImageSelectionActivity.hasPreviousSelection = true;
            Ssm_ImageSelectionActivity.previousImages = app.getSelectedImages();
        }
    }
    public class FolderViewHolder extends RecyclerView.ViewHolder{
        ImageView thumb;
        TextView countText;
        View clickable;
        View rootView;

        public FolderViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            thumb       = rootView.findViewById(R.id.imageView1);
            countText   = rootView.findViewById(R.id.textView1);
            clickable = rootView.findViewById(R.id.clickableView);
        }
    }

    public FolderViewHolder createHolder(ViewGroup container, int viewType){
        return new FolderViewHolder(inflater.inflate(R.layout.ssm_items_by_folder, container, false));
    }
    public ImageItem getItem(int index){
        // No bounds check here; positions come from RecyclerView, which keeps them below
        // getItemCount.
        return app.getImagesByFolder(app.getSelectedFolderId()).get(index);
    }
    public void bindHolder(final FolderViewHolder holder, final int position){
        final ImageItem item = getItem(position);
        holder.countText.setSelected(true);
        // A zero count shows blank text with no background; any other count shows its decimal
        // digits, e.g. 2 gives "2", on a translucent black background.
        holder.countText.setText(item.selectedCount == 0 ? "" : String.format("%01d",item.selectedCount));
        imageRequests.load(item.imagePath).into(holder.thumb);
        holder.countText.setBackgroundColor(item.selectedCount == 0 ? 0 : context.getResources().getColor(R.color.transparent_black));
        // previousImages must be non-null here; once it is empty, the previous-selection pass
        // below is switched off for all later binds.
        if (Ssm_ImageSelectionActivity.previousImages.size() == 0){
            Ssm_ImageSelectionActivity.hasPreviousSelection = false;
        }
        if (selectionActivity.isEditMode) {
            if (Ssm_ImageSelectionActivity.hasPreviousSelection) {

                // Matching is by image path, so a folder entry shows the count stored on the
                // selected-list entry with the same path; if several entries match, the last one
                // wins.
                for (int i = 0; i < app.getSelectedImages().size(); i++) {
                    if (app.getSelectedImages().get(i).imagePath.equals(item.imagePath)){
                        holder.countText.setText(String.format("%01d", app.getSelectedImages().get(i).selectedCount));
                        holder.countText.setBackgroundColor(context.getResources().getColor(R.color.transparent_black));
                    }

                }
            }
        }


        holder.clickable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A null drawable means Glide has not put a thumbnail in the view, so the tap is
                // refused with a toast instead of adding the image.
                if (holder.thumb.getDrawable() == null) {
                    Toast.makeText(app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
                } else {
                    if (selectionActivity.isEditMode) {
                        for (int i = 0; i < app.getSelectedImages().size(); i++) {

                            ImageItem selected = app.getSelectedImages().get(i);

                            // An already selected image is added once more
                            if (selected.imagePath.equals(item.imagePath)) {
                                // The label is updated at once to the stored count plus one, e.g.
                                // 2 shows 3, and the selected-list entry itself, not the folder
                                // item, is added again; the return skips the plain add below.
                                holder.countText.setText(String.format("%01d", selected.selectedCount + 1));
                                holder.countText.setBackgroundColor(context.getResources().getColor(R.color.transparent_black));
                                app.addSelectedImage(selected);
                                notifyItemChanged(position);
                                if (listener != null) {
                                    listener.onItemClick(v, item);
                                }
                                return;
                            }
                        }
                    }
                    // Outside edit mode, or when no selected entry has this path, the folder item
                    // itself is added and only this cell is rebound.
                    app.addSelectedImage(item);
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onItemClick(v, item);
                    }

                }
            }
        });

    }

    public void setListener(ItemClickListener<Object> listener)
    {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return app.getImagesByFolder(app.getSelectedFolderId()).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FolderViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
