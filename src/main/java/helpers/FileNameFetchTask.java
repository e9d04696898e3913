/*
 * Runs a HEAD request off the main thread and takes the file name from the Content-Disposition
 * header.
 */
package helpers;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks a download's server for the file name in its Content-Disposition header; null when it
 * gives none or the request fails.
 */
public class FileNameFetchTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			connection.setRequestMethod("HEAD");
			String disposition = connection.getHeaderField("Content-Disposition");
			connection.disconnect();
			if (disposition != null) {
				// Takes the text after filename=, skipping an opening quote and stopping at a
				// quote or a semicolon; for example, attachment; filename="tips.pdf" gives
				// tips.pdf.
				Matcher matcher = Pattern.compile("filename=\"?([^\";]+)").matcher(disposition);
				if (matcher.find()) {
					return matcher.group(1);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
