/*
 * Backs a reorderable strip of the images in the shared selected-images list of the MyApplication
 * singleton, and every count, lookup, swap and removal goes straight to that list. moveItem
 * exchanges entries as rows are dragged, and bindHolder wires each row's remove and edit buttons.
 * Removing a row updates app.minPosition and MyApplication.isImageRemoved before the list shrinks,
 * then rebinds every row. Editing records the position and opens the text-and-sticker screen for a
 * result.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_AddTextAndStickerActivity;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_ImageEditActivity;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

public class DraggableImageAdapter extends RecyclerView.Adapter {
    private MyApplication app;
    private LayoutInflater inflater;
    private RequestManager imageRequests;
    Context context;
    private ItemClickListener<Object> listener;
    public DraggableImageAdapter(Context context){
        this.context=context;
        this.app = MyApplication.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.imageRequests = Glide.with(context);
    }

    public class DraggableViewHolder extends RecyclerView.ViewHolder{
        private ImageView thumb;
        private ImageView removeButton;
        private ImageView editButton;
        View rootView;


        public DraggableViewHolder(View rootView) {
            super(rootView);
            this.rootView=rootView;
            thumb                   = rootView.findViewById(R.id.ivThumb);
            removeButton            = rootView.findViewById(R.id.ivRemove);
            editButton              = rootView.findViewById(R.id.ivEdit);
        }
    }

    final int normalViewType = 0;
    final int hiddenViewType = 1;

    /**
     * The view type value is passed to getItemViewType as if it were a position; this class keeps
     * the base implementation, which returns 0, so every new row starts visible.
     */
    public DraggableViewHolder createHolder(ViewGroup container, int viewType){
        final View v = inflater.inflate(R.layout.ssm_grid_selected_item,container,false);

        final DraggableViewHolder holder = new DraggableViewHolder(v);
        if (getItemViewType(viewType) == hiddenViewType){
            v.setVisibility(View.INVISIBLE);
        }else {
            v.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    /**
     * Reads past the end of the list return a fresh ImageItem instead of throwing, e.g. with 3
     * images index 3 yields an empty item; a negative index still fails in ArrayList.get.
     */
    public ImageItem getItem(int index) {
        ArrayList<ImageItem> data = app.getSelectedImages();
        if (data.size() <= index) {
            return new ImageItem();
        }else {
            return data.get(index);
        }
    }


    /**
     * Exchanges the two entries in place; for neighbouring positions such as 2 and 3 this is the
     * same as moving one past the other, which is what notifyItemMoved reports.
     */
    public synchronized void moveItem(int fromPosition, int toPosition) {
        Collections.swap(app.getSelectedImages(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void bindHolder(final DraggableViewHolder holder, final int position){
        holder.rootView.setVisibility(View.VISIBLE);
        final ImageItem item = getItem(position);
        imageRequests.load(item.imagePath).into(holder.thumb);
        // With two images or fewer the remove button is hidden, so no row offers removal at that
        // size.
        if (getItemCount()<= 2){
            holder.removeButton.setVisibility(View.GONE);
        }else {
            holder.removeButton.setVisibility(View.VISIBLE);
        }
        if (Ssm_ImageEditActivity.isEditEnabled){
            holder.editButton.setVisibility(View.VISIBLE);
        }
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers minPosition to the slot before the removed one, never below 0: removing
                // position 5 while minPosition is 10 gives 4, and removing position 0 gives 0.
                app.minPosition = Math.min(app.minPosition, Math.max(0, position - 1));

                MyApplication.isImageRemoved = true;
                app.removeSelectedImage(position);
                if (listener != null){
                    listener.onItemClick(v,item);
                }
                // After a removal the positions captured by the click handlers are stale, so every
                // row is rebound rather than just the removed one.
                DraggableImageAdapter.this.notifyDataSetChanged();
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,Ssm_AddTextAndStickerActivity.class);
                // The position goes into both the static MyApplication.editPosition and the intent
                // extra; the context must be an Activity for the cast below, and 999 is the
                // request code the result returns with.
                MyApplication.editPosition=position;
                intent.putExtra("position", position);
                ((Activity)context).startActivityForResult(intent,999);

            }
        });

    }

    @Override
    public int getItemCount() {
        return app.getSelectedImages().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DraggableViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

}
