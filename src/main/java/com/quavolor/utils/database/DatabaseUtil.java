package com.quavolor.utils.database;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseUtil {

	static final String TAG = "log_tag";

	/**
	 * Where the server's URLs go: with the system property "quavolor.server" set (for example
	 * http://127.0.0.1:8080), it takes the place of each URL's scheme and host; unset, the URLs go
	 * out as written.
	 */
	static String serverUrl(String url) {
		String server = System.getProperty("quavolor.server", "");
		return server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
	}


	/**
	 * Reads the response of the given URL as a string
	 *
	 * @return string, or an empty string on failure
	 */
	public static String getJSONStringFromUrl(String urlToRead) {
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(serverUrl(urlToRead));
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setChunkedStreamingMode(0);
			inputStream = new BufferedInputStream(urlConnection.getInputStream());
		} catch (IOException e) {
		}

		String result = "";

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8);
			StringBuilder sb = new StringBuilder();

			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			inputStream.close();
			result = sb.toString();
		} catch (Exception e) {
		}
		if (urlConnection != null) {
			urlConnection.disconnect();
		}

		return result;
	}

	/**
	 * Fetches the requested page from the server and parses it as a JSON Object
	 *
	 * @return JSON Object
	 */
	public static JSONObject getJSONObjectFromUrl(int nextPage, int limit, String urlPath) {
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(getJSONStringFromUrl("http://cp.news-portal.example" + urlPath +
					"page=" + nextPage + "&limit=" + limit));
		} catch (JSONException e) {
		}
		return jObj;
	}

	/**
	 * Fetches the requested page from the server and parses it as a JSON Array
	 *
	 * @return JSON Array
	 */
	public static JSONArray getJSONArray(int nextPage, int limit, String urlPath) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(getJSONStringFromUrl("http://cp.news-portal.example" + urlPath +
					"page=" + nextPage + "&limit=" + limit));
		} catch (Exception e) {
		}
		return jsonArray;
	}

	/**
	 * Make POST call and send multiple parameters
	 *
	 * @param context                    this context
	 * @param idValue                    id value to send
	 * @param incrementByOneFieldName    name of field
	 */
	public static void setCount(Context context, Long idValue, String incrementByOneFieldName) {
		JSONObject paramsJsonObject = new JSONObject();
		try {
			paramsJsonObject.put("app_code", "YOUR_APP_CODE");
			paramsJsonObject.put("id", idValue);
			paramsJsonObject.put("count_for", incrementByOneFieldName);
		} catch (JSONException e) {
		}
		if (paramsJsonObject.length() > 0) {
			//Execute a POST call
			ReadJsonDataFromServerByPOST readServerData = new ReadJsonDataFromServerByPOST(
					context,
					"",
					"http://cp.news-portal.example/app/setcounter.php",
					0, 0);
			readServerData.execute(paramsJsonObject);
		}
	}

}
