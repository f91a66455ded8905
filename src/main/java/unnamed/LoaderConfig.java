package unnamed;

/**
 * Options of an album load; the pickers use the defaults (every image, newest first).
 */
public class LoaderConfig {
}
