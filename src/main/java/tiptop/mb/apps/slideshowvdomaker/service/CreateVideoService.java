package tiptop.mb.apps.slideshowvdomaker.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;

import org.jcodec.api.transcode.PixelStore;
import org.jcodec.api.transcode.SinkImpl;
import org.jcodec.api.transcode.VideoFrameWithPacket;
import org.jcodec.codecs.mpa.Mp3Decoder;
import org.jcodec.codecs.wav.WavInput;
import org.jcodec.common.AudioCodecMeta;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.AudioBuffer;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp3.MPEGAudioDemuxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import unnamed.FileHelper;
import unnamed.ProgressListener;
import unnamed.SelectionCallback;

/**
 * Writes MyApplication.videoImages, with the chosen frame over each, into an H.264 MP4 under
 * FileHelper.folder, with the chosen music (WAV or MP3) as its PCM sound track. Each picture shows
 * for HOLD_FRAMES frames, each transition image for one.
 */
public class CreateVideoService extends Service {
    public static final int FPS = 10;
    public static final int HOLD_FRAMES = 10;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread() {
            public void run() {
                try {
                    createVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    private void createVideo() throws Exception {
        MyApplication app = MyApplication.getInstance();
        while (MyApplication.isServiceRunning(this, ImageCreatorService.class)) {
            Thread.sleep(200);
        }
        ArrayList<String> images = new ArrayList<>(app.videoImages);
        Bitmap frame = FileHelper.frameFile.exists() ? BitmapFactory.decodeFile(FileHelper.frameFile.getPath()) : null;
        SelectionCallback music = app.getMusic();
        FileHelper.folder.mkdirs();
        File video = new File(FileHelper.folder, "Video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        SeekableByteChannel channel = NIOUtils.writableChannel(video);
        SinkImpl sink = SinkImpl.createWithStream(channel, Format.MOV, Codec.H264, music != null ? Codec.PCM : null);
        sink.init();
        Transform toYuv = ColorUtil.getTransform(ColorSpace.RGB, sink.getInputColor());
        int width = MyApplication.videoWidth;
        int height = MyApplication.videoHeight;
        int frameNo = 0;
        for (int i = 0; i < images.size(); i++) {
            Bitmap image = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(images.get(i)), width, height, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            if (frame != null) {
                new Canvas(image).drawBitmap(frame, null, new Rect(0, 0, width, height), null);
            }
            Picture yuv = Picture.create(width, height, sink.getInputColor());
            toYuv.transform(toPicture(image), yuv);
            int repeat = new File(images.get(i)).getName().startsWith("pic") ? HOLD_FRAMES : 1;
            for (int r = 0; r < repeat; r++, frameNo++) {
                Packet packet = Packet.createPacket(null, frameNo, FPS, 1, frameNo, Packet.FrameType.KEY, null);
                sink.outputVideoFrame(new VideoFrameWithPacket(packet, new PixelStore.LoanerPicture(yuv, 0)));
            }
            report(app, 100f * (i + 1) / images.size(), null);
        }
        if (music != null) {
            AudioBuffer sound = readSound(new File(music.path), frameNo / (float) FPS);
            AudioFormat format = sound.getFormat();
            sink.outputAudioPacket(Packet.createPacket(sound.getData(), 0, format.getFrameRate(), sound.getNFrames(), 0,
                    Packet.FrameType.KEY, null), AudioCodecMeta.fromAudioFormat(format));
        }
        sink.finish();
        channel.close();
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(video)));
        report(app, 100f, video.getAbsolutePath());
    }

    private static void report(MyApplication app, float progress, String videoPath) {
        ProgressListener listener = app.getProgressListener();
        if (listener == null) {
            return;
        }
        if (videoPath == null) {
            listener.onVideoProgress(progress);
        } else {
            listener.onVideoCreated(videoPath);
        }
    }

    /** The picture as jcodec's RGB planes, whose samples run from -128 to 127. */
    private static Picture toPicture(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            data[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
            data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
            data[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
        }
        return picture;
    }

    /** Up to the given seconds of the song as PCM: a WAV is read as it is, anything else decoded as MP3. */
    static AudioBuffer readSound(File song, float seconds) throws IOException {
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(song)) {
            in.read(head);
        }
        SeekableByteChannel channel = NIOUtils.readableChannel(song);
        try {
            if (new String(head, "US-ASCII").equals("RIFF")) {
                WavInput wav = new WavInput(channel);
                AudioFormat format = wav.getFormat();
                long frames = Math.min((long) (seconds * format.getFrameRate()), (song.length() - 44) / format.getFrameSize());
                ByteBuffer pcm = ByteBuffer.allocate((int) frames * format.getFrameSize());
                wav.read(pcm);
                pcm.flip();
                return new AudioBuffer(pcm, format, pcm.remaining() / format.getFrameSize());
            }
            MPEGAudioDemuxer mp3 = new MPEGAudioDemuxer(channel);
            Mp3Decoder decoder = new Mp3Decoder();
            ByteBuffer pcm = null;
            AudioFormat format = null;
            Packet packet;
            while ((packet = mp3.nextFrame()) != null && (pcm == null || pcm.hasRemaining())) {
                AudioBuffer decoded = decoder.decodeFrame(packet.getData(), ByteBuffer.allocate(4608 * 2));
                if (pcm == null) {
                    format = decoded.getFormat();
                    pcm = ByteBuffer.allocate((int) (seconds * format.getFrameRate()) * format.getFrameSize());
                }
                ByteBuffer data = decoded.getData();
                data.limit(data.position() + Math.min(data.remaining(), pcm.remaining()));
                pcm.put(data);
            }
            pcm.flip();
            return new AudioBuffer(pcm, format, pcm.remaining() / format.getFrameSize());
        } finally {
            channel.close();
        }
    }
}
