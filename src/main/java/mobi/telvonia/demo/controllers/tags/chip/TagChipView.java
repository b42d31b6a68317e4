package mobi.telvonia.demo.controllers.tags.chip;

/**
 * One coupon category as a chip: its name, id and colour, and whether the user is subscribed.
 */
public interface TagChipView {

    void setTitle(String title);

    void setCategoryData(Integer id, Integer color);

    void clearState();

    void setChipChecked(Integer color);

    void setChipUnchecked(Integer color);
}
