package mobi.telvonia.demo.controllers.quiz.list.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

/**
 * One quiz question: its answers, and per answer index the correct value. userAnswers holds what
 * the user picked, by answer index; it is not part of the JSON.
 */
public class QuizQuestion {

    private String title;
    private List<String> answers;
    private List<Integer> correctAnswers;
    private List<MediaItem> mediaItems;
    private transient Map<Integer, Integer> userAnswers = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public Integer getCorrectAnswer(int index) {
        return correctAnswers.get(index);
    }

    public Integer getUserAnswer(int index) {
        return userAnswers.get(index);
    }

    public void setUserAnswer(int index, Integer value) {
        userAnswers.put(index, value);
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }
}
