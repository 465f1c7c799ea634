/*
 * Turns a PLS playlist URL into candidate stream URLs. getRawUrl opens a Firebase-instrumented
 * connection to the given address and passes it to getStreamingUrl. That method reads the body
 * line by line, keeps each line cut from its first "http", and then adds the connection's URL at
 * the end. When the URL is malformed or the connection cannot be opened, the list holds just the
 * input URL.
 */
package com.fenrivik.radio.services.parser;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

public class PLSParser {


    private URLConnection getConnection(String url) throws IOException {
        URL station = new URL(url);
        return (URLConnection) FirebasePerfUrlConnection.instrument(station.openConnection());
    }

    private String parseLine(String line) {
        if (line == null) {
            return null;
        }
        line = line.trim();
        if (line.indexOf("http") >= 0) {
            return line.substring(line.indexOf("http"));
        } else {
            return "";
        }
    }

    public LinkedList<String> getRawUrl(String url) {
        LinkedList<String> urls = new LinkedList<>();
        try {
            URLConnection station = getConnection(url);
            urls = getStreamingUrl(station);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is empty only when getConnection threw, because getStreamingUrl always appends one
        // entry, so the caller never gets an empty list.
        if (urls.isEmpty()) {
            urls.add(url);
        }
        return urls;
    }

    public LinkedList<String> getStreamingUrl(URLConnection station) {
        String line;
        LinkedList<String> urls = new LinkedList<>();
        // The reader, and with it the connection's stream, is closed when reading ends.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(station.getInputStream()))) {
            while ((line = reader.readLine()) != null) {
                line = parseLine(line);
                if (line != null && !line.equals("")) {
                    urls.add(line);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The connection's own URL is always appended as the last entry
        urls.add(station.getURL().toString());
        return urls;
    }
}
