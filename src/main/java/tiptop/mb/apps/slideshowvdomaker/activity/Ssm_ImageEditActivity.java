package tiptop.mb.apps.slideshowvdomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.View;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import unnamed.AppUtils;
import unnamed.DraggableImageAdapter;
import unnamed.ImageItem;

/**
 * Arranges the chosen pictures: drag to reorder, remove, edit. Done opens the preview.
 */
public class Ssm_ImageEditActivity extends AppCompatActivity {
    public static boolean isEditEnabled = true;
    private DraggableImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_image_edit);
        if (getIntent().getBooleanExtra("isFromCameraNotification", false)) {
            // The camera's new pictures are the selection.
            MyApplication app = MyApplication.getInstance();
            app.resetSession();
            for (String path : AppUtils.cameraImages) {
                ImageItem item = new ImageItem();
                item.imagePath = path;
                item.bucketName = "Camera";
                app.addSelectedImage(item);
            }
        }
        adapter = new DraggableImageAdapter(this);
        RecyclerView arrange = findViewById(R.id.rvArrange);
        arrange.setLayoutManager(new GridLayoutManager(this, 3));
        arrange.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void clearView(RecyclerView view, RecyclerView.ViewHolder holder) {
                super.clearView(view, holder);
                // The cells keep the positions they were bound with; a rebind gives them their new ones.
                adapter.notifyDataSetChanged();
            }
        }).attachToRecyclerView(arrange);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        menu.removeItem(R.id.menu_clear);
        AppCompatTextView done = (AppCompatTextView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_done));
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Ssm_ImageEditActivity.this, Ssm_PreviewActivity.class));
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takeEditedImage(requestCode, resultCode, data)) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The edit screen's result (request 999, "ImgPath") takes the place of the picture at editPosition. */
    static boolean takeEditedImage(int requestCode, int resultCode, Intent data) {
        if (requestCode != 999 || resultCode != RESULT_OK || data == null) {
            return false;
        }
        ImageItem edited = new ImageItem();
        edited.imagePath = data.getStringExtra("ImgPath");
        edited.selectedCount = 1;
        MyApplication.getInstance().getSelectedImages().set(MyApplication.editPosition, edited);
        return true;
    }
}
