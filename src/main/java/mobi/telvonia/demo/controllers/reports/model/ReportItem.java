/*
 * Carries an id and a name through two getters; no code here sets either field.
 */
package mobi.telvonia.demo.controllers.reports.model;

/**
 * A report category of submission/list.
 */
public class ReportItem {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
