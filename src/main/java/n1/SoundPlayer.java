/*
 * Loads the three quiz sounds into a SoundPool when it is built; callers pick one from soundList
 * by index and pass it to play.
 */
package n1;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.meldetro.datetips6.R;

import i2.SoundEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz's sounds: 0 a right answer, 1 the next question, 2 a wrong answer.
 */
public class SoundPlayer {
    public SoundPool soundPool;
    public List<SoundEffect> soundList = new ArrayList<>();

    public SoundPlayer(Activity activity) {
        // At most two sounds play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // The array order fixes the soundList indexes, so reordering it changes which sound each
        // index plays.
        for (int sound : new int[]{R.raw.right, R.raw.next, R.raw.wrong}) {
            soundList.add(new SoundEffect(soundPool.load(activity, sound, 1)));
        }
    }

    public void play(SoundEffect effect) {
        // Plays at full volume on both channels with priority 1, no loop (0) and normal rate (1f).
        soundPool.play(effect.soundId, 1f, 1f, 1, 0, 1f);
    }
}
