/*
 * A static holder, so the path is shared across the whole app and starts as null.
 */
package helpers;

/**
 * The file path that a file chooser result falls back on when it carries no Uri.
 */
public class DownloadDefaults {
	public static String filePath;
}
