package g.t.photoeffects;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks Android's media scanner to scan a saved picture, so that it shows in the gallery.
 */
public class MediaScanner {

	public MediaScanner(Context context, File file) {
		MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
	}
}
