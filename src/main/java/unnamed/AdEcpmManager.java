package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.Consumer;

/**
 * The eCPM of a shown ad, as the revenue listeners count it: the price its loader holds, to the cent.
 */
public class AdEcpmManager {
    private static final AdEcpmManager INSTANCE = new AdEcpmManager();

    public static AdEcpmManager getInstance() {
        return INSTANCE;
    }

    public void fetchEcpm(int positionType, String sourceType, String positionId, double ecpm, Consumer<BigDecimal> callback) {
        callback.accept(BigDecimal.valueOf(ecpm).setScale(2, RoundingMode.HALF_UP));
    }
}
