/*
 * Wraps the sample id that SoundPool.load returned, which play uses later.
 */
package i2;

/**
 * A sound loaded in the quiz's SoundPool.
 */
public class SoundEffect {
    public int soundId;

    public SoundEffect(int soundId) {
        this.soundId = soundId;
    }
}
