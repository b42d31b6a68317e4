/*
 * One notification with id, title, date, text and image. It has no setters, so its fields are set
 * only by reflection, such as a JSON parser, and are null otherwise.
 */
package mobi.telvonia.demo.controllers.notifications_list.model;

public class NotificationItem {

    private Integer id;
    private String title;
    private String date;
    private String content;
    private String image;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
