package unnamed;

/**
 * Told when today's water or the daily target of a {@link DrinkInfoSource} changes (millilitres).
 */
public interface DrinkListener {
    void onDrinkChanged(float waterVolume, float targetVolume);
}
