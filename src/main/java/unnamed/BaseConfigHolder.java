package unnamed;

/** Base of the settings holders; the subclasses add nothing yet. */
public class BaseConfigHolder {
}
