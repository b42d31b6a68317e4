package mobi.telvonia.demo.controllers.calendar.months.model;

/**
 * One month of the calendar/list answer. Nothing in the app reads its fields yet.
 */
public class CalendarMonth {
}
