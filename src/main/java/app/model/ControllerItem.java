/*
 * Holds one screen entry: a Conductor Controller with its name and display flags, plus optional
 * shared-element names and a transition type. There are no setters. loaded, title and position are
 * never assigned, so they stay false, null and 0, and showHeader is always true.
 */
package app.model;

import com.bluelinelabs.conductor.Controller;

import java.util.List;

public class ControllerItem {

    private boolean loaded;
    private String title;
    private int position;
    private boolean showHeader = true;

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    private boolean enabled = true;
    private boolean selected = false;
    private boolean expanded = false;
    private boolean cached = false;

    public Controller getController() {
        return controller;
    }

    public List<String> getSharedElementNames() {
        return sharedElementNames;
    }

    /**
     * Integer, so null means no type was given; unboxing a null value to int throws.
     */
    public Integer getTransitionType() {
        return transitionType;
    }

    private String name;
    private Controller controller;
    /**
     * The caller's list is stored as given, not copied, and stays null unless the seven-argument
     * constructor sets it.
     */
    private List<String> sharedElementNames;
    private Integer transitionType;

    /**
     * Leaves expanded and cached false, and sharedElementNames and transitionType null.
     */
    public ControllerItem(Controller controller, String name, boolean enabled, boolean selected) {
        this.name = name;
        this.controller = controller;
        this.enabled = enabled;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isHeaderShown() {
        return showHeader;
    }

    public boolean isCached() {
        return cached;
    }

    /**
     * The only constructor that sets cached, sharedElementNames and transitionType; expanded stays false.
     */
    public ControllerItem(Controller controller, String name, boolean enabled, boolean selected, boolean cached, List<String> sharedElementNames, Integer transitionType) {
        this.name = name;
        this.controller = controller;
        this.enabled = enabled;
        this.selected = selected;
        this.cached = cached;
        this.sharedElementNames = sharedElementNames;
        this.transitionType = transitionType;
    }

    /**
     * Delegates to the four-argument constructor, so cached stays false and the list and
     * transition type stay null.
     */
    public ControllerItem(Controller controller, String name, boolean enabled, boolean selected, boolean expanded) {
        this(controller, name, enabled, selected);
        this.expanded = expanded;
    }

}
