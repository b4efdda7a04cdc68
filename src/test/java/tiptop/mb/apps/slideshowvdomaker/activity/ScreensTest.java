/*
 * Drives the app's screens through real clicks and checks the intents they start, their toasts and
 * the shared MyApplication state: selected images, theme, music and folders. Before each test,
 * Host.setUp places three Camera pictures and grants storage. Screens open through Robolectric's
 * full lifecycle. selectCameraPictures fills the selection directly in app state, without the UI.
 * Started activities and services are only recorded, so the full-run test follows each intent with
 * openNext and runs services by hand with runService.
 */
package tiptop.mb.apps.slideshowvdomaker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tiptop.mb.apps.slideshowvdomaker.activity.Host.child;
import static tiptop.mb.apps.slideshowvdomaker.activity.Host.idleUntil;
import static tiptop.mb.apps.slideshowvdomaker.activity.Host.nextStarted;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import tiptop.mb.apps.slideshowvdomaker.service.CreateVideoService;
import tiptop.mb.apps.slideshowvdomaker.service.ImageCreatorService;
import unnamed.FileHelper;
import unnamed.ImageItem;
import unnamed.PrefManager;
import unnamed.ThemeType;

/**
 * Native graphics make bitmaps decode and draw for real, so drawables appear and saved pictures
 * have real widths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * The application state that the screens change and the assertions read.
     */
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        Host.setUp(true);
        app = MyApplication.getInstance();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume and makes the window visible, so views are laid
        // out before a test touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void selectCameraPictures() {
        // Folders must be loaded first. "Camera" is the folder Host.setUp fills, so all three
        // pictures end up selected.
        app.loadImageFolders();
        for (ImageItem item : app.getImagesByFolder("Camera")) {
            app.addSelectedImage(item);
        }
    }

    /** The editor on the first selected picture, once the picture shows. */
    private Ssm_AddTextAndStickerActivity openEditor() throws InterruptedException {
        selectCameraPictures();
        // "position" indexes the selected images, so 0 edits the first of them.
        Ssm_AddTextAndStickerActivity editor = open(Ssm_AddTextAndStickerActivity.class, new Intent().putExtra("position", 0));
        ImageView picture = (ImageView) editor.findViewById(R.id.imgEditStickerText);
        // The picture loads asynchronously; waiting for its drawable keeps a later save from
        // capturing an empty view.
        idleUntil(() -> picture.getDrawable() != null);
        return editor;
    }

    private static void tapMenuAction(Activity activity, int toolbarId, int itemId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(toolbarId);
        // The click is performed on the item's action view; a null action view would throw here.
        toolbar.getMenu().findItem(itemId).getActionView().performClick();
    }

    @Test
    public void theLauncherOpensEachScreen() {
        Ssm_LauncherActivity launcher = open(Ssm_LauncherActivity.class, null);
        // getNextStartedActivity removes the oldest queued start, so each check sees exactly the
        // intent from the click before it.
        launcher.findViewById(R.id.btnCreateVideo).performClick();
        assertEquals(Ssm_ImageSelectionActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        launcher.findViewById(R.id.btnViewVideo).performClick();
        assertEquals(Ssm_VideoAlbumActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        launcher.findViewById(R.id.btnSetting).performClick();
        assertEquals(Ssm_SettingsActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());

        // With checkActivities on, starting an intent that no activity resolves throws, as the
        // market link does here. The screen then shows the toast. Checking is turned off again so
        // the share intent is recorded.
        shadowOf(app).checkActivities(true);
        shadowOf(launcher).clickMenuItem(R.id.action_rate_us);
        shadowOf(app).checkActivities(false);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        shadowOf(launcher).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_SEND, nextStarted(launcher).getAction());

        // Back on the launcher starts Start_Activity and closes the launcher.
        launcher.onBackPressed();
        assertEquals(Start_Activity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theLauncherAsksForStorageBeforeAnything() throws Exception {
        // Read permission is withdrawn before the launcher opens, so no folders load and Settings
        // must ask first.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Ssm_LauncherActivity launcher = open(Ssm_LauncherActivity.class, null);
        assertTrue(app.getImageFolders().isEmpty());
        launcher.findViewById(R.id.btnSetting).performClick();
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every queued start; none of them may name the settings screen while permission is
        // missing.
        for (Intent next = nextStarted(launcher); next != null; next = nextStarted(launcher)) {
            assertFalse(String.valueOf(next.getComponent()).contains("Settings"));
        }

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is set on the shadow first. The result is then delivered with request code 1
        // and empty arrays, after which the folders load and give just "Camera".
        launcher.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(Collections.singletonList("Camera"), app.getImageFolders());
    }

    @Test
    public void theLauncherPromptsForAutoStartAndJumpsToProgressWhileAVideoIsMade() {
        // With this manufacturer, the launcher's first start is the auto-start prompt, naming the
        // app "Security".
        ShadowBuild.setManufacturer("Xiaomi");
        Ssm_LauncherActivity launcher = open(Ssm_LauncherActivity.class, null);
        Intent prompt = nextStarted(launcher);
        assertEquals(Ssm_CustomPermissionActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("Security", prompt.getStringExtra("APPNAME"));

        // A running CreateVideoService is faked in the activity manager's service list. A launcher
        // opened while it runs forwards to the progress screen and finishes.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CreateVideoService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Ssm_LauncherActivity second = open(Ssm_LauncherActivity.class, null);
        assertEquals(Ssm_ProgressActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void theAutoStartScreenRemembersOnlyWhenItOpened() {
        Intent intent = new Intent().putExtra("APPNAME", "Security")
                .putExtra("PACKAGE", new ComponentName("com.example.security", "com.example.security.AutoStart"));
        Ssm_CustomPermissionActivity screen = open(Ssm_CustomPermissionActivity.class, intent);
        // The first tap runs with resolution checking on, so the start fails, a toast names the
        // app and the preference stays false. The second tap runs with checking off, so the start
        // is recorded and the preference turns true.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.btnAllow).performClick();
        assertEquals("Unable to open Security", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefManager.getInstance(app).getBoolean("HasAutoStartPermission", false));

        shadowOf(app).checkActivities(false);
        screen.findViewById(R.id.btnAllow).performClick();
        assertTrue(PrefManager.getInstance(app).getBoolean("HasAutoStartPermission", false));
    }

    @Test
    public void theAlbumListsSavedVideosNewestFirstAndPlaysATappedOne() throws Exception {
        // With no saved videos, the empty view shows and tapping it opens the picture selection.
        Ssm_VideoAlbumActivity empty = open(Ssm_VideoAlbumActivity.class, null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.list_empty).getVisibility());
        empty.findViewById(R.id.list_empty).performClick();
        assertEquals(Ssm_ImageSelectionActivity.class.getName(), nextStarted(empty).getComponent().getClassName());

        FileHelper.folder.mkdirs();
        File older = new File(FileHelper.folder, "older.mp4");
        File newer = new File(FileHelper.folder, "newer.mp4");
        Files.write(older.toPath(), new byte[16]);
        Files.write(newer.toPath(), new byte[16]);
        // older's modification time is set far before newer's, which keeps the current time.
        older.setLastModified(1000000000000L);
        // A new album screen is opened so that it lists the files written after the first one.
        Ssm_VideoAlbumActivity album = open(Ssm_VideoAlbumActivity.class, null);
        RecyclerView list = (RecyclerView) album.findViewById(R.id.rvVideoAlbum);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.list_empty).getVisibility());
        // Newest first puts newer at row 0, with its title shown without the .mp4 ending.
        assertEquals("newer", ((TextView) child(album, R.id.rvVideoAlbum, 0, R.id.tvTitle)).getText().toString());
        list.getChildAt(0).performClick();
        Intent play = nextStarted(album);
        assertEquals(Ssm_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The path travels in Intent.EXTRA_TEXT, as VideoAlbumAdapter puts it.
        assertEquals(newer.getPath(), play.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSelectionAddsCountsRemovesAndEdits() throws Exception {
        app.loadImageFolders();
        Ssm_ImageSelectionActivity selection = open(Ssm_ImageSelectionActivity.class, null);
        final ImageView thumb = (ImageView) child(selection, R.id.rvFolderImages, 0, R.id.imageView1);
        // Waiting for the first thumbnail makes sure the rows exist and are bound before tapping.
        idleUntil(() -> thumb.getDrawable() != null);
        // Tapping the same picture twice selects it twice, so the badge shows 2.
        child(selection, R.id.rvFolderImages, 0, R.id.clickableView).performClick();
        child(selection, R.id.rvFolderImages, 0, R.id.clickableView).performClick();
        // Idling lets the posted list updates run before the rows are read.
        Host.idle();
        assertEquals(2, app.getSelectedImages().size());
        assertEquals("2", ((TextView) child(selection, R.id.rvFolderImages, 0, R.id.textView1)).getText().toString());

        // Removing the first entry of the selected strip leaves one copy, whose count drops to 1.
        child(selection, R.id.rvSelected, 0, R.id.ivRemove).performClick();
        assertEquals(1, app.getSelectedImages().get(0).selectedCount);

        child(selection, R.id.rvSelected, 0, R.id.ivEdit).performClick();
        // Edit starts the editor for a result. receiveResult hands back an "ImgPath", which
        // replaces the entry's path.
        Intent edit = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(Ssm_AddTextAndStickerActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(selection).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("ImgPath", "/edited.jpeg"));
        assertEquals("/edited.jpeg", app.getSelectedImages().get(0).imagePath);

        shadowOf(selection).clickMenuItem(R.id.menu_clear);
        assertTrue(app.getSelectedImages().isEmpty());
    }

    @Test
    public void theArrangeScreenReordersAndTakesAnEditedPicture() throws Exception {
        selectCameraPictures();
        // The paths of the first and third selected pictures are kept to follow them through the
        // drag.
        String first = app.getSelectedImages().get(0).imagePath;
        String last = app.getSelectedImages().get(2).imagePath;
        Ssm_ImageEditActivity arrange = open(Ssm_ImageEditActivity.class, null);
        RecyclerView grid = (RecyclerView) arrange.findViewById(R.id.rvArrange);
        // The last picture is held and dragged over the middle cell, then the first, and let go.
        ItemTouchHelper drag = (ItemTouchHelper) grid.getItemDecorationAt(0);
        // x is one pixel inside the third cell's left edge; every touch uses y=10 on the first
        // row.
        int start = grid.findViewHolderForAdapterPosition(2).itemView.getLeft() + 1;
        touch(grid, MotionEvent.ACTION_DOWN, start);
        drag.startDrag(grid.findViewHolderForAdapterPosition(2));
        touch(grid, MotionEvent.ACTION_MOVE, start);
        touch(grid, MotionEvent.ACTION_MOVE, grid.findViewHolderForAdapterPosition(1).itemView.getLeft() - 1);
        touch(grid, MotionEvent.ACTION_MOVE, -1);
        touch(grid, MotionEvent.ACTION_UP, -1);
        // Dragging the third picture to the front shifts the former first to index 1.
        assertEquals(last, app.getSelectedImages().get(0).imagePath);
        assertEquals(first, app.getSelectedImages().get(1).imagePath);

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivEdit).performClick();
        Intent edit = shadowOf(arrange).getNextStartedActivityForResult().intent;
        // The edit intent carries the cell's position, which is 0 after the drag.
        assertEquals(0, edit.getIntExtra("position", -1));
        shadowOf(arrange).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("ImgPath", "/edited.jpeg"));
        assertEquals("/edited.jpeg", app.getSelectedImages().get(0).imagePath);
        // Only the edited entry changes; its neighbour keeps its path.
        assertEquals(first, app.getSelectedImages().get(1).imagePath);
    }

    /** One touch at x on the grid's first row, then a second of frames for the layout and animations. */
    private static void touch(RecyclerView grid, int action, int x) {
        // The arguments are downTime 0, eventTime now, y 10 and no meta state.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, 10, 0));
        // Advancing the clock a full second lets the drag's scrolling, layout and move animations
        // finish before the next event.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void thePreviewTakesAThemeAndAFrame() throws Exception {
        selectCameraPictures();
        Ssm_PreviewActivity preview = open(Ssm_PreviewActivity.class, null);
        // Opening the preview starts the image creator with the default theme FADE.
        assertEquals("FADE", shadowOf(app).getNextStartedService().getStringExtra("selected_theme"));

        // Row 1 of the themes is SLIDE_LEFT. Choosing it stores the theme both as the enum and as
        // its name, and restarts ImageCreatorService with the new name.
        child(preview, R.id.rvThemes, 1, R.id.clickableView).performClick();
        assertEquals(ThemeType.SLIDE_LEFT, app.selectedTheme);
        assertEquals("SLIDE_LEFT", app.getCurrentTheme());
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ImageCreatorService.class.getName(), restart.getComponent().getClassName());
        assertEquals("SLIDE_LEFT", restart.getStringExtra("selected_theme"));

        // Frame row 1 selects R.drawable.f1, which ends up in FileHelper.frameFile at
        // MyApplication.videoWidth wide.
        child(preview, R.id.rvFrames, 1, R.id.clickableView).performClick();
        assertEquals(R.drawable.f1, preview.getFrame());
        assertEquals(MyApplication.videoWidth, android.graphics.BitmapFactory.decodeFile(FileHelper.frameFile.getPath()).getWidth());
    }

    @Test
    public void theMusicScreenCopiesTheChosenSongAndSetsIt() throws Exception {
        Ssm_PredefineMusicActivtiy music = open(Ssm_PredefineMusicActivtiy.class, null);
        GridView songs = (GridView) music.findViewById(R.id.gvSongList);
        // Ten songs are listed; index 4 is "Music 5", whose sound is R.raw._5.
        assertEquals(10, songs.getAdapter().getCount());
        assertEquals("Music 5", songs.getAdapter().getItem(4));
        child(music, R.id.gvSongList, 3, R.id.llMusic).performClick();
        child(music, R.id.gvSongList, 4, R.id.llMusic).performClick();
        Host.idle();
        // Only the song picked last is marked.
        assertEquals(music.getColor(R.color.secondary_color),
                ((ColorDrawable) child(music, R.id.gvSongList, 4, R.id.llMusic).getBackground()).getColor());
        // A colour of 0 means the unmarked row's background is transparent.
        assertEquals(0, ((ColorDrawable) child(music, R.id.gvSongList, 3, R.id.llMusic).getBackground()).getColor());
        // A quick second tap on Done finds the preview already released; a device throws on a released player.
        shadowOf(music.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        tapMenuAction(music, R.id.toolbar, R.id.menu_done);
        tapMenuAction(music, R.id.toolbar, R.id.menu_done);
        // The copy finishes asynchronously, so the test waits until the app holds the chosen
        // music.
        idleUntil(() -> app.getMusic() != null);
        byte[] expected;
        try (InputStream in = app.getResources().openRawResource(R.raw._5)) {
            expected = in.readAllBytes();
        }
        // The copy must equal the raw resource byte for byte, so the whole song was copied.
        assertArrayEquals(expected, Files.readAllBytes(new File(app.getMusic().path).toPath()));
        assertTrue(music.isFinishing());
    }

    @Test
    public void theMusicPreviewPausesWithTheScreenAndIsReleasedWithIt() {
        // Keeping the controller lets the test drive pause, resume and destroy itself.
        ActivityController<Ssm_PredefineMusicActivtiy> screen = Robolectric.buildActivity(Ssm_PredefineMusicActivtiy.class).setup();
        Ssm_PredefineMusicActivtiy music = screen.get();
        child(music, R.id.gvSongList, 0, R.id.llMusic).performClick();
        assertTrue(music.player.isPlaying());
        screen.pause();
        assertFalse(music.player.isPlaying());
        screen.resume();
        assertTrue(music.player.isPlaying());
        screen.pause().stop().destroy();
        // After destroy, the screen holds no player.
        assertNull(music.player);
    }

    @Test
    public void aScreenThatCannotWriteItsFileGivesNoResult() throws Exception {
        // tempDir becomes a one-byte file, so nothing can be written inside it.
        FileHelper.delete(FileHelper.tempDir);
        Files.write(FileHelper.tempDir.toPath(), new byte[1]);
        Ssm_PredefineMusicActivtiy music = open(Ssm_PredefineMusicActivtiy.class, null);
        child(music, R.id.gvSongList, 0, R.id.llMusic).performClick();
        tapMenuAction(music, R.id.toolbar, R.id.menu_done);
        idleUntil(music::isFinishing);
        // The failed copy still finishes the screen, but with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(music).getResultCode());

        // The same holds for imageDir: its parent exists but imageDir is a file, so the editor's
        // save cannot write.
        FileHelper.imageDir.getParentFile().mkdirs();
        Files.write(FileHelper.imageDir.toPath(), new byte[1]);
        Ssm_AddTextAndStickerActivity editor = openEditor();
        tapMenuAction(editor, R.id.toolbar, R.id.action_save);
        idleUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void theProgressScreenOpensThePlayerWhenTheVideoIsMade() throws Exception {
        Ssm_ProgressActivity progress = open(Ssm_ProgressActivity.class, null);
        // The listener is called directly with a finished path; idling runs what it posts.
        app.getProgressListener().onVideoCreated("/video.mp4");
        Host.idle();
        Intent play = nextStarted(progress);
        assertEquals(Ssm_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("/video.mp4", play.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addTextAndStickerAddsBothAndSavesThePicture() throws Exception {
        Ssm_AddTextAndStickerActivity editor = openEditor();
        // flSticker gets one child per added sticker or text.
        android.view.ViewGroup stickers = (android.view.ViewGroup) editor.findViewById(R.id.flSticker);

        editor.findViewById(R.id.btnSticker).performClick();
        android.app.Dialog stickerDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        GridView grid = (GridView) stickerDialog.findViewById(R.id.gvStickerList);
        // An item click on position 0 with a null view and id 0 picks the first sticker.
        grid.performItemClick(null, 0, 0);
        assertEquals(1, stickers.getChildCount());

        editor.findViewById(R.id.btnText).performClick();
        android.app.Dialog textDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        textDialog.findViewById(R.id.imgBtnAddTextDone).performClick();
        // Done with an empty text field only shows this toast.
        assertEquals("add text first", ShadowToast.getTextOfLatestToast());
        ((TextView) textDialog.findViewById(R.id.edtText)).setText("Hello");
        textDialog.findViewById(R.id.imgBtnAddTextDone).performClick();
        textDialog.findViewById(R.id.llTextStyle).performClick();
        RecyclerView fonts = (RecyclerView) textDialog.findViewById(R.id.gvFontstyle);
        // The dialog's font list is measured and laid out by hand, because RecyclerView creates
        // its child views only during layout.
        fonts.measure(0, 0);
        fonts.layout(0, 0, 800, 100);
        fonts.getChildAt(1).performClick();
        // The font choice at index 1 is kept in the "positionPref" preferences.
        assertEquals(1, editor.getSharedPreferences("positionPref", Context.MODE_PRIVATE).getInt("posOfFontStyle", -1));
        textDialog.findViewById(R.id.imgSave).performClick();
        // Saving the text adds it as the second child, after the sticker.
        assertEquals(2, stickers.getChildCount());

        tapMenuAction(editor, R.id.toolbar, R.id.action_save);
        // Saving finishes asynchronously, so the test waits until the result intent is set.
        idleUntil(() -> shadowOf(editor).getResultIntent() != null);
        String saved = shadowOf(editor).getResultIntent().getStringExtra("ImgPath");
        // The picture fills the frame's width, so the trimmed capture keeps every column of it.
        assertEquals(editor.findViewById(R.id.flMain).getWidth(), android.graphics.BitmapFactory.decodeFile(saved).getWidth());
        // The saved file lies under FileHelper.imageDir.
        assertTrue(saved.startsWith(FileHelper.imageDir.getPath()));
    }
    /** The view showing that text, for the action bar's Done. */
    private static View withText(View view, String text) {
        // Searches depth-first and returns the first TextView whose text equals the given text
        // exactly, or null if none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        // The next started intent must name the expected screen. It is then opened with that same
        // intent so its extras arrive.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void runService(Intent intent) throws Exception {
        // Robolectric records startService without running the service, so the service is built
        // from the intent's class name and run with create and then startCommand(flags 0, startId
        // 1).
        Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class),
                intent).create().startCommand(0, 1);
    }

    @Test
    public void aWholeRunFromTheLauncherToASavedVideo() throws Exception {
        Ssm_LauncherActivity launcher = open(Ssm_LauncherActivity.class, null);
        launcher.findViewById(R.id.btnCreateVideo).performClick();
        Ssm_ImageSelectionActivity selection = openNext(launcher, Ssm_ImageSelectionActivity.class);
        final ImageView last = (ImageView) child(selection, R.id.rvFolderImages, 2, R.id.imageView1);
        // Waiting for the third thumbnail makes sure all three rows are bound before they are
        // tapped.
        idleUntil(() -> last.getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            child(selection, R.id.rvFolderImages, i, R.id.clickableView).performClick();
        }
        // Done is found in the window by its text.
        withText(selection.getWindow().getDecorView(), "Done").performClick();
        Ssm_ImageEditActivity arrange = openNext(selection, Ssm_ImageEditActivity.class);
        withText(arrange.getWindow().getDecorView(), "Done").performClick();
        Ssm_PreviewActivity preview = openNext(arrange, Ssm_PreviewActivity.class);
        // Running the image creator the preview started fills app.videoImages.
        runService(shadowOf(app).getNextStartedService());
        // The count is 3 + 2 × TRANSITION_FRAMES; for example, it would be 23 if TRANSITION_FRAMES
        // were 10.
        idleUntil(() -> app.videoImages.size() == 3 + 2 * ImageCreatorService.TRANSITION_FRAMES);

        preview.findViewById(R.id.btnCreate).performClick();
        // The service intent is taken before the progress screen's start is popped; services and
        // activities are queued separately.
        Intent createVideo = shadowOf(app).getNextStartedService();
        Ssm_ProgressActivity progress = openNext(preview, Ssm_ProgressActivity.class);
        runService(createVideo);
        // peek leaves the player intent queued, so nextStarted can take it next.
        idleUntil(() -> shadowOf(progress).peekNextStartedActivity() != null);
        File video = new File(nextStarted(progress).getStringExtra(Intent.EXTRA_TEXT));
        // The video lands in FileHelper.folder and is not empty.
        assertEquals(FileHelper.folder, video.getParentFile());
        assertTrue(video.length() > 0);
    }
}
