/*
 * Lets the user place stickers and styled text over one selected image, then saves the composed
 * layout as a JPEG and returns its path to the caller. onCreate shows the image picked by the
 * "position" extra, and the two bottom buttons open either a sticker picker, which loads asset
 * bitmaps by category, or a text dialog where typed text is styled by size, color, pattern, font
 * and shadow and then rasterized. Both routes end in a StickerView added to the sticker layer and
 * recorded in stickerViews, with the newest or last touched sticker in edit mode. The toolbar's
 * Done item marks a pending save that runs at once or after an interstitial ad closes.
 * SaveImageTask captures and crops the main layout on the UI thread, writes the file in the
 * background and finishes the activity with a result intent.
 */
package tiptop.mb.apps.slideshowvdomaker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ColorPickerView;
import unnamed.InterstitialAd;
import unnamed.OnColorSelectedListener;
import unnamed.FileHelper;
import unnamed.FontStyleAdapter;
import unnamed.FontUtil;
import unnamed.PatternAdapter;
import unnamed.StickerAdapter;
import unnamed.StickerView;

@SuppressLint({"NewApi"})
public class Ssm_AddTextAndStickerActivity extends AppCompatActivity implements View.OnClickListener {
    // Scratch bitmap and canvas that captureView fills; each call replaces both, so they hold only
    // the most recent capture.
    private static Bitmap viewBitmap = null;
    private static Canvas viewCanvas = null;
    // Set by captureAndTrim to the full, uncropped capture of mainLayout; the saved file is
    // written from the cropped copy instead.
    public static Bitmap cachedBitmap;
    // Set by the text dialog's save button to the rasterized, transparency-trimmed text just
    // before it becomes a sticker.
    public static Bitmap textBitmap;
    RelativeLayout blurLayout;
    RelativeLayout patternLayout;
    RelativeLayout sizeLayout;
    RelativeLayout styleLayout;
    SeekBar shadowSeekBar;
    SeekBar sizeSeekBar;
    SeekBar strokeSeekBar;
    // Color used by the stroke and shadow seek bars. It starts at 0, a fully transparent color, so
    // those bars draw nothing visible until a color is picked through strokeColorView.
    int strokeColor;
    // Path of the last JPEG written by SaveImageTask, or null after a failed write; finishSave
    // reads it to choose the result code.
    String savedPath;
    // Index into the application's selected images, read from the launching intent; it picks the
    // preview image.
    int position;
    TextView mainText;
    Typeface typeface;
    private FrameLayout mainLayout;
    private FrameLayout stickerLayout;
    // Holds 101 once the user asks to save, so a save deferred behind the interstitial still runs
    // when AdCloseHandler sees the ad close.
    private int pendingAction;
    private ImageView backButton;
    private ImageView doneButton;
    private ImageView previewImage;
    private ImageView saveButton;
    private InterstitialAd interstitialAd;
    private ImageView strokeColorView;
    // The sticker in edit mode; null until the first sticker is added, then kept pointing at the
    // sticker last added or touched.
    private StickerView activeSticker;
    private Dialog textDialog;
    // Every sticker currently on the sticker layer, in the order onTop maintains; onDeleteClick
    // removes an entry together with its view.
    private ArrayList<View> stickerViews;
    private StickerAdapter stickerAdapter;
    // Grid index last tapped in the sticker dialog.
    private int selectedSticker;

    // Asset paths of the current sticker category, each already prefixed with its folder by
    // loadStickers, so addAssetSticker can open them directly.
    private String[] stickerFiles;

    private Toolbar toolbar;
    private AppCompatTextView doneMenuView;
    MyApplication app;
    ImageView stickerButton;
    ImageView textButton;
    // The "positionPref" preferences, opened in showTextDialog; the keys "position" and
    // "posOfFontStyle" are read from it whenever the text dialog closes.
    public SharedPreferences prefs;
    EditText textInput;
    PatternAdapter patternAdapter;
    FontStyleAdapter fontAdapter;
    RecyclerView fontRecyclerView;
    GridView stickerGrid;
    RecyclerView patternRecyclerView;
    LinearLayout blurOptions;
    LinearLayout colorOptions;
    LinearLayout patternOptions;
    LinearLayout sizeOptions;
    LinearLayout styleOptions;
    RelativeLayout addTextLayout;
    RelativeLayout allDrawTextLayout;
    float textOffset = 0.0f;
    final Context context = this;
    // Shadow offsets passed to updateText; like shadowRadius, nothing in this class changes them
    // from 0.0.
    float shadowDx = 0.0F;
    float shadowDy = 0.0F;

    // Gesture listener for mainText that reports a double tap as handled, so the touch listener
    // returns true for it and the TextView's own touch handling skips that event. Other gestures
    // keep the SimpleOnGestureListener defaults.
    class IgnoreDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        IgnoreDoubleTapListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    // Attached to the interstitial in setupAds; it is where a save deferred by
    // SaveTextClickListener resumes.
    class AdCloseHandler extends AdListener {
        AdCloseHandler() {
        }

        @Override
        public void onAdClosed() {
            // 101 is the value SaveTextClickListener sets before calling show(), so the deferred save
            // runs here. reloadAd runs in every case.
            if (Ssm_AddTextAndStickerActivity.this.pendingAction == 101) {
                Ssm_AddTextAndStickerActivity.this.saveImage();
            }
            Ssm_AddTextAndStickerActivity.this.reloadAd();
        }
    }

    // No-op live callback for the stroke color picker; only the positive button's
    // ColorSelectListener applies a color.
    class EmptyColorSelectedListener implements OnColorSelectedListener {
        EmptyColorSelectedListener() {
        }

        @Override
        public void onColorSelected(int newColor) {
        }
    }

    // Positive button of the stroke color picker. It stores the color for the seek bars, drops any
    // pattern shader and calls updateText, whose zero radius removes the current shadow layer, so
    // the new color appears once a stroke or shadow bar moves again.
    class ColorSelectListener implements ColorPickerClickListener {
        ColorSelectListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            Ssm_AddTextAndStickerActivity.this.strokeColor = selectedColor;
            mainText.getPaint().setShader(null);
            updateText(currentText, shadowRadius, shadowDx, shadowDy);
        }
    }

    // Cancel handler for the stroke color picker; cancelling leaves strokeColor and the text
    // unchanged.
    class EmptyDialogClickListener implements DialogInterface.OnClickListener {
        EmptyDialogClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    // Done button of the text entry panel. It hides the keyboard, then either warns about empty
    // input or copies the typed text into currentText and mainText and hides the entry panel,
    // which unlocks the option tabs. The input box is cleared in both cases.
    class DoneTextClickListener implements View.OnClickListener {
        DoneTextClickListener() {
        }

        @Override
        public void onClick(View clickedView) {
            Log.d("tag1", "Done Click It...");
            Ssm_AddTextAndStickerActivity.closeInput(textInput);
            // Input made only of spaces is not equal to "" and is accepted.
            if (textInput.getText().toString().equals("")) {
                Toast.makeText(context, "add text first", Toast.LENGTH_SHORT).show();
            } else {
                // currentText is what later color, pattern and font changes re-apply through
                // updateText, so style changes keep this text.
                currentText = textInput.getText().toString();
                updateText(currentText, shadowRadius, shadowDx, shadowDy);
                addTextLayout.setVisibility(View.GONE);
                addTextLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                addTextLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
            }
            textInput.setText("");
        }
    }

    // Click handler of the Done action view that onCreateOptionsMenu puts in the toolbar.
    class SaveTextClickListener implements View.OnClickListener {
        SaveTextClickListener() {
        }

        @Override
        public void onClick(View clickedView) {
            // The active sticker leaves edit mode before SaveImageTask captures mainLayout.
            if (activeSticker != null) {
                Ssm_AddTextAndStickerActivity.this.activeSticker.setInEdit(false);
            }
            // 101 marks a pending save. When interstitialAd.isLoaded(), show() is called and saving
            // waits for AdCloseHandler.onAdClosed(); otherwise the save runs at once.
            pendingAction = 101;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                saveImage();
            }
        }
    }

    // Back arrow of the text dialog: closes it without adding a sticker, then clears the pattern
    // and font adapters' preferences only when a stored index is below -1. Missing keys read as 0
    // and leave them untouched.
    class DialogDismissListener implements View.OnClickListener {
        DialogDismissListener() {
        }

        @Override
        public void onClick(View v) {
            textDialog.dismiss();
            int currentPos = prefs.getInt("position", 0);
            int posOfFont = prefs.getInt("posOfFontStyle", 0);
            if (currentPos < -1) {
                patternAdapter.prefs.edit().clear().commit();
            }
            if (posOfFont < -1) {
                fontAdapter.prefs.edit().clear().commit();
            }
        }
    }

    // Shadow radius passed to updateText; it stays 0.0, and a radius of 0 makes setShadowLayer
    // remove the shadow layer.
    float shadowRadius = 0.0f;
    // Last text confirmed with Done; every updateText call writes it back into mainText.
    private String currentText = "";
    // Shadow color used by updateText; nothing in this class changes it from black.
    private int shadowColor = Color.BLACK;
    // Text size in sp last set by the size seek bar, always progress plus 30.
    private int textSize = 0;

    // Drawables for setPatternShader, indexed by pattern position; 11 entries, index 0 to 10, with
    // the plain drawable at index 0.
    int[] patterns = {R.drawable.plain, R.drawable.pattern_01,
            R.drawable.pattern_02, R.drawable.pattern_03, R.drawable.pattern_04,
            R.drawable.pattern_05, R.drawable.pattern_06, R.drawable.pattern_07,
            R.drawable.pattern_08, R.drawable.pattern_09, R.drawable.pattern_10};

    // Asset font files for setFontStyle, 19 entries indexed 0 to 18. The numbers in the names skip
    // 13 and 15, so an index is not the number in the name: index 12 is font14.TTF. Each string
    // must match its asset name exactly, extension case included.
    String[] fontFiles = {"font1.ttf",
            "font2.ttf", "font3.ttf", "font4.TTF", "font5.ttf", "font6.TTF",
            "font7.ttf", "font8.ttf", "font9.ttf",
            "font10.TTF",
            "font11.ttf",
            "font12.ttf",
            "font14.TTF",
            "font16.TTF",
            "font17.ttf",
            "font18.ttf",
            "font19.ttf",
            "font20.ttf",
            "font21.ttf"};

    // 11 drawables, the same count as patterns.
    int[] thumbnails = {R.drawable.ic_panel_none, R.drawable.thumb_pattern_01,
            R.drawable.thumb_pattern_02, R.drawable.thumb_pattern_03,
            R.drawable.thumb_pattern_04, R.drawable.thumb_pattern_05,
            R.drawable.thumb_pattern_06, R.drawable.thumb_pattern_07,
            R.drawable.thumb_pattern_08, R.drawable.thumb_pattern_09,
            R.drawable.thumb_pattern_10};

    // Renders a view into a new ARGB_8888 bitmap. A view that was never laid out reports a
    // measured height of 0, so it is measured with -2 for both specs, laid out at the origin at
    // that size and drawn; a laid-out view is drawn at its current size and position. The text
    // dialog's save button takes the first branch with a fresh ImageView.
    public static Bitmap captureView(View view) {
        Bitmap returnedBitmap;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(-2, -2);
            viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(viewCanvas);
            returnedBitmap = viewBitmap;
        } else {
            viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(),
                    view.getBottom());
            view.draw(viewCanvas);
            returnedBitmap = viewBitmap;
        }
        return returnedBitmap;
    }

    // Moves edit mode to newActiveSticker, turning it off on the previous sticker first, so these
    // calls leave one sticker in edit mode. newActiveSticker must not be null.
    private void setActiveSticker(StickerView newActiveSticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = newActiveSticker;
        activeSticker.setInEdit(true);
    }

    // Every call resets the shadow layer to shadowRadius, shadowDx, shadowDy and shadowColor.
    // Picking a color, pattern or font therefore replaces any glow or offset shadow set through
    // the stroke and shadow seek bars.
    private void updateText(String newText, float radius, float dx, float dy) {
        mainText.setText(newText);
        mainText.setShadowLayer(radius, dx, dy, shadowColor);
    }

    // Wraps a bitmap, here the rasterized text, in a StickerView, adds it at full size to the
    // sticker layer, records it in stickerViews and makes it the active sticker. addAssetSticker
    // follows the same steps for asset images.
    private void addStickerView(Bitmap sticker) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(sticker);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting drops the sticker from both the list and the layout.
                stickerViews.remove(stickerView);
                stickerLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView view) {
                // activeSticker is non-null here because setActiveSticker ran when this sticker
                // was added.
                activeSticker.setInEdit(false);
                activeSticker = view;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                // The target index is computed before the removal, so the element lands at the
                // end. Example with [A, B, C] and A tapped: index 2 is taken, removing A leaves
                // [B, C], and adding at 2 gives [B, C, A]. Only this list is reordered; the child
                // order of stickerLayout is not changed here.
                int position = stickerViews.indexOf(view);
                if (position != stickerViews.size() - 1) {
                    stickerViews
                            .add(stickerViews.size() - 1, stickerViews.remove(position));
                }
            }
        });
        // Each sticker view fills the sticker layer.
        stickerLayout.addView(stickerView,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);
    }

    // Binds the activity's own views; it must run after setContentView and before setupToolbar and
    // setClickListeners, which use these fields.
    private void findViews() {
        previewImage = findViewById(R.id.imgEditStickerText);
        stickerButton = findViewById(R.id.btnSticker);
        textButton = findViewById(R.id.btnText);
        stickerLayout = findViewById(R.id.flSticker);
        mainLayout = findViewById(R.id.flMain);
        toolbar = findViewById(R.id.toolbar);
    }

    // Decodes the asset at stickerFiles[position], a folder-prefixed path from loadStickers, and
    // adds it as the active sticker. The stream is closed by try-with-resources; if opening fails
    // the stack trace is printed and bm is still null when given to setBitmap.
    private void addAssetSticker(int position) {
        Bitmap bm = null;
        try (InputStream asset = getAssets().open(stickerFiles[position])) {
            bm = BitmapFactory
                    .decodeStream(asset);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(bm);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(sticker);
                stickerLayout.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView view) {
                activeSticker.setInEdit(false);
                activeSticker = view;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView view) {
                // Same reordering as in addStickerView: the index is taken before the removal, so
                // the sticker moves to the end of stickerViews.
                int position = stickerViews.indexOf(view);
                if (position != stickerViews.size() - 1) {
                    stickerViews
                            .add(stickerViews.size() - 1, stickerViews.remove(position));
                }
            }
        });
        stickerLayout.addView(sticker,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(sticker);

        setActiveSticker(sticker);
    }

    // Hides the keyboard 100 ms later through the view's message queue.
    public static void closeInput(final View view) {
        view.postDelayed(new HideKeyboardRunnable(view), 100L);
    }

    // Requires a "position" extra that indexes the selected images; that image path is handed to
    // Glide to fill previewImage. stickerViews is created here, so stickers can only be added after this
    // runs.
    private void setupToolbar() {
        // MyApplication holds the list of selected images that position indexes.
        app = MyApplication.getInstance();
        Bundle extra = getIntent().getExtras();
        position = extra.getInt("position");
        // Glide loads the image asynchronously, so this method returns before previewImage shows
        // it.
        Glide.with(context).load(app.getSelectedImages().get(position).imagePath).into(previewImage);
        System.gc();
        stickerViews = new ArrayList<>();
        toolbar.setTitle(getResources().getString(R.string.add_text_sticker));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // Applies the shared font to each TextView that is a direct child of the toolbar, such as
        // the title view set just above; deeper descendants are not visited.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);

            if (view instanceof TextView) {
                ((TextView) view).setTypeface(FontUtil.getTypeface(this));
            }
        }
        // Installing the toolbar as the action bar lets onCreateOptionsMenu put the Done item into
        // it.
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tvSticker)).setTypeface(FontUtil.getTypeface(this));
        ((TextView) findViewById(R.id.tvText)).setTypeface(FontUtil.getTypeface(this));
    }

    // The activity itself handles these clicks in onClick, dispatching on view id.
    private void setClickListeners() {
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
    }

    // Loads the banner and an interstitial; AdCloseHandler reloads the interstitial after each
    // close, so another one can be shown at the next save.
    private void setupAds() {
        ((AdView) findViewById(R.id.adView))
                .loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_inter_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdCloseHandler());
    }

    // Starts SaveImageTask; execute receives the Void[] itself as its varargs array, so the cast
    // to Void[] in doInBackground holds.
    private void saveImage() {
        new SaveImageTask().execute(new Void[0]);
    }

    // Requests a fresh interstitial; called from AdCloseHandler after every close.
    private void reloadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Captures the main layout and crops it to the bounds of its non-transparent pixels.
    @SuppressLint({"NewApi"})
    private Bitmap captureAndTrim() {
        // A separate bitmap is made from the drawing cache before caching is turned off again, so
        // the result does not rely on the cache afterwards.
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap picBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            picBitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainLayout.setDrawingCacheEnabled(false);
        cachedBitmap = picBitmap;
        int height = picBitmap.getHeight();
        int width = picBitmap.getWidth();
        int bottom = height;
        int top = height;
        int right = width;
        int left = width;
        // Scans column by column for pixels whose packed ARGB value is not 0. left and top keep
        // the smallest x and y found; right and bottom keep the smallest distance to the far edge,
        // width - x and height - y, which is why they start at width and height.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (picBitmap.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (width - x < right) {
                        right = width - x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (height - y < bottom) {
                        bottom = height - y;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // Crop width is width - left - right + 1. Example with width 10 and non-zero pixels in
        // columns 2 to 7: left is 2, right is 10 - 7 = 3, so the crop is 10 - 2 - 3 + 1 = 6
        // columns, 2 through 7; rows work the same way. The crop needs at least one non-zero
        // pixel.
        return Bitmap.createBitmap(picBitmap, left, top
                , width - left - right + 1, height - top - bottom + 1);
    }


    // Returns the smallest rectangle holding every pixel with alpha above 0, or null when there is
    // none. Example: a 200 by 80 bitmap whose visible pixels span x 10 to 149 and y 5 to 60 yields
    // a 140 by 56 bitmap starting at (10, 5). The text dialog uses it to drop the empty margin
    // around the rendered text.
    Bitmap trimTransparent(Bitmap bmp) {
        int smallX = bmp.getWidth();
        int largeX = -1;
        int smallY = bmp.getHeight();
        int largeY = -1;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // Alpha is the top byte of the packed ARGB int, so a pixel with alpha 0 counts as
                // empty whatever its color bits hold, unlike the non-zero test in captureAndTrim.
                int alpha = (bmp.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < smallX)
                        smallX = x;
                    if (x > largeX)
                        largeX = x;
                    if (y < smallY)
                        smallY = y;
                    if (y > largeY)
                        largeY = y;
                }
            }
        }
        // The start values, full size against -1, stay crossed only when no pixel was visible.
        if (largeX < smallX || largeY < smallY)
            return null;
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    // Builds a fresh text dialog on each call and rebinds every dialog field to the new views, so
    // styling applied to the previous mainText does not carry over. Option tabs stay locked until
    // text is confirmed with Done, and the dialog's save button turns the styled text into a
    // sticker.
    protected void showTextDialog() {
        textDialog = new Dialog(this, R.style.AppTheme);
        // The title feature must be turned off before setContentView.
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background so only the layout's own drawing shows.
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The keyboard resizes the dialog instead of covering it.
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        textDialog.setContentView(R.layout.dialog_text);
        // Tab labels kept as locals; every tab listener below captures them to reset the other
        // tabs' colors.
        TextView tvSize = textDialog.findViewById(R.id.tvSize);
        TextView tvColor = textDialog.findViewById(R.id.tvColor);
        TextView tvPattern = textDialog.findViewById(R.id.tvPattern);
        TextView tvStroke = textDialog.findViewById(R.id.tvStroke);
        TextView tvStyle = textDialog.findViewById(R.id.tvStyle);
        tvSize.setTypeface(FontUtil.getTypeface(Ssm_AddTextAndStickerActivity.this));
        tvColor.setTypeface(FontUtil.getTypeface(Ssm_AddTextAndStickerActivity.this));
        tvStyle.setTypeface(FontUtil.getTypeface(Ssm_AddTextAndStickerActivity.this));
        tvPattern.setTypeface(FontUtil.getTypeface(Ssm_AddTextAndStickerActivity.this));
        tvStroke.setTypeface(FontUtil.getTypeface(Ssm_AddTextAndStickerActivity.this));
        TextView tvDialog = textDialog.findViewById(R.id.tvNavText);
        tvDialog.setTypeface(FontUtil.getTypeface(Ssm_AddTextAndStickerActivity.this));
        // mainText is the styled preview that the size, color, pattern, font and shadow controls
        // all change and that the save button rasterizes.
        mainText = textDialog.findViewById(R.id.tvMainText);
        mainText.setTextColor(getResources().getColor(R.color.black));
        doneButton = textDialog.findViewById(R.id.imgBtnAddTextDone);
        allDrawTextLayout = textDialog
                .findViewById(R.id.rlAllDrawText);
        sizeLayout = textDialog.findViewById(R.id.rlTextSize);
        blurLayout = textDialog.findViewById(R.id.rlTextBlur);
        patternLayout = textDialog
                .findViewById(R.id.rlTextPattern);
        styleLayout = textDialog
                .findViewById(R.id.rlTextStyle);
        addTextLayout = textDialog.findViewById(R.id.rlAddText);
        sizeOptions = textDialog
                .findViewById(R.id.llTextSize);
        colorOptions = textDialog
                .findViewById(R.id.llTextColor);
        patternOptions = textDialog
                .findViewById(R.id.llTextPattern);
        styleOptions = textDialog
                .findViewById(R.id.llTextStyle);
        blurOptions = textDialog
                .findViewById(R.id.llTextBlur);
        backButton = textDialog.findViewById(R.id.imgBack);
        saveButton = textDialog
                .findViewById(R.id.imgSave);
        strokeColorView = textDialog.findViewById(R.id.ivColorForStroke);
        sizeSeekBar = textDialog
                .findViewById(R.id.skbTextSize);
        strokeSeekBar = textDialog
                .findViewById(R.id.skbTextStock);
        shadowSeekBar = textDialog
                .findViewById(R.id.skbTextShadow);
        patternRecyclerView = textDialog
                .findViewById(R.id.gvTextPattern);
        fontRecyclerView = textDialog
                .findViewById(R.id.gvFontstyle);
        textInput = textDialog.findViewById(R.id.edtText);
        // Must be set before any close path runs, since both DialogDismissListener and the save
        // button read it.
        prefs = context.getSharedPreferences("positionPref", Context.MODE_PRIVATE);
        backButton.setOnClickListener(new DialogDismissListener());
        // Runs only when the inflated layout has the entry panel GONE; it then opens the entry
        // panel, copies mainText's text into the input and hides the four option panels.
        if (addTextLayout.getVisibility() == View.GONE) {
            addTextLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.push_up_out));
            addTextLayout.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.push_up_in));
            addTextLayout.setVisibility(View.VISIBLE);
            textInput.setText(mainText.getText());
            blurLayout.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.GONE);
            patternLayout.setVisibility(View.GONE);
            styleLayout.setVisibility(View.GONE);
        }
        // Double taps on the preview text are consumed before the TextView's own touch handling
        // sees them.
        final GestureDetector gestureDetector = new GestureDetector(
                new IgnoreDoubleTapListener());
        mainText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View touchedView, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        doneButton.setOnClickListener(new DoneTextClickListener());

        // Size tab. Like the tabs below, it only warns while mainText is empty or the entry panel
        // is still visible. Otherwise it toggles its panel and highlight, then hides the other
        // option panels and clears the other tabs' highlight.
        sizeOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mainText.getText().toString().equalsIgnoreCase("") || addTextLayout.getVisibility() != View.GONE) {
                    Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                } else {
                    if (sizeLayout.getVisibility() == View.GONE) {
                        sizeLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        sizeLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        sizeLayout.setVisibility(View.VISIBLE);
                        sizeOptions.setBackgroundColor(getResources().getColor(
                                R.color.colorPrimaryDarkShadow));
                        tvSize.setTextColor(getResources().getColor(
                                R.color.white));
                    } else {
                        sizeOptions.setBackgroundColor(0);
                        tvSize.setTextColor(getResources().getColor(
                                R.color.text_color));
                        sizeLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        sizeLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        sizeLayout.setVisibility(View.GONE);
                    }
                    tvColor.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvStyle.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvPattern.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvStroke.setTextColor(getResources().getColor(
                            R.color.text_color));
                    colorOptions.setBackgroundColor(0);
                    styleOptions.setBackgroundColor(0);
                    patternOptions.setBackgroundColor(0);
                    blurOptions.setBackgroundColor(0);
                    styleLayout.setVisibility(View.GONE);
                    patternLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
            }
        });

        // Color tab: opens a color picker for the text fill instead of a panel. The resets after
        // the if-else run in both cases, so a click while locked also closes the other panels.
        colorOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (mainText.getText().toString().equalsIgnoreCase("") || addTextLayout.getVisibility() != View.GONE) {
                    Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                    colorOptions.setBackgroundColor(0);
                } else {
                    colorOptions.setBackgroundColor(getResources().getColor(
                            R.color.colorPrimaryDarkShadow));
                    tvColor.setTextColor(getResources().getColor(
                            R.color.white));

                    ColorPickerDialogBuilder
                            .with(context)
                            .setTitle("Choose color")
                            .initialColor(getResources().getColor(
                                    R.color.white))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new EmptyColorListener())
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    // Clearing the shader first lets the plain color show,
                                    // dropping any chosen pattern; updateText then removes any
                                    // stroke or shadow set by the seek bars.
                                    mainText.getPaint().setShader(null);
                                    mainText.setTextColor(selectedColor);
                                    updateText(currentText, shadowRadius, shadowDx, shadowDy);
                                    colorOptions.setBackgroundColor(0);
                                    tvColor.setTextColor(getResources()
                                            .getColor(R.color.text_color));
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    colorOptions.setBackgroundColor(0);
                                    tvColor.setTextColor(getResources()
                                            .getColor(R.color.text_color));

                                }
                            }).build().show();

                }
                blurLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                patternLayout.setVisibility(View.GONE);
                tvSize.setTextColor(getResources().getColor(
                        R.color.text_color));
                tvStyle.setTextColor(getResources().getColor(
                        R.color.text_color));
                tvPattern.setTextColor(getResources().getColor(
                        R.color.text_color));
                tvStroke.setTextColor(getResources().getColor(
                        R.color.text_color));
                sizeOptions.setBackgroundColor(0);
                styleOptions.setBackgroundColor(0);
                patternOptions.setBackgroundColor(0);
                blurOptions.setBackgroundColor(0);
            }

            class EmptyColorListener implements OnColorSelectedListener {
                @Override
                public void onColorSelected(int newColor) {
                }
            }
        });

        // Swatch that picks the color the stroke and shadow seek bars draw with;
        // ColorSelectListener stores it.
        strokeColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainText.getText().toString().equalsIgnoreCase("") || addTextLayout.getVisibility() != View.GONE) {
                    Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();


                } else {
                    ColorPickerDialogBuilder
                            .with(context)
                            .setTitle("Choose color")
                            .initialColor(getResources().getColor(
                                    R.color.colorPrimary))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new EmptyColorSelectedListener())
                            .setPositiveButton("ok", new ColorSelectListener())
                            .setNegativeButton("cancel", new EmptyDialogClickListener()).build().show();
                }
            }
        });

        // Style tab; on each unlocked click it also builds a new FontStyleAdapter over fontFiles
        // in a horizontal list, whichever way the panel toggled.
        styleOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mainText.getText().toString().equalsIgnoreCase("") || addTextLayout.getVisibility() != View.GONE) {
                    Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();

                } else {
                    if (styleLayout.getVisibility() == View.GONE) {
                        styleLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        styleLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        styleLayout.setVisibility(View.VISIBLE);
                        styleOptions.setBackgroundColor(getResources().getColor(
                                R.color.colorPrimaryDarkShadow));
                        tvStyle.setTextColor(getResources().getColor(
                                R.color.white));
                    } else {
                        styleLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        styleLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        styleLayout.setVisibility(View.GONE);
                        styleOptions.setBackgroundColor(0);
                        tvStyle.setTextColor(getResources().getColor(
                                R.color.text_color));
                    }
                    blurLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                    patternLayout.setVisibility(View.GONE);
                    tvSize.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvColor.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvPattern.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvStroke.setTextColor(getResources().getColor(
                            R.color.text_color));
                    sizeOptions.setBackgroundColor(0);
                    colorOptions.setBackgroundColor(0);
                    patternOptions.setBackgroundColor(0);
                    blurOptions.setBackgroundColor(0);
                    // fontAdapter is first assigned here; setFontStyle takes an index into the
                    // same fontFiles array.
                    fontAdapter = new FontStyleAdapter(
                            Ssm_AddTextAndStickerActivity.this, fontFiles);
                    fontRecyclerView
                            .setLayoutManager(new LinearLayoutManager(
                                    Ssm_AddTextAndStickerActivity.this,
                                    LinearLayoutManager.HORIZONTAL, false));
                    fontRecyclerView.setAdapter(fontAdapter);
                }

            }
        });

        // Pattern tab; it rebuilds a PatternAdapter over patterns on each unlocked click, the same
        // way the style tab rebuilds the font list.
        patternOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mainText.getText().toString().equalsIgnoreCase("") || addTextLayout.getVisibility() != View.GONE) {
                    Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();

                } else {
                    if (patternLayout.getVisibility() == View.GONE) {
                        patternLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        patternLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        patternLayout.setVisibility(View.VISIBLE);
                        patternOptions.setBackgroundColor(getResources().getColor(
                                R.color.colorPrimaryDarkShadow));
                        tvPattern.setTextColor(getResources().getColor(
                                R.color.white));
                    } else {
                        patternOptions.setBackgroundColor(0);
                        tvPattern.setTextColor(getResources().getColor(
                                R.color.text_color));
                        patternLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        patternLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        patternLayout.setVisibility(View.GONE);
                    }
                    blurLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                    styleLayout.setVisibility(View.GONE);
                    tvSize.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvColor.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvStyle.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvStroke.setTextColor(getResources().getColor(
                            R.color.text_color));
                    sizeOptions.setBackgroundColor(0);
                    colorOptions.setBackgroundColor(0);
                    styleOptions.setBackgroundColor(0);
                    blurOptions.setBackgroundColor(0);
                    patternAdapter = new PatternAdapter(Ssm_AddTextAndStickerActivity.this, patterns);
                    patternRecyclerView
                            .setLayoutManager(new LinearLayoutManager(context,
                                    LinearLayoutManager.HORIZONTAL, false));
                    patternRecyclerView.setAdapter(patternAdapter);
                }

            }
        });

        // Stroke tab, labelled by tvStroke; it toggles blurLayout and highlights blurOptions.
        blurOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mainText.getText().toString().equalsIgnoreCase("") || addTextLayout.getVisibility() != View.GONE) {
                    Toast.makeText(context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();

                } else {
                    if (blurLayout.getVisibility() == View.GONE) {
                        blurLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        blurLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        blurLayout.setVisibility(View.VISIBLE);
                        blurOptions.setBackgroundColor(getResources().getColor(
                                R.color.colorPrimaryDarkShadow));
                        tvStroke.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        blurOptions.setBackgroundColor(0);
                        tvStroke.setTextColor(getResources().getColor(
                                R.color.text_color));
                        blurLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_in));
                        blurLayout.startAnimation(AnimationUtils
                                .loadAnimation(getApplicationContext(),
                                        R.anim.push_up_out));
                        blurLayout.setVisibility(View.GONE);
                    }
                    sizeLayout.setVisibility(View.GONE);
                    patternLayout.setVisibility(View.GONE);
                    styleLayout.setVisibility(View.GONE);
                    tvSize.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvColor.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvStyle.setTextColor(getResources().getColor(
                            R.color.text_color));
                    tvPattern.setTextColor(getResources().getColor(
                            R.color.text_color));
                    sizeOptions.setBackgroundColor(0);
                    colorOptions.setBackgroundColor(0);
                    styleOptions.setBackgroundColor(0);
                    patternOptions.setBackgroundColor(0);
                }
            }
        });

        // The starting progress is set before the listener is attached, so it does not resize the
        // text; only later changes do.
        sizeSeekBar.setProgress(10);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress maps to sp with an offset of 30, so progress 10 means 40 sp;
                // setTextSize(float) takes sp.
                textSize = progress + 30;
                mainText.setTextSize(textSize);
            }
        });

        strokeSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // Progress is the glow radius with no offset, drawn in strokeColor, and
                    // progress 0 removes the shadow layer. A paint has one shadow layer, so this
                    // replaces whatever the shadow bar set.
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        Log.d("tag111","Progress of Stroke : " + progress);
                        mainText.setShadowLayer(progress, 0.0F, 0.0F,
                                strokeColor);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        // As with the size bar, this start value is set before the listener, so no shadow is
        // applied yet.
        shadowSeekBar.setProgress(15);
        shadowSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Progress 10 is the neutral point: progress 15 gives an offset of 5 to
                        // the right and down, and progress 0 gives -10, up and to the left. The
                        // radius is fixed at 2 and the color is strokeColor, replacing any glow
                        // from the stroke bar.
                        int offset = progress - 10;
                        mainText.setShadowLayer(2.0F, offset, offset, strokeColor);
                    }
                });


        // Enabling the cache lets getDrawingCache below return the text's current rendering.
        mainText.setDrawingCacheEnabled(true);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only text already shown in mainText counts, so text must be confirmed with Done
                // before saving.
                if (mainText.getText().toString().equals("")) {
                    Toast.makeText(context, R.string.add_text_first_to_continue, Toast.LENGTH_SHORT).show();
                } else {
                    // The cached rendering goes into a new ImageView that was never laid out, so
                    // captureView measures it and draws it at its own size. trimTransparent then
                    // crops the empty margin before the bitmap becomes a sticker.
                    ImageView imageView = new ImageView(getApplicationContext());
                    mainText.buildDrawingCache();
                    imageView
                            .setImageBitmap(mainText.getDrawingCache());
                    imageView.setVisibility(View.GONE);
                    textBitmap = captureView(imageView);
                    textBitmap = trimTransparent(textBitmap);
                    addStickerView(textBitmap);
                    textDialog.dismiss();

                    // Same preference check as the back arrow: the adapters' preferences are
                    // cleared only for stored indexes below -1.
                    final int currentPos = prefs.getInt("position", 0);
                    final int posOfFont = prefs.getInt("posOfFontStyle", 0);
                    if (currentPos < -1) {
                        patternAdapter.prefs.edit().clear().commit();
                    }

                    if (posOfFont < -1) {
                        fontAdapter.prefs.edit().clear().commit();

                    }
                }


            }
        });
        textDialog.show();


        // A back key release that was not cancelled closes the dialog and consumes the event.
        // Every other key event returns false, so the dialog's default handling applies, including
        // the back key's press.
        textDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    textDialog.dismiss();
                } else {
                    Intent backIntent = new Intent(Ssm_AddTextAndStickerActivity.this,
                            Ssm_ImageSelectionActivity.class);
                    backIntent.putExtra("position", position);
                    return false;
                }
                return true;
            }
        });
        // Reinstalls the input's existing key listener, then focuses the input and asks the input
        // method to show the keyboard implicitly.
        final KeyListener listener = textInput.getKeyListener();
        textInput.setKeyListener(null);
        textInput.setKeyListener(listener);
        textInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);


    }

    // Tiles patterns[position] with REPEAT in both directions as the paint shader of mainText, so
    // the pattern fills the glyphs in place of the solid text color. position must be 0 to 10, and
    // each call decodes the drawable again.
    public void setPatternShader(int position) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(), patterns[position]);
        mainText.getPaint().setShader(
                new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT));
        updateText(currentText, shadowRadius, shadowDx, shadowDy);
    }

    // Replaces stickerFiles with the names in one asset folder, each prefixed with the folder: in
    // "animalstickers", a file "a.png" becomes "animalstickers/a.png". On an IOException
    // stickerFiles stays null. A new adapter is set on stickerGrid, which showStickerDialog must
    // already have bound.
    public void loadStickers(String folder) {
        stickerFiles = null;
        try {
            stickerFiles = getAssets().list(folder);
            for (int i = 0; i < stickerFiles.length; i++) {
                stickerFiles[i] = folder + "/" + stickerFiles[i];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerFiles);
        stickerGrid.setAdapter(stickerAdapter);

    }

    // Builds the sticker picker on each call. It opens on the animal folder, and each category tab
    // routes through onClick to loadStickers, which swaps stickerFiles and the grid adapter. A
    // grid tap indexes the current stickerFiles, adds that asset as a sticker and closes the
    // dialog.
    public void showStickerDialog() {

        final Dialog stickerDialog = new Dialog(this);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.dialog_sticker);
        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside the dialog cancels it without adding a sticker.
        stickerDialog.setCanceledOnTouchOutside(true);

        ImageView animalTab = stickerDialog.findViewById(R.id.imgC1);
        ImageView monsterTab = stickerDialog.findViewById(R.id.imgC2);
        ImageView loveTab = stickerDialog.findViewById(R.id.imgC3);
        ImageView weddingTab = stickerDialog.findViewById(R.id.imgC4);
        ImageView mixTab = stickerDialog.findViewById(R.id.imgC5);
        ImageView partyTab = stickerDialog.findViewById(R.id.imgC6);
        stickerGrid = stickerDialog.findViewById(R.id.gvStickerList);
        loadStickers("animalstickers");
        animalTab.setOnClickListener(this);
        monsterTab.setOnClickListener(this);
        loveTab.setOnClickListener(this);
        weddingTab.setOnClickListener(this);
        mixTab.setOnClickListener(this);
        partyTab.setOnClickListener(this);
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerFiles);
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedSticker = position;
                addAssetSticker(selectedSticker);
                stickerDialog.dismiss();
            }
        });
        stickerDialog.show();
    }

    // Loads fontFiles[position] from assets as the typeface of mainText and re-applies currentText
    // through updateText; position must be 0 to 18.
    public void setFontStyle(int position) {

        typeface = Typeface.createFromAsset(getAssets(),
                fontFiles[position]);

        mainText.setTypeface(typeface);

        updateText(currentText, shadowRadius, shadowDx, shadowDy);

    }

    // Runnable posted by closeInput; it hides the keyboard for the view's window, using
    // HIDE_NOT_ALWAYS so a keyboard opened with SHOW_FORCED stays up.
    static class HideKeyboardRunnable implements Runnable {
        private final View view;

        HideKeyboardRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Shared click handler for the sticker and text buttons, the main layout and the six category
    // tabs of the sticker dialog, matched by view id.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSticker:
                showStickerDialog();
                return;
            case R.id.btnText:
                showTextDialog();
                return;
            // A click on the main layout ends edit mode on the active sticker; activeSticker keeps
            // its value.
            case R.id.flMain:
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                    return;
                }
                return;
            case R.id.imgC1:
                loadStickers("animalstickers");
                return;
            case R.id.imgC2:
                loadStickers("monsterstickers");
                return;
            case R.id.imgC3:
                loadStickers("lovestickers");
                return;
            case R.id.imgC4:
                loadStickers("weddingstickers");
                return;
            case R.id.imgC5:
                loadStickers("mixstickers");
                return;
            case R.id.imgC6:
                loadStickers("partystickers");
                return;
            default:
                return;
        }
    }

    // Order matters: setContentView before any lookup, findViews before setupToolbar uses
    // previewImage and toolbar, and setClickListeners after the views exist.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_add_text_and_sticker);
        setupAds();
        findViews();
        setupToolbar();
        setClickListeners();
    }

    // Turns the save item's action view into a styled "Done" label; tapping it runs
    // SaveTextClickListener, which starts the save.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_text_sticker, menu);
        // The action view of action_save must be an AppCompatTextView, or the cast fails.
        doneMenuView = (AppCompatTextView) MenuItemCompat.getActionView(menu.findItem(R.id.action_save));
        doneMenuView.setText("Done");
        doneMenuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        doneMenuView.setGravity(Gravity.CENTER);
        doneMenuView.setPadding(0, 0,
                (int) getResources().getDimension(R.dimen.dp_4), 0);
        doneMenuView.setTextColor(ContextCompat.getColor(this, R.color.white));
        doneMenuView.setTypeface(FontUtil.getTypeface(this));
        doneMenuView.setTypeface(FontUtil.getTypeface(this));
        doneMenuView.setOnClickListener(new SaveTextClickListener());
        return true;
    }

    // Both onCreateView overrides only delegate to the superclass.
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    // The home button acts like the back button; every item is reported as handled.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    // Raw AsyncTask that saves the composed image: onPreExecute captures and crops mainLayout and
    // shows a non-cancelable progress dialog, doInBackground writes the JPEG, and onPostExecute
    // hands over to finishSave.
    public class SaveImageTask extends AsyncTask {
        private ProgressDialog progressDialog;
        // Captured in onPreExecute, on the UI thread that draws the layout.
        private Bitmap picture;

        @SuppressLint({"SimpleDateFormat"})
        protected Void saveTextImage(Void... params) {
            Log.v("TAG", "saveImageInCache is called");
            // Creates the output folder and any missing parents on first use.
            if (!FileHelper.imageDir.exists()) {
                FileHelper.imageDir.mkdirs();
            }
            // The name is the current local time as an eight-digit date, an underscore and a
            // six-digit time, so two saves in the same second share a name and the second write
            // replaces the first file.
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
            File myFile = new File(FileHelper.imageDir, fileName);
            myFile.renameTo(myFile);
            // savedPath is set before writing and cleared when the write below throws, so
            // finishSave reports no picture.
            savedPath = FileHelper.imageDir + "/" + fileName;
            Log.d("cache uri=", savedPath);
            // Writes JPEG at quality 100, and try-with-resources closes the stream. After the
            // write, a media scanner broadcast asks for the new file to be added to the media
            // store.
            try (OutputStream stream = new FileOutputStream(myFile)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Ssm_AddTextAndStickerActivity.this.savedPath)));
                sendBroadcast(i);
            } catch (Exception e) {
                e.printStackTrace();
                savedPath = null;
            }
            return null;
        }

        /**
         * Runs on the UI thread after saving. Errors from dismissing the dialog are caught, so the
         * result is always set and the activity finishes. It is RESULT_OK, with the
         * path carried as "ImgPath", or RESULT_CANCELED when nothing was saved.
         */
        protected void finishSave(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent imageAddTextIntent = new Intent(Ssm_AddTextAndStickerActivity.this, Ssm_ImageEditActivity.class);
            Log.d("TAG", "Image AddText Path :- " + Ssm_AddTextAndStickerActivity.this.savedPath);
            imageAddTextIntent.putExtra("ImgPath", Ssm_AddTextAndStickerActivity.this.savedPath);
            setResult(savedPath == null ? RESULT_CANCELED : RESULT_OK, imageAddTextIntent);
            finish();
        }

        /**
         * Runs on a worker thread and only writes the bitmap that onPreExecute captured.
         */
        @Override
        @SuppressLint({"SimpleDateFormat"})
        protected Object doInBackground(Object[] objects) {
            return saveTextImage((Void[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            finishSave((Void) o);
        }

        /**
         * Runs on the UI thread, where views may be drawn, so the capture happens here rather than
         * in the background.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            picture = Ssm_AddTextAndStickerActivity.this.captureAndTrim();
            this.progressDialog = new ProgressDialog(Ssm_AddTextAndStickerActivity.this);
            this.progressDialog.setMessage("Saving image");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
