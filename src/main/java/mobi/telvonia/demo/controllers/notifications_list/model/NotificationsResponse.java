package mobi.telvonia.demo.controllers.notifications_list.model;

import java.util.List;

/**
 * One page of notifications and the number of pages there are.
 */
public class NotificationsResponse {

    private List<NotificationItem> items;
    private Integer pageCount;

    public List<NotificationItem> getItems() {
        return items;
    }

    public Integer getPageCount() {
        return pageCount;
    }
}
