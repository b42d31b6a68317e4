package mobi.telvonia.demo.controllers.garbagecollection.model;

/**
 * One entry of notification/garbage/planned/list. Nothing in the app reads its fields yet.
 */
public class PlannedCollection {
}
