package mobi.telvonia.demo.controllers.quiz.list.model;

import io.realm.RealmObject;

/**
 * A quiz of the quiz list, cached in Realm. coordinates is a location string, radius (metres) is
 * how near the user must be, timeLimitEnabled is 1 when timeLimit (seconds) applies. solveTime is
 * set by the app when the quiz ends.
 */
public class QuizItem extends RealmObject {

    private Integer id;
    private String title;
    private String description;
    private String coordinates;
    private Integer radius;
    private Integer timeLimitEnabled;
    private Integer timeLimit;
    private long solveTime;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public Integer getRadius() {
        return radius;
    }

    public Integer getTimeLimitEnabled() {
        return timeLimitEnabled;
    }

    public Integer getTimeLimit() {
        return timeLimit;
    }

    public long getSolveTime() {
        return solveTime;
    }

    public void setSolveTime(long solveTime) {
        this.solveTime = solveTime;
    }
}
