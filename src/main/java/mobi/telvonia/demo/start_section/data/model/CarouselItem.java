package mobi.telvonia.demo.start_section.data.model;

/**
 * One page of the home screen's image carousel (app/info "carousel").
 */
public class CarouselItem {

    private String image;
    private String title;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
