package unnamed;

import java.util.Random;

/** Holds the random source that key generators draw from. */
public abstract class RandomKeyBase {

    protected final Random random = new Random();
}
