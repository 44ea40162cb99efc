/*
 * Sends one HTTP request and returns the whole response body as a single string. When a body is
 * given, it is written to the connection before the response is read, which makes
 * HttpURLConnection send a POST; a null body gives a plain GET. Any failure is wrapped in an
 * Exception and thrown unchecked through rethrow. Callers therefore never get null on error, but
 * they must catch Exception.
 */
package com.zenlenix.cm.net;

import com.zenlenix.cm.util.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpPoster {
    public static String post(String url, String request) {
        OutputStream out = null;
        String response = null;
        BufferedReader in = null;

        try {
            String responseText = "";
            Logger.log("URL -> " + url);
            Logger.log("request: " + request);
            URL requestUrl = new URL(url);
            Logger.log("going to create connection...");
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();

            Logger.log("connection created..." + connection);
            // This bounds only the connect phase, to 10 seconds (10000 ms).
            connection.setConnectTimeout(10000);
            connection.setDoInput(true);
            if (request != null) {
                connection.setDoOutput(true);
                out = connection.getOutputStream();
                // getBytes() encodes with the platform default charset.
                out.write(request.getBytes());
                out.flush();
                out.close();
            }
            Logger.log("getting input stream...");
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            Logger.log("stream opened...");
            Logger.log("going to read response...");

            String line;
            // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = in.readLine()) != null) {
                responseText += line;
            }
            response = responseText;
            Logger.log("response: " + response);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw rethrow(new Exception(e));
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                throw rethrow(new Exception(e));
            }
        }

        return response;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged while
        // the compiler sees nothing checked. The RuntimeException return type exists only so that
        // callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
