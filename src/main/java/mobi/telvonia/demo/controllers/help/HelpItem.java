/*
 * Serializable value holder for one help slide: an image path with its width and height, a title,
 * a description, a background colour and an optional text colour, set through the six-argument
 * constructor and read back only through getters.
 */
package mobi.telvonia.demo.controllers.help;

import java.io.Serializable;

/**
 * Serializable so HelpItemFragment can carry it in its arguments Bundle and have it restored along
 * with the fragment.
 */
public class HelpItem implements Serializable {

    public HelpItem() {
    }

    public HelpItem(String imagePath, String title, String description, int width, int height, int backgroundColor) {
        this.imagePath = imagePath;
        this.title = title;
        this.description = description;
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
    }

    private String imagePath;
    private String title;
    private String description;
    private int width;
    private int height;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Boxed Integer, unlike backgroundColor, so null can stand for no override colour.
     */
    public Integer getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }


    private int backgroundColor;
    private Integer textColor;
}
