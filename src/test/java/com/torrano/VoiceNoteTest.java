/*
 * The voice note in the complaint and critique forms: record, stop, play, delete, the time
 * limit, and the form sent with its WAV. The phone's parts are fed as a phone feeds them: the
 * microphone gives a tone, 44100 samples for each second of the phone's clock; the media store
 * keeps the clips the app inserts; the media player knows a clip's length from its WAV header.
 */
package com.torrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.torrano.Fragments.CarsFragment;
import com.torrano.Tools.WaveformView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Before each test, the media store provider, the microphone source and the media player listener
 * are installed. Each test then drives a voice form, and most end by checking the WAV that the
 * server received.
 */
public class VoiceNoteTest extends AppTestBase {
    /**
     * These are row indexes in the home list, handed to form() to choose which tile opens.
     */
    static final int CRITIQUE = 1, COMPLAINT = 2;
    /** PCM bytes in a second: 44100 mono 16-bit samples. */
    static final int SECOND = 88200;

    Mic mic;
    MediaStoreProvider media;
    /**
     * The create listener replaces this with the shadow of each new MediaPlayer. It is volatile so
     * the polling in play() sees the newest one.
     */
    volatile ShadowMediaPlayer player;

    @Before
    public void phone() {
        // Registering under MediaStore.AUTHORITY makes the app's inserts, file opens and deletes
        // land in this provider, which the tests then inspect.
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Every AudioRecord reads from whatever Mic the field holds at read time, and record()
        // replaces it for each recording.
        ShadowAudioRecord.setSourceProvider(record -> mic);
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
        // The microphone permission is granted up front so that recording starts at once. The
        // permission test revokes it again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aComplaintIsSentWithItsRecording() {
        openForm(COMPLAINT);
        long start = record();
        assertTrue(shows(R.id.recordingIndicator));
        assertNotNull("blinking", view(R.id.recordingIndicator).getAnimation());
        assertEquals("00:30", text(R.id.recordingRemainingText));
        // The recorded length is taken from the clock after the reads have caught up, not assumed
        // to be 3000. The WAV is checked against the time that actually passed.
        long recorded = speakUntil(start + 3000) - start;
        assertEquals("00:03", text(R.id.recordingTimerText));
        assertEquals("00:27", text(R.id.recordingRemainingText));
        // An empty view draws one middle line, so more than one line means the live samples
        // reached the waveform.
        assertTrue("live waveform", lines() > 1);
        tap(R.id.btn_stop);
        saved();
        assertFalse(shows(R.id.recordingIndicator));
        assertEquals("00:30", text(R.id.recordingRemainingText));
        assertEquals("✅ فایل: " + media.last.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), text(R.id.recordedFileName));
        // The nanoTime suffix makes the subject unique, so find() picks this entry among
        // complaints kept from earlier tests or from the data file.
        String subject = "صدای موتور " + System.nanoTime();
        // The tracking code keys the server's voice map, so it fetches exactly this form's WAV.
        int code = send(subject, server::Grievances).get("STYC_TYC").getAsInt();
        assertWav(server.Voice(code), recorded);
    }

    @Test
    public void aSlowMediaStoreStillHandsTheFormTheSavedClip() {
        openForm(COMPLAINT);
        long start = record();
        long recorded = speakUntil(start + 1000) - start;
        // Write opens now take 700 ms, longer than the 500 ms delay before the form is told about
        // the clip.
        media.slow = 700; // the copy outlasts the 500 ms the form is told after
        tap(R.id.btn_stop);
        // The 500 ms pass while the copy is still blocked. saved() then waits for the copy to
        // finish and checks that the form still gets the clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        saved();
        int code = send("کند " + System.nanoTime(), server::Grievances).get("STYC_TYC").getAsInt();
        assertWav(server.Voice(code), recorded);
    }

    @Test
    public void theRecordingPlaysAndIsDeleted() {
        openForm(COMPLAINT);
        speakUntil(record() + 2000);
        tap(R.id.btn_stop);
        File clip = saved();
        play();
        assertTrue("the clip's waveform", ((WaveformView) view(R.id.waveformView)).hasStaticWaveform());
        // A second tap on play while playing stops playback, and the button returns to the play
        // symbol.
        tap(R.id.btn_play);
        assertEquals("▶️", text(R.id.btn_play));
        play();
        // The player shadow reaches the clip's end only as the looper clock advances, using the
        // duration registered in saved().
        run("the clip's end", () -> text(R.id.btn_play).equals("▶️"));
        play();
        // Delete is tapped while playing, so it must also stop playback before the file row, the
        // file and the media store row are all removed.
        tap(R.id.btn_delete);
        assertEquals("▶️", text(R.id.btn_play));
        assertEquals("فایل صوتی حذف شد", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(R.id.recordedFileLayout));
        assertFalse(clip.exists());
        assertTrue(media.rows.isEmpty());
    }

    @Test
    public void theRecordingStopsItselfAtTheLimitAndGoesWithACritique() {
        openForm(CRITIQUE);
        long start = record();
        assertEquals("00:30", text(R.id.recordingRemainingText));
        // At 29999 ms the limit is not yet reached: the timer shows 00:29 and stop is still
        // enabled.
        speakUntil(start + 29999);
        assertEquals("00:29", text(R.id.recordingTimerText));
        assertTrue(view(R.id.btn_stop).isEnabled());
        // One more millisecond reaches 30000 ms, where the app stops by itself without any tap on
        // stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("⏱️ زمان ضبط به پایان رسید (۳۰ ثانیه)", ShadowToast.getTextOfLatestToast());
        assertEquals("زمان تمام شد", text(R.id.recordingStatusText));
        assertEquals("00:00", text(R.id.recordingRemainingText));
        saved();
        // The form is sent with an empty description, so the stored text is whatever the app puts
        // in its place.
        JsonObject filed = send("فقط صدا " + System.nanoTime(), server::Enteghads);
        assertEquals("توضیحات خالی است", filed.get("STYC_DES_ONE").getAsString());
        assertWav(server.Voice(filed.get("STYC_TYC").getAsInt()), 30000);
    }

    @Test
    public void theMicrophoneIsAskedForOnceAndRecordingWaitsForTheAnswer() {
        // Revoking the permission makes the record tap open the system permission request instead
        // of recording.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        answer(false); // the SMS permission asked at the start
        openForm(CRITIQUE);
        int toasts = ShadowToast.shownToastCount();
        record();
        // An unchanged toast count shows that the tap neither failed nor recorded. It only asked
        // and now waits for the answer.
        assertEquals(toasts, ShadowToast.shownToastCount());
        answer(false);
        assertEquals("برای ضبط صدا به مجوز نیاز است", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(R.id.recordingIndicator));
        tap(R.id.toolbar_title);
        form(COMPLAINT);
        toasts = ShadowToast.shownToastCount();
        // In the second form, the tap asks again. Granting it starts recording with no toast.
        record();
        answer(true);
        assertTrue(shows(R.id.recordingIndicator));
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(R.id.btn_stop);
        saved();
    }

    @Test
    public void aRecordingThatCannotStartIsReported() throws Exception {
        openForm(COMPLAINT);
        // A plain file named VoiceRecords takes the place where the app needs its folder, so
        // starting to record fails.
        assertTrue(new File(activity.getExternalFilesDir(null), "VoiceRecords").createNewFile()); // no folder can be made there
        record();
        // Only the prefix is compared, since the rest of the message comes from the exception.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("خطا: خطا در شروع ضبط: "));
        assertFalse(shows(R.id.recordingIndicator));
        // The record button stays enabled and the remaining time is untouched, so the user can try
        // again.
        assertTrue(view(R.id.btn_record).isEnabled());
        assertEquals("00:30", text(R.id.recordingRemainingText));
    }

    // ---------------------------------------------------------------- helpers

    private void openForm(int tile) {
        signIn(NATIONAL_CODE, PHONE);
        form(tile);
    }

    /** From home: the tile, then the first car (once home has fetched the cars). */
    private void form(int tile) {
        // The tile is not tapped until home has loaded the cars, because the car list that follows
        // depends on them.
        waitFor("home's cars", () -> GlobalInfo.Cars != null);
        tapRow(R.id.list, tile, R.id.layout);
        waitFor("the cars", () -> currentPage() instanceof CarsFragment);
        tapRow(R.id.list, 0, R.id.master_layout);
        waitFor("the form", () -> shows(R.id.btn_record));
    }

    /** Taps record with the microphone on from now; gives the phone's time at the tap. */
    private long record() {
        // The new Mic's start is the clock at the tap, so bytes become due from the moment
        // recording begins.
        mic = new Mic();
        tap(R.id.btn_record);
        return mic.start;
    }

    /** Lets the phone's clock run to the time given, the microphone's samples read up to then. */
    private long speakUntil(long time) {
        // The main looper clock advances by the gap to the target time. The recorder reads on its
        // own thread, so the wait below lets it consume every byte now due; otherwise the WAV
        // would come out short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
        waitFor("the microphone read", () -> mic.given >= mic.due());
        return SystemClock.uptimeMillis();
    }

    /** The clip in the media store, then reported to the form 500 ms after the stop. */
    private File saved() {
        File temp = new File(activity.getExternalFilesDir(null), "VoiceRecords");
        // The temporary folder empties once the clip has been moved into the media store.
        waitFor("the clip saved", () -> temp.list().length == 0);
        run("the file row", () -> shows(R.id.recordedFileLayout));
        // ShadowMediaPlayer does not read files, so the clip's duration, taken from its header, is
        // registered for its data source together with a 20 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, media.lastUri), new ShadowMediaPlayer.MediaInfo((int) millis(media.lastUri), 20));
        // The path is the DATA column that the provider filled in on insert.
        return new File(media.last.getAsString(MediaStore.MediaColumns.DATA));
    }

    /** Taps play: the waveform drawn from the file, then the clip prepared and played. */
    private void play() {
        ShadowMediaPlayer before = player;
        tap(R.id.btn_play);
        // Each play creates a new MediaPlayer. The wait is for a shadow different from the
        // previous one, with its prepared listener already set.
        waitFor("the player", () -> player != before && player.getOnPreparedListener() != null);
        run("playing", () -> text(R.id.btn_play).equals("⏹️"));
    }

    /** Fills the subject, sends the form, waits for the success dialog; gives the stored entry. */
    private JsonObject send(String subject, Supplier<List<JsonObject>> stored) {
        submit(subject, "");
        run("the success dialog", () -> shows(R.id.btn_ok));
        JsonObject filed = find(stored.get(), subject);
        // The spaces around the code keep a longer code that merely contains it, such as 10012 for
        // 1001, from matching.
        assertTrue(text(R.id.description).contains(" " + filed.get("STYC_TYC").getAsInt() + " "));
        return filed;
    }

    /** Answers the phone's permission dialog that is up, as the user does. */
    private void answer(boolean grant) {
        // The permission request shows up as an activity started for result, and its intent lists
        // the permissions that were asked for.
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Permissions are granted before the result is delivered, so any permission check made in
        // the callback agrees with the answer.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(asked);
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /** Lets the phone's clock run in steps of 100 ms until the condition holds. */
    private void run(String what, BooleanSupplier condition) {
        // Each poll advances the main looper by 100 ms, because playback end and delayed posts
        // only happen as that clock moves.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Lines the waveform view draws: one, the middle line, while it is empty. */
    private int lines() {
        Canvas canvas = new Canvas();
        ((WaveformView) view(R.id.waveformView)).draw(canvas);
        // The shadow canvas counts the drawLine calls made while drawing.
        return shadowOf(canvas).getLinePaintHistoryCount();
    }

    /** A WAV of 44.1 kHz mono 16-bit PCM holding millis of sound (within 100 ms). */
    private static void assertWav(byte[] wav, long millis) {
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        // Offsets 22, 24 and 34 hold the channel count, the sample rate and the bits per sample.
        // Offset 4 holds the RIFF size (length - 8) and offset 40 the data size (length - 44),
        // which implies a 44-byte header.
        assertEquals(1, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(16, header.getShort(34));
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals(wav.length - 44, header.getInt(40));
        // Example: 3000 ms gives 264600 data bytes, and 8820 bytes (100 ms) are allowed either
        // way.
        assertEquals(millis * SECOND / 1000.0, header.getInt(40), SECOND / 10.0);
    }

    /** A clip's length as the phone's player reads it from the WAV header. */
    private long millis(Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The data size at offset 40 is turned into milliseconds: 264600 * 1000 / 88200 =
            // 3000.
            return ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN).getInt(40) * 1000L / SECOND;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The microphone: a 440 Hz tone, 44100 samples for each second of the phone's clock. */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        final long start = SystemClock.uptimeMillis();
        volatile long given;

        long due() {
            // Bytes owed since start, rounded down to even so a sample is never split. At 1001 ms,
            // 1001 * 88200 / 1000 gives 88288.
            return (SystemClock.uptimeMillis() - start) * SECOND / 1000 & ~1L;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // The read size is made even and capped at what is due. With nothing due, the reader
            // sleeps 2 ms and gets 0, so its loop doesn't spin.
            int n = (int) Math.min(size & ~1, due() - given);
            if (n <= 0) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return 0;
            }
            for (int i = 0; i < n; i += 2) {
                // The sample index (given + i) / 2 runs on across reads, so the tone stays
                // continuous between buffers. The peak is 12000.
                short sample = (short) (12000 * Math.sin(2 * Math.PI * 440 * ((given + i) / 2) / 44100.0));
                // The low byte comes first, matching 16-bit little-endian PCM.
                data[offset + i] = (byte) sample;
                data[offset + i + 1] = (byte) (sample >> 8);
            }
            // The reader thread writes this volatile count, and the test's wait in speakUntil
            // reads it.
            given += n;
            return n;
        }
    }

    /** The phone's media store for audio: a row for each insert, its file in shared storage. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are keyed by the id at the end of their URI, and the media store row check reads
         * this map directly.
         */
        final Map<Long, ContentValues> rows = new HashMap<>();
        ContentValues last;
        Uri lastUri;
        /** Milliseconds a write takes to open. */
        volatile long slow;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // The file lives under external storage in the row's RELATIVE_PATH, with missing
            // folders created first.
            File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            last = new ContentValues(values);
            last.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            // Ids count up from 1 with the row count, so the first insert gets id 1.
            lastUri = ContentUris.withAppendedId(uri, rows.size() + 1L);
            rows.put(ContentUris.parseId(lastUri), last);
            return lastUri;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // An unknown id yields an empty cursor with the requested columns.
            ContentValues row = rows.get(ContentUris.parseId(uri));
            if (row != null) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            ContentValues row = rows.get(ContentUris.parseId(uri));
            if (row == null) throw new FileNotFoundException(uri.toString());
            try {
                // Only opens for writing are delayed by slow; reads open at once.
                if (mode.contains("w")) Thread.sleep(slow);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            ContentValues row = rows.remove(ContentUris.parseId(uri));
            // The result is 1 only when the row existed and its file was deleted.
            return row != null && new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports audio/wav, whatever it points to.
            return "audio/wav";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }
    }
}
