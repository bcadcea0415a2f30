/*
 * MrtdEvent that carries an integer read progress and compares by value. Two instances are equal
 * exactly when their progress matches. The hash is the progress itself, so progress 42 hashes to
 * 42. The constructor accepts any int without checking its range.
 */
package com.renbelia.mobile.android.mrtd.domain.model;

public final class StateReadingProgress extends MrtdEvent {
    private final int progress;

    public StateReadingProgress(int progress) {
        this.progress = progress;
    }

    /** Percent of the chip read so far, 0 to 100. */
    public int getProgress() {
        return this.progress;
    }

    @Override
    public String toString() {
        return "StateReadingProgress(progress=" + this.progress + ")";
    }

    @Override
    public int hashCode() {
        return this.progress;
    }

    @Override
    public boolean equals(Object other) {
        // The same object is equal to itself; any other object that is not a StateReadingProgress,
        // including null, gives false.
        if (this != other) {
            if (other instanceof StateReadingProgress) {
                StateReadingProgress that = (StateReadingProgress) other;
                if (this.progress == that.progress) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
