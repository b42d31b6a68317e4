package app.location;

import android.location.Location;

/**
 * Turns the server's location strings, "latitude,longitude" in degrees (e.g. "51.919438,19.145136"),
 * into a Location.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * Returns null when the text is null or is not two numbers separated by a comma.
     */
    public static Location toLocation(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            Location location = new Location("");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
