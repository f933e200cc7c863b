/*
 * Robolectric tests for Main_Activity that click its buttons and check the shadow recorder, the
 * shadow player, toasts and dialogs. Shadows record no audio, so the helper audio creates files
 * and registers media info for them before the activity plays them.
 */
package com.zenvatix.talking.imrankhan.ptik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with a freshly set-up
     * activity.
     */
    private final Main_Activity activity = Robolectric.setupActivity(Main_Activity.class);

    /** ShadowMediaRecorder writes nothing, so the test makes the audio file and lets the player take it. */
    private static File audio(File folder, String name) throws IOException {
        File file = new File(folder, name);
        folder.mkdirs();
        file.createNewFile();
        // The MediaInfo gives a 1000 ms duration with no preparation delay, so setDataSource and
        // the synchronous prepare in play succeed on the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private ListView list(int id) {
        click(id);
        // The latest dialog is the list built by showList for the clicked button.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private void assertPlaying(File file) {
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(activity.player).getDataSource());
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void micRecordsTheMicrophoneThenPlaysItBack() throws IOException {
        click(R.id.btnMic);
        // The shadow is kept in a local because activity.recorder becomes null once recording
        // stops, yet its final state is still checked below.
        ShadowMediaRecorder recorder = shadowOf(activity.recorder);
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // createTempFile has already made the empty output file; audio mainly registers media info
        // for that path so playback can prepare.
        File recording = audio(activity.appFolder(), new File(recorder.getOutputPath()).getName());

        click(R.id.btnMic);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertPlaying(recording);
    }

    @Test
    public void recordKeepsEachRecordingAsANewFile() {
        // Four taps make two start/stop pairs, so two recordings with distinct temporary names are
        // expected.
        for (int i = 0; i < 4; i++) {
            click(R.id.btnRecord);
        }
        assertEquals(2, activity.appFolder().list().length);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Recording saved"));
    }

    @Test
    public void playListsRecordingsInTheAppFontAndPlaysThePickedOne() throws IOException {
        click(R.id.btnPlay);
        // In an empty or missing folder, only the toast appears and no dialog is shown.
        assertEquals("No audio files found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        File recording = audio(activity.appFolder(), "Recording_1.3gp");
        ListView list = list(R.id.btnPlay);
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Recording_1.3gp", row.getText().toString());
        // Only this much is asserted about the row's typeface: it is not the default one.
        assertNotEquals(Typeface.DEFAULT, row.getTypeface());
        list.performItemClick(row, 0, 0);
        assertPlaying(recording);
    }

    @Test
    public void musicListsAndPlaysTheMusicFolder() throws IOException {
        File song = audio(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.mp3");
        // A null view is enough because the item listener uses only the position.
        list(R.id.btnMusic).performItemClick(null, 0, 0);
        assertPlaying(song);
    }

    @Test
    public void speakerSilencesPlayback() throws IOException {
        audio(activity.appFolder(), "Recording_1.3gp");
        click(R.id.btnSpeaker);
        assertEquals("Sound off", ShadowToast.getTextOfLatestToast());
        list(R.id.btnPlay).performItemClick(null, 0, 0);
        assertEquals(0f, shadowOf(activity.player).getLeftVolume(), 0f);

        // The player is still present because shadow time has not advanced past its 1000 ms
        // duration, so the toggle reaches setVolume.
        click(R.id.btnSpeaker);
        assertEquals(1f, shadowOf(activity.player).getLeftVolume(), 0f);
    }
}
