package zalrirel.atyartahminleri;

/**
 * YarisParogramiActivity calls refresh right after loading new race data for the page.
 */
public interface Refreshable {

    /**
     * Refreshable views should implement this interface; called when the
     * view becomes visible.
     */
    public void refresh();
}
