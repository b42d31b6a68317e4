package mobi.telvonia.demo.controllers.quiz.list.events;

/**
 * Asks the quiz list to prepare the quiz after the last bound one.
 */
public class NextQuizEvent {
}
