package com.welvivia.mytoken.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Part of the stand-in for the app's backend: one request as a route sees it. The app sends GET
 * params in the query and POST params as a form (BaseRequest), so both are merged here by name.
 */
public final class Call {
    public final String method;
    public final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> uploads = new LinkedHashMap<>();

    Call(RecordedRequest request) {
        method = request.getMethod();
        HttpUrl url = request.getRequestUrl();
        path = normalize(url.encodedPath());
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if ("POST".equals(method) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(request.getBody().readUtf8());
        } else if ("POST".equals(method) && type != null && type.startsWith("multipart/")) {
            readMultipartFields(request.getBody().readUtf8());
        }
    }

    /** "//config/appadconfig" and "config/appadconfig/" both become "config/appadconfig". */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void readForm(String body) {
        HttpUrl parsed = HttpUrl.parse("http://form/?" + body);
        if (parsed == null) return;
        for (String name : parsed.queryParameterNames()) {
            params.put(name, parsed.queryParameter(name));
        }
    }

    /**
     * The app puts its form as the first part of a multipart body (file uploads): its fields are
     * read, and the file parts are noted by field name with their file names.
     */
    private void readMultipartFields(String body) {
        Matcher file = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"").matcher(body);
        while (file.find()) {
            uploads.put(file.group(1), file.group(2));
        }
        int form = body.indexOf("application/x-www-form-urlencoded");
        if (form < 0) return;
        int start = body.indexOf("\r\n\r\n", form);
        if (start < 0) return;
        int end = body.indexOf("\r\n--", start + 4);
        readForm(body.substring(start + 4, end < 0 ? body.length() : end));
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The files sent with the call: field name ("avatar", "pic") to file name. */
    public Map<String, String> uploads() {
        return uploads;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The session token the app sends with every request once it has one (BaseRequest.addCommonDatas). */
    public String token() {
        return params.get("mytoken");
    }

    public String language() {
        return param("language", "en");
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
