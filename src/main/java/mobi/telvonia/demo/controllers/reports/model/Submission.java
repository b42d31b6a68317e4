package mobi.telvonia.demo.controllers.reports.model;

/**
 * Answer of submission/create: the id of the created report, which the photo uploads refer to.
 */
public class Submission {

    private Integer id;

    public Integer getId() {
        return id;
    }
}
