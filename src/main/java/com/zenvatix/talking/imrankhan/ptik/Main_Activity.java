/*
 * Records microphone audio into a folder named after the app on external storage, and plays back
 * recordings or files from the public music folder through one shared MediaPlayer. The recorder
 * field being non-null means a recording is running, and recordType, set when it starts, decides
 * what happens when it stops: MIC plays it back at a raised pitch and deletes it, while RECORD
 * keeps it. Every call to play first releases the previous player, and completion releases it
 * again, so at most one player exists at a time. soundOn is read by setVolume for each new player
 * and when the speaker button is toggled, and onDestroy releases whatever recorder or player is
 * still held.
 */
package com.zenvatix.talking.imrankhan.ptik;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class Main_Activity extends AppCompatActivity implements View.OnClickListener {
    MediaRecorder recorder;
    MediaPlayer player;
    ActionType recordType;
    File recordFile;
    boolean soundOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        findViewById(R.id.btnMic).setOnClickListener(this);
        findViewById(R.id.btnRecord).setOnClickListener(this);
        findViewById(R.id.btnPlay).setOnClickListener(this);
        findViewById(R.id.btnMusic).setOnClickListener(this);
        findViewById(R.id.btnSpeaker).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMic:
                record(ActionType.MIC);
                break;
            case R.id.btnRecord:
                record(ActionType.RECORD);
                break;
            case R.id.btnPlay:
                showList(ActionType.PLAY, appFolder());
                break;
            case R.id.btnMusic:
                showList(ActionType.MUSIC, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
                break;
            case R.id.btnSpeaker:
                soundOn = !soundOn;
                // setVolume dereferences player, so it only runs while a player exists; the new
                // state still applies to later players because play calls setVolume itself.
                if (player != null) {
                    setVolume();
                }
                Toast.makeText(this, soundOn ? "Sound on" : "Sound off", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Both recording and the PLAY list use this folder, so every kept recording shows up in that
     * list.
     */
    File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
    }

    /**
     * The first tap records the microphone into a new file of the app's folder; the next one stops
     * it, and MIC then plays it back in the talking voice, while RECORD keeps it.
     */
    private void record(ActionType type) {
        // Either record button stops a running recording, whatever type is passed, so a MIC
        // recording can be ended by tapping RECORD and is still handled as MIC.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            if (recordType == ActionType.MIC) {
                // play prepares the file synchronously with talking set, and the file is deleted
                // afterwards, so MIC recordings do not stay in the folder.
                play(recordFile, true);
                recordFile.delete();
            } else {
                Toast.makeText(this, "Recording saved: " + recordFile.getName(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        recordType = type;
        recorder = new MediaRecorder();
        try {
            // createTempFile throws IOException if the directory does not exist, so the folder is
            // created first.
            appFolder().mkdirs();
            // createTempFile picks a fresh name such as Recording_<digits>.3gp, so each RECORD
            // session adds a new file rather than overwriting one.
            recordFile = File.createTempFile("Recording_", ".3gp", appFolder());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(this, "Could not record", Toast.LENGTH_SHORT).show();
        }
    }

    private void showList(final ActionType type, final File folder) {
        // list() returns null when the folder is missing or is not a directory, and the check
        // below treats that the same as an empty folder.
        final String[] names = folder.list();
        if (names == null || names.length == 0) {
            Toast.makeText(this, "No audio files found", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setAdapter(new Activity_Audio_Adapter(this, R.layout.item_dialog_list, names),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // names is captured by the listener, so `which` indexes the same
                                // array the adapter shows; only PLAY items get the raised-pitch
                                // voice.
                                play(new File(folder, names[which]), type == ActionType.PLAY);
                            }
                        })
                .show();
    }

    private void play(File file, boolean talking) {
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.prepare();
            // PlaybackParams needs API 23 (M); on older devices the talking voice plays at normal
            // pitch.
            if (talking && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                player.setPlaybackParams(new PlaybackParams().setPitch(1.8f));
            }
            // Volume is applied before start so a muted state also holds for each new player.
            setVolume();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After completion the player field is null, so a later speaker toggle skips
                    // setVolume.
                    releasePlayer();
                }
            });
            player.start();
        } catch (IOException e) {
            releasePlayer();
            Toast.makeText(this, "Could not play " + file.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setVolume() {
        // 1f is full volume and 0f is silent, set the same on both channels.
        float volume = soundOn ? 1f : 0f;
        player.setVolume(volume, volume);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // A recording that is still running is released here without being stopped.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        releasePlayer();
        super.onDestroy();
    }
}
