package mobi.telvonia.demo.start_section.data.model;

import android.graphics.Color;

/**
 * A pair of colours from app/info (the side menu's and the other screens' background and text),
 * also used to fill and stroke an SVG icon.
 */
public class ColorScheme {

    private String backgroundColor;
    private String textColor;
    private String fillColor;
    private String strokeColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * The text colour, in which icons on this background are drawn.
     */
    public int getIconColor() {
        return Color.parseColor(textColor);
    }
}
