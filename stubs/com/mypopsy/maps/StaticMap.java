// Stand-in for the StaticMap URL builder (com.mypopsy:staticmaps), which the registry does not
// serve. It builds a Google Static Maps API image URL from the size, centre and zoom set on it.
package com.mypopsy.maps;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class StaticMap {
    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/staticmap";

    private int width = -1;
    private int height = -1;
    private String center;
    private int zoom = -1;

    public StaticMap size(int width, int height) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("size must be positive");
        this.width = width;
        this.height = height;
        return this;
    }

    public StaticMap center(double latitude, double longitude) {
        center = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
        return this;
    }

    public StaticMap zoom(int zoom) {
        this.zoom = zoom;
        return this;
    }

    public URL toURL() throws MalformedURLException {
        StringBuilder url = new StringBuilder(BASE_URL).append('?');
        if (width > 0) url.append("size=").append(width).append('x').append(height).append('&');
        if (center != null) url.append("center=").append(center).append('&');
        if (zoom >= 0) url.append("zoom=").append(zoom).append('&');
        url.setLength(url.length() - 1);
        return new URL(url.toString());
    }
}
