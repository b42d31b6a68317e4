package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

/**
 * A row that can be told it is animating.
 */
public interface AnimatableHolder {

	void setAnimating(boolean animating);
}
