package utils;

/**
 * Converts between a track's position and the seek bar's percentage.
 */
public class Utilities {

    /** How much of the track has played, in percent; 0 while the length is unknown. */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    /** The position in milliseconds for a seek-bar percentage of a track totalDuration ms long. */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
