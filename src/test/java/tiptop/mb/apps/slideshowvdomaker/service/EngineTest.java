/*
 * Exercises the slideshow engine in MyApplication and its services under Robolectric. setUp writes
 * three pictures into two folders and registers the media provider, and a progress listener
 * records prepare progress and created video paths. Folder loading and selection counts are
 * checked directly. Rendering runs ImageCreatorService for one theme until progress reaches 100;
 * the video test then runs CreateVideoService over those frames and opens the MP4 with jcodec.
 * Smaller tests cover FileHelper.removeDuplicates and the auto-start prompt by manufacturer.
 */
package tiptop.mb.apps.slideshowvdomaker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Host;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import unnamed.FileHelper;
import unnamed.ImageItem;
import unnamed.MediaStoreProvider;
import unnamed.ProgressListener;
import unnamed.SelectionCallback;
import unnamed.ThemeType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
    private MyApplication app;
    /**
     * Filled by the listener's callbacks and polled by Host.idleUntil, so the waits end on
     * progress and output rather than on fixed sleeps.
     */
    private final List<Float> prepared = new ArrayList<>();
    private final List<String> created = new ArrayList<>();

    /** The host's part: pictures on the device and its media store. */
    @Before
    public void setUp() throws Exception {
        app = MyApplication.getInstance();
        // Two pictures in DCIM/Camera and one in Pictures/Trips, each a different colour, give two
        // folders holding 2 and 1 images.
        Host.picture(Environment.DIRECTORY_DCIM + "/Camera", "a.jpg", 0xffcc2222);
        Host.picture(Environment.DIRECTORY_DCIM + "/Camera", "b.jpg", 0xff22cc22);
        Host.picture(Environment.DIRECTORY_PICTURES + "/Trips", "c.jpg", 0xff2222cc);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        app.setProgressListener(new ProgressListener() {
            public void onPrepareProgress(float progress) {
                prepared.add(progress);
            }

            public void onVideoProgress(float progress) {
            }

            public void onVideoCreated(String videoPath) {
                created.add(videoPath);
            }
        });
    }

    private void selectAll() {
        app.loadImageFolders();
        for (String folder : app.getImageFolders()) {
            for (ImageItem item : app.getImagesByFolder(folder)) {
                app.addSelectedImage(item);
            }
        }
    }

    private static void run(Class<? extends android.app.Service> service, Intent intent) {
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    private void renderTheme() throws InterruptedException {
        // The theme field and the extra must agree: the theme-change test shows that when they
        // differ, the run renders nothing.
        app.selectedTheme = ThemeType.SLIDE_LEFT;
        run(ImageCreatorService.class, new Intent().putExtra("selected_theme", "SLIDE_LEFT"));
        Host.idleUntil(() -> prepared.contains(100f));
    }

    @Test
    public void foldersLoadFromTheMediaStore() {
        app.loadImageFolders();
        ArrayList<String> folders = app.getImageFolders();
        // Sorted so that the check does not depend on the order in which folders are loaded.
        Collections.sort(folders);
        assertEquals(Arrays.asList("Camera", "Trips"), folders);
        assertEquals(2, app.getImagesByFolder("Camera").size());
        assertTrue(app.getImagesByFolder("Trips").get(0).imagePath.endsWith("Trips/c.jpg"));
    }

    @Test
    public void theSelectionCountsUpAndDown() {
        app.loadImageFolders();
        ImageItem item = app.getImagesByFolder("Camera").get(0);
        app.addSelectedImage(item);
        // Adding the same item twice counts 2 and puts it in the selection twice; removing index 0
        // takes off one entry and one count.
        app.addSelectedImage(item);
        assertEquals(2, item.selectedCount);
        app.removeSelectedImage(0);
        assertEquals(1, item.selectedCount);
        assertEquals(1, app.getSelectedImages().size());
        app.resetSession();
        assertEquals(0, item.selectedCount);
        assertTrue(app.getSelectedImages().isEmpty());
    }

    @Test
    public void aThemesImagesAreRenderedInOrder() throws Exception {
        selectAll();
        renderTheme();
        int transitions = ImageCreatorService.TRANSITION_FRAMES;
        // n pictures give n still frames and n-1 transitions of TRANSITION_FRAMES each, so 3
        // pictures give 3 + 2 * TRANSITION_FRAMES.
        assertEquals(3 + 2 * transitions, app.videoImages.size());
        assertTrue(app.videoImages.get(0).endsWith("SLIDE_LEFT/pic_000.jpg"));
        assertTrue(app.videoImages.get(1).endsWith("SLIDE_LEFT/tr_001_01.jpg"));
        // Frames carry zero-padded numbers: pic_000 comes first, then the first transition from
        // tr_001_01 on, then pic_001 right after that transition.
        assertTrue(app.videoImages.get(transitions + 1).endsWith("SLIDE_LEFT/pic_001.jpg"));
        for (String path : app.videoImages) {
            assertTrue(new File(path).length() > 0);
        }
        assertEquals(100f, prepared.get(prepared.size() - 1), 0.01f);
    }

    @Test
    public void aVideoIsWrittenWithTheMusicAsItsSoundTrack() throws Exception {
        selectAll();
        renderTheme();
        File song = new File(FileHelper.tempDir, "temp.mp3");
        song.getParentFile().mkdirs();
        try (InputStream in = app.getResources().openRawResource(R.raw._1)) {
            // Files.copy throws if the target already exists, so this relies on no temp.mp3 being
            // left from an earlier run.
            Files.copy(in, song.toPath());
        }
        SelectionCallback music = new SelectionCallback();
        music.path = song.getPath();
        app.setMusic(music);

        run(CreateVideoService.class, new Intent());
        Host.idleUntil(() -> !created.isEmpty());

        File video = new File(created.get(0));
        assertEquals(FileHelper.folder, video.getParentFile());
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video));
        // Each of the 3 pictures is held for HOLD_FRAMES frames, and both transitions add their
        // TRANSITION_FRAMES.
        int frames = 3 * CreateVideoService.HOLD_FRAMES + 2 * ImageCreatorService.TRANSITION_FRAMES;
        assertEquals(frames, demuxer.getVideoTrack().getMeta().getTotalFrames());
        assertEquals(1, demuxer.getAudioTracks().size());
    }

    @Test
    public void aThemeChangeStopsTheRunOfTheOldTheme() throws Exception {
        selectAll();
        app.selectedTheme = ThemeType.WIPE_UP;
        // WIPE_UP is selected while the intent asks for FADE. No event marks a run that produces
        // nothing, so a fixed 1.5 s sleep gives the run time to write any frame it was going to.
        run(ImageCreatorService.class, new Intent().putExtra("selected_theme", "FADE"));
        Thread.sleep(1500);
        assertTrue(app.videoImages.isEmpty());
        assertFalse(new File(FileHelper.getThemeFolder("FADE"), "pic_000.jpg").exists());
    }

    @Test
    public void removeDuplicatesKeepsTheFirstOfEachInOrder() {
        // b, a, b, c, a keeps the first b, a and c in that order and drops the later repeats.
        assertEquals(Arrays.asList("b", "a", "c"),
                FileHelper.removeDuplicates(new ArrayList<>(Arrays.asList("b", "a", "b", "c", "a"))));
    }

    @Test
    public void onlyMakersWithAKnownAutoStartScreenNeedThePrompt() {
        // ShadowBuild sets Build.MANUFACTURER. With the other arguments the same, Xiaomi and asus
        // need the prompt and samsung does not.
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(app.needsAutoStartPrompt("", 0));
        ShadowBuild.setManufacturer("asus");
        assertTrue(app.needsAutoStartPrompt("", 0));
        ShadowBuild.setManufacturer("samsung");
        assertFalse(app.needsAutoStartPrompt("", 0));
    }
}
