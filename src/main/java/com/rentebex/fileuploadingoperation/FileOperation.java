/*
 * Wraps one HttpURLConnection for a GET request. UploadModuleInitializeGET opens and configures
 * the connection, and finish() then sends the request, reads the whole body and disconnects. Calls
 * must come in that order and off the main thread. Because the connection sits in a field, one
 * instance serves only one request at a time.
 */
package com.rentebex.fileuploadingoperation;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileOperation {

    private Context mContext;
    private HttpURLConnection mConnection;

    public FileOperation(Context context) {
        mContext = context;
    }

    public void UploadModuleInitializeGET(String requestURL) {
        try {
            // openConnection does not connect yet; the request goes out only when finish() asks
            // for the response code.
            mConnection = (HttpURLConnection) new URL(requestURL).openConnection();
            mConnection.setRequestMethod("GET");
            mConnection.setConnectTimeout(30 * 1000);
            mConnection.setReadTimeout(30 * 1000);
        } catch (Exception e) {
            Log.e("TAG", "UploadModuleInitializeGET: " + e.getMessage());
        }
    }

    // returns the body of the answer, the error body included, or "" when there is none
    public String finish() {
        StringBuilder response = new StringBuilder();
        try {
            // Codes of 400 and above read the error stream, so a body such as
            // {"cod":"404","message":"city not found"} still reaches the caller for parsing.
            InputStream in = mConnection.getResponseCode() < 400 ? mConnection.getInputStream() : mConnection.getErrorStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with their line breaks dropped, which the JSON parsing does not
                // need.
                response.append(line);
            }
            reader.close();
        } catch (Exception e) {
            Log.e("TAG", "finish: " + e.getMessage());
        } finally {
            // Runs after a failure too, so the connection is released whichever way the read ends.
            if (mConnection != null) {
                mConnection.disconnect();
            }
        }
        return response.toString();
    }
}
