/*
 * Immutable value holding one integer level, with shared constants for levels 0 through 4.
 * Equality and hashing depend only on the number, so any new AgcLevel(2) equals levelTwo.
 */
package agc;

import java.util.Arrays;

public final class AgcLevel {
    public static final AgcLevel levelZero = new AgcLevel(0);
    public static final AgcLevel levelOne = new AgcLevel(1);
    public static final AgcLevel levelTwo = new AgcLevel(2);
    public static final AgcLevel levelThree = new AgcLevel(3);
    public static final AgcLevel levelFour = new AgcLevel(4);
    public final int level;

    public AgcLevel(int level) {
        this.level = level;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AgcLevel.class != o.getClass()) {
            return false;
        }
        AgcLevel agcLevel = (AgcLevel) o;
        return this.level == agcLevel.level;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over a single boxed int gives 31 + level, so levelTwo hashes to 33,
        // which agrees with equals.
        return Arrays.hashCode(new Object[]{this.level});
    }
}
