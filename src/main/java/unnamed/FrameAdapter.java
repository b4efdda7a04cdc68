/*
 * Lists the frame overlays a slideshow can use and writes the chosen one to disk for the
 * Ssm_PreviewActivity that owns the adapter. Row thumbnails come from frameIds, while the value
 * compared with and handed to the activity is the drawable id picked in bindHolder, so position 0
 * stands for ic_trans. Choosing a frame highlights its row and clears the previous one through
 * selectedPosition. It then saves a PNG scaled to MyApplication.videoWidth by videoHeight at
 * FileHelper.frameFile.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.FileOutputStream;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_PreviewActivity;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

public class FrameAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private MyApplication app;
    Ssm_PreviewActivity previewActivity;
    /**
     * Position of the highlighted row, starting at the first entry; it is used to rebind the old
     * row when another is chosen.
     */
    int selectedPosition = 0;
    public FrameAdapter(Ssm_PreviewActivity previewActivity){
        this.previewActivity=previewActivity;
        app = MyApplication.getInstance();
        inflater = LayoutInflater.from(previewActivity);
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder{
        private ImageView thumb;
        private View rootView;
        private View clickable;

        public FrameViewHolder(View rootView) {
            super(rootView);
            thumb       = rootView.findViewById(R.id.ivThumb);
            clickable   = rootView.findViewById(R.id.clickableView);
            this.rootView = rootView;
        }
    }

    /**
     * Position 0 is the no-frame entry; a position indexes this array directly, so the list is
     * exactly as long as the array.
     */
    private int[] frameIds = {
            R.drawable.ic_frame_none,
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.f7,
            R.drawable.f8,
            R.drawable.f9,
            R.drawable.f10,
            R.drawable.f11,
            R.drawable.f12,
            R.drawable.f13,
            R.drawable.f14,
            R.drawable.f15

    };
    public int getFrame(int index) {
        return frameIds[index];
    }

    public FrameViewHolder createHolder(ViewGroup container,int viewType){
        return new FrameViewHolder(inflater.inflate(R.layout.ssm_movie_theme_items,container,false));
    }

    public void bindHolder(FrameViewHolder holder, final int position){
        // Position 0 shows ic_frame_none as its thumbnail but selects ic_trans, e.g. tapping the
        // first row calls setFrame(R.drawable.ic_trans).
        final int frameId = position == 0 ? R.drawable.ic_trans : getFrame(position);
        holder.thumb.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(app).load(this.frameIds[position]).into(holder.thumb);

        // A frame value of 0 from the activity counts as the first row being chosen, so that row
        // is highlighted before any tap.
        if (previewActivity.getFrame() == 0 && position == 0){
            holder.thumb.setBackgroundResource(R.drawable.selectimages_box);
        }else {
            if (frameId == previewActivity.getFrame()) {
                holder.thumb.setBackgroundResource(R.drawable.selectimages_box);
            } else {
                holder.thumb.setBackgroundResource(0);
            }
        }



        holder.clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the frame already chosen does nothing, so the file is not rewritten.
                if (frameId != previewActivity.getFrame()){
                    previewActivity.setFrame(frameId);

                    if (frameId != -1) {
                        // The old row is rebound to drop its highlight and the new one to gain it,
                        // before selectedPosition moves.
                        FrameAdapter.this.notifyItemChanged(FrameAdapter.this.selectedPosition);
                        FrameAdapter.this.notifyItemChanged(position);
                        FrameAdapter.this.selectedPosition = position;
                        FileHelper.delete(FileHelper.frameFile);
                        // Save the chosen frame scaled to the video size
                        try {
                            // The drawable is decoded at full size and stretched to the video
                            // dimensions without filtering, so the overlay has the same size as
                            // each video frame.
                            Bitmap bitmap = Bitmap.createScaledBitmap(
                                    BitmapFactory.decodeResource(previewActivity.getResources(), frameId),
                                    MyApplication.videoWidth,
                                    MyApplication.videoHeight,
                                    false
                            );
                            FileOutputStream fos = new FileOutputStream(FileHelper.frameFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            bitmap.recycle();
                            System.gc();
                        } catch (Exception e) {
                        }
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FrameViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }



}
