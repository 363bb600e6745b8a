package unnamed;

/** A pull-to-refresh layout whose state changes are told to an {@link OnRefreshStateChangedListener}. */
public interface RefreshLayout {
}
