package unnamed;

/**
 * The sample line the font list shows in each font.
 */
public class SampleText {

    /** The app's name as the sample, taken from the last part of its package name. */
    public static String forPackage(String packageName) {
        // With no dot, lastIndexOf gives -1 and the whole name is used.
        String name = packageName.substring(packageName.lastIndexOf('.') + 1);
        // For example, "a.b.editor" gives "Editor", and a trailing dot gives "Aa".
        return name.isEmpty() ? "Aa" : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
