package mobi.telvonia.demo.controllers.quiz.list.events;

/**
 * Posted when a quiz screen is closed.
 */
public class QuizClosedEvent {
}
