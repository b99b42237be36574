package com.quavolor.utils.database;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains methods for interacting with the server and fetching the
 * JSON data from it. JSON data is sent as a POST request to the server where
 * it will be utilized for the expected functionality of the application.
 */
public class JSONParser {

	URL urlObj;
	StringBuilder result;
	HttpURLConnection conn;
	StringBuilder sbParams;
	JSONObject jObj = null;

	/**
	 * Function to execute a POST request to the server. The POST request
	 * returns a JSON object that can be then be utilized by the application.
	 *
	 * @param url                 the URL of the desired servlet
	 * @param params              the additional parameters to be sent as part of the POST
	 *                            request
	 * @return the JSONObject sent back by the IP address
	 */
	public JSONObject makeHttpPostRequest(String url,
			JSONObject params) {
		try {
			jObj = new JSONObject(makeHttpPostRequestString(url, params));
		} catch (JSONException e) {
			// Null, not an earlier answer, tells the caller that this request failed.
			jObj = null;
		}

		return jObj;

	}

	/**
	 * Function to execute a POST request to the server. The POST request
	 * returns the raw response text that can be then be utilized by the application.
	 *
	 * @param url                 the URL of the desired servlet
	 * @param params              the additional parameters to be sent as part of the POST
	 *                            request
	 * @return the response text sent back by the IP address, or an empty string
	 */
	public String makeHttpPostRequestString(String url,
			JSONObject params) {
		// Nothing of an earlier request is returned for this one.
		result = null;
		try {
			// Create a URL object to be used to fetch data from the server.
			urlObj = new URL(DatabaseUtil.serverUrl(url));

			// Open a connection to the desired IP Address.
			conn = (HttpURLConnection) urlObj.openConnection();

			// Indicate that this connection will send content to the server.
			conn.setDoOutput(true);

			// Set the request to be a POST request.
			conn.setRequestMethod("POST");

			// Set the type of content that this connection will be sending.
			conn.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			conn.setRequestProperty("Accept-Charset", "UTF-8");
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(15000);
			conn.connect();

			// Create an output stream that will be used send content to the
			// IP address that the connection is for.
			OutputStreamWriter writer = new OutputStreamWriter(
					conn.getOutputStream(), "UTF-8");

			// Send the JSON object.
			writer.write(params.toString());
			writer.flush();
			writer.close();

		} catch (IOException e) {
		}

		try {
			// Open an input stream to retrieve the information being sent back
			// from the server.
			BufferedInputStream in = new BufferedInputStream(
					conn.getInputStream());

			// Create a BufferedReader to read the data stream received from
			// the server.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in));

			// Create a StringBuilder to read the data in the 'reader' buffer
			// and store
			// it in the StringBuilder result.
			result = new StringBuilder();
			String stringLine;

			// Populate 'result' with the data read from 'reader'.
			while ((stringLine = reader.readLine()) != null) {
				result.append(stringLine);
			}

		} catch (IOException e) {
		}

		// If the connection to the server is still open, close it.
		if (conn != null) {
			conn.disconnect();
		}

		if (result != null) {
			return result.toString();
		} else {
			return "";
		}
	}

	/**
	 * Function to execute a GET request to the server. The GET request
	 * returns a JSON object that can be then be utilized by the application.
	 *
	 * @param url                 the URL of the desired servlet
	 * @param params              the parameters to be sent as the query string
	 *                            of the GET request
	 * @return a JSON object containing data returned by the IP addresses
	 */
	public JSONObject makeHttpGetRequest(String url,
			HashMap<String, String> params) {
		sbParams = new StringBuilder();
		result = null;
		int i = 0;
		for (String key : params.keySet()) {
			try {
				if (i != 0) {
					sbParams.append("&");
				}
				sbParams.append(key).append("=")
						.append(URLEncoder.encode(params.get(key), "UTF-8"));

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			i++;
		}

		if (sbParams.length() != 0) {
			url += "?" + sbParams.toString();
		}

		try {
			urlObj = new URL(DatabaseUtil.serverUrl(url));

			conn = (HttpURLConnection) urlObj.openConnection();

			conn.setDoOutput(false);

			conn.setRequestMethod("GET");

			conn.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			conn.setRequestProperty("Accept-Charset", "UTF-8");

			conn.setReadTimeout(10000);
			conn.setConnectTimeout(15000);

			conn.connect();

		} catch (IOException e) {
		}

		try {
			BufferedInputStream in = new BufferedInputStream(
					conn.getInputStream());
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in));
			result = new StringBuilder();
			String stringLine;
			while ((stringLine = reader.readLine()) != null) {
				result.append(stringLine);
			}
		} catch (IOException e) {
		}

		if (conn != null) {
			conn.disconnect();
		}

		try {
			if (result != null) {
				jObj = new JSONObject(result.toString());
			}
		} catch (JSONException e) {
			jObj = null;
		}

		return jObj;

	}
}
